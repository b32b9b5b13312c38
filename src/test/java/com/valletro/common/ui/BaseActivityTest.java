/*
 * Tests the shared activity frame through AppCommendActivity: where content is placed, the header
 * title, right-side header buttons, the search head, the error layout, the progress dialog and
 * MyDialog. page() is public and static because DialogsTest reuses it. Each listener from click
 * appends its name to clicks, so a single string comparison shows which listener fired and in what
 * order.
 */
package com.valletro.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.android.R;
import com.renmelin.kxx.single.view.activity.webview.AppCommendActivity;
import com.valletro.common.ui.dialog.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final StringBuilder clicks = new StringBuilder();

    /** Starts the app's web page screen as ReadPageNew does. */
    public static AppCommendActivity page() {
        // The "title" extra becomes the header text, and "about:blank" gives the WebView a page
        // that needs no network.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppCommendActivity.class)
                .putExtra("title", "推荐").putExtra("url", "about:blank");
        return Robolectric.buildActivity(AppCommendActivity.class, intent).setup().get();
    }

    private View.OnClickListener click(final String name) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                clicks.append(name);
            }
        };
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void frameShowsContentTitleHeaderButtonsAndSearch() {
        AppCommendActivity a = page();
        View web = a.findViewById(R.id.fWebView);
        // The activity's own layout is placed inside the frame's layout_content container, so the
        // WebView's parent is that container.
        assertEquals(R.id.layout_content, ((View) web.getParent()).getId());
        assertEquals("推荐", text(a.getWindow().getDecorView(), R.id.text_title));
        View root = a.getWindow().getDecorView();

        a.setBtnRight(R.drawable.libv3_btn_search, click("r"));
        a.setBtnRight2(R.drawable.libv3_btn_close, click("2"));
        // setRightTextButton sets the listener on rightbtn; the later setRightButtonText changes
        // only the text to "完成" and keeps the "t" listener.
        a.setRightTextButton(R.drawable.libv3_bg_white_conner8, "保存", click("t"));
        a.setRightButtonText(R.drawable.libv3_bg_white_conner8, "完成");
        // setRightLayout shows right_layout with its text, but its listener is attached to
        // top_right_click, which is the view clicked below.
        a.setRightLayout("全部", click("l"));
        assertTrue(shown(root, R.id.btn_right) && shown(root, R.id.btn_right2)
                && shown(root, R.id.rightbtn) && shown(root, R.id.right_layout));
        assertEquals("完成", ((Button) a.findViewById(R.id.rightbtn)).getText().toString());
        assertEquals("全部", text(root, R.id.right_tv));
        a.findViewById(R.id.btn_right).performClick();
        a.findViewById(R.id.btn_right2).performClick();
        a.findViewById(R.id.rightbtn).performClick();
        a.findViewById(R.id.top_right_click).performClick();
        assertEquals("r2tl", clicks.toString());

        // initSearchHead shows the search bar, returns the search_edit view, and wires the first
        // listener to the delete icon and the second to the search icon.
        assertSame(a.findViewById(R.id.search_edit), a.initSearchHead(click("d"), click("s")));
        assertTrue(shown(root, R.id.base_rl_search));
        a.findViewById(R.id.search_head_delete).performClick();
        a.findViewById(R.id.base_head_ivsearch).performClick();
        assertEquals("r2tlds", clicks.toString());

        // Hiding the header leaves back_layout working: clicking it finishes the activity.
        a.hideHead();
        assertEquals(View.GONE, a.findViewById(R.id.head_layout).getVisibility());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.back_layout).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void errorLayoutShowsItsTextAndImageAndHidesOnTapOrHideError() {
        AppCommendActivity a = page();
        View error = a.findViewById(R.id.activitybase_includely_error);
        ImageView image = (ImageView) a.findViewById(R.id.layout_llerror_iv);
        // noNetWork shows the error layout with the network text and image, and tapping the layout
        // hides it again.
        a.noNetWork();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("网络不给力,点击重试下", text(error, R.id.layout_llerror_tv));
        assertEquals(R.drawable.libv3_wuwangluo_, shadowOf(image.getDrawable()).getCreatedFromResId());
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());

        // Without arguments, noResourse uses its own default text and image. The two-argument form
        // takes a drawable and text.
        a.noResourse();
        assertEquals("还没有课程，赶紧去逛逛", text(error, R.id.layout_llerror_tv));
        assertEquals(R.drawable.libv3_wukecheng, shadowOf(image.getDrawable()).getCreatedFromResId());
        a.noResourse(R.drawable.ic_launcher, "空");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("空", text(error, R.id.layout_llerror_tv));
        assertEquals(R.drawable.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
        a.hideError();
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void progressShowsLoadingTextAndCancelClosesPage() {
        AppCommendActivity a = page();
        a.showProgressDialog();
        // The default message comes from the kxx_libv3_load_ing string resource.
        ProgressDialog p = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(p.isShowing());
        assertEquals(a.getString(R.string.kxx_libv3_load_ing), shadowOf(p).getMessage().toString());
        // The second call reuses the same dialog, p, and only changes its message.
        a.showProgressDialog("稍等");
        assertEquals("稍等", shadowOf(p).getMessage().toString());
        // Cancelling the progress dialog finishes the activity once the main looper has run the
        // cancel callback.
        p.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void myDialogShowsAndHides() {
        AppCommendActivity a = page();
        a.showMyDialog();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MyDialog && d.isShowing());
        a.hideMydialog();
        assertFalse(d.isShowing());
    }
}
