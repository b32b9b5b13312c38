/*
 * Tests ImageDialog and MenuDialog on a page from BaseActivityTest.page(). ImageDialog shows a
 * bitmap when one is given and otherwise a drawable resource; it has a close button and an image
 * click callback. MenuDialog shows a PopupWindow of rows placed by a location code, highlights the
 * selected index and reports the tapped row. calls records the callbacks in order.
 */
package com.valletro.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.android.R;
import com.renmelin.kxx.single.view.activity.webview.AppCommendActivity;
import com.valletro.common.ui.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final StringBuilder calls = new StringBuilder();

    @Test
    public void imageDialogShowsBitmapOrResourceAndCloses() {
        AppCommendActivity a = BaseActivityTest.page();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // When both a bitmap and a resource are given, the bitmap is shown; the resource is only
        // used when the bitmap is null.
        ImageDialog d = new ImageDialog(a, bitmap, R.drawable.ic_launcher);
        d.setOnImageClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                calls.append("tap");
            }
        });
        d.show();
        // Idling lets the layout pass run so view edges can be compared: the close button's
        // top-right corner sits on the image's top-right corner.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = (ImageView) d.findViewById(R.id.action_dialog_im);
        assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        View close = d.findViewById(R.id.action_dialog_im_delete);
        assertEquals(image.getRight() + "," + image.getTop(), close.getRight() + "," + close.getTop());
        image.performClick();
        assertEquals("tap", calls.toString());
        d.findViewById(R.id.action_dialog_im_delete).performClick();
        assertFalse(d.isShowing());

        d = new ImageDialog(a, null, R.drawable.ic_launcher);
        d.show();
        image = (ImageView) d.findViewById(R.id.action_dialog_im);
        assertEquals(R.drawable.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /**
     * The selected index is always 1 here. The helper finds the popup as the latest PopupWindow
     * recorded by the application shadow and asserts it is showing.
     */
    private PopupWindow menu(AppCommendActivity a, String[] menus, int location) {
        new MenuDialog(a, menus, 1, new MenuDialog.MenuDailogCallBack() {
            public void getMenuBack(String menu, int index) {
                calls.append(menu).append(index);
            }
        }, location).show();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p;
    }

    private static int gravity(PopupWindow p) {
        // Gravity is read from the window layout parameters of the popup's root view.
        return ((WindowManager.LayoutParams) p.getContentView().getRootView().getLayoutParams()).gravity;
    }

    @Test
    public void menuShowsRowsTopRightHighlightsIndexAndCallsBack() {
        AppCommendActivity a = BaseActivityTest.page();
        // Location 0 places the popup at the top right, with a wrap-content height for three rows.
        PopupWindow p = menu(a, new String[] {"语文", "数学", "英语"}, 0);
        assertEquals(Gravity.TOP | Gravity.RIGHT, gravity(p));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, p.getHeight());
        ViewGroup rows = (ViewGroup) p.getContentView().findViewById(R.id.layout_myclassmenu);
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView tv = (TextView) rows.getChildAt(i).findViewById(R.id.item_popmenu_tv);
            // Only row 1, the selected index, uses the activity_head_bg colour; the other rows use
            // text_dark.
            assertEquals(i == 1 ? a.getColor(R.color.activity_head_bg) : a.getColor(R.color.text_dark),
                    tv.getCurrentTextColor());
        }
        assertEquals("英语", ((TextView) rows.getChildAt(2).findViewById(R.id.item_popmenu_tv)).getText());
        // Tapping row 2 passes its text and index to the callback ("英语2") and dismisses the popup.
        rows.getChildAt(2).performClick();
        assertEquals("英语2", calls.toString());
        assertFalse(p.isShowing());
    }

    @Test
    public void menuAtTopCentreScrollsPastThreeRows() {
        AppCommendActivity a = BaseActivityTest.page();
        // Location 1 centres the popup at the top. With four rows, the height is fixed to the
        // space_225 dimension instead of wrapping, while all four rows are still built.
        PopupWindow p = menu(a, new String[] {"1", "2", "3", "4"}, 1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(p));
        assertEquals((int) a.getResources().getDimension(R.dimen.space_225), p.getHeight());
        assertEquals(4, ((ViewGroup) p.getContentView().findViewById(R.id.layout_myclassmenu)).getChildCount());
    }
}
