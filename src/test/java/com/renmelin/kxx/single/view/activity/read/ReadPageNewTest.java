/*
 * Drives the ReadPageNew reader activity under Robolectric. The tests cover reopening at the saved
 * page, the catalog overlay, the day/night mode button and the "more" button that opens
 * AppCommendActivity's web view. Launch.toReader() opens a reader whose pages are saved under book
 * id "11699", as the database reads show. Around each test, MobclickAgent is mocked statically
 * with CALLS_REAL_METHODS, so analytics events can be verified while the real methods still run.
 * click idles the main looper after each tap so posted work finishes before the assertions.
 */
package com.renmelin.kxx.single.view.activity.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renmelin.kxx.single.Launch;
import com.renmelin.kxx.single.R;
import com.renmelin.kxx.single.control.db.ReadBookDBTools;
import com.renmelin.kxx.single.control.tool.webviewtool.AppCommendActivityWebViewClient;
import com.renmelin.kxx.single.view.activity.webview.AppCommendActivity;
import com.umeng.analytics.MobclickAgent;
import com.valletro.common.app.config.Config_Color_ReadPage;
import com.valletro.common.ui.catlog.BookCateLogLinearLayout;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadPageNewTest {

    private static ViewPager pager(ReadPageNew reader) {
        return (ViewPager) reader.findViewById(R.id.readpage_viewpager);
    }

    private static void click(ReadPageNew reader, int id) {
        reader.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MockedStatic<MobclickAgent> analytics;

    @Before
    public void watchAnalytics() {
        analytics = Mockito.mockStatic(MobclickAgent.class, Mockito.CALLS_REAL_METHODS);
    }

    @After
    public void stopWatching() {
        analytics.close();
    }

    @Test
    public void opensAtTheSavedPageAndSavesEachTurn() throws Exception {
        final ReadPageNew reader = Launch.toReader();
        assertEquals(4, pager(reader).getAdapter().getCount());
        // Changing the pager item saves the page immediately; no looper idle is needed before the
        // database read.
        pager(reader).setCurrentItem(2);
        assertEquals(2, new ReadBookDBTools(reader).getReadPage("11699"));

        // A second reader built from the same intent restores page index 2, which is the third
        // page, and its text starts with lesson three's title.
        ReadPageNew again = Robolectric.buildActivity(ReadPageNew.class, reader.getIntent()).setup().visible().get();
        assertEquals(2, pager(again).getCurrentItem());
        assertTrue(Launch.pageText(again).startsWith("第三课 小船"));
    }

    @Test
    public void catalogListsEveryEntryAndOpensTheTappedPage() throws Exception {
        final ReadPageNew reader = Launch.toReader();
        // The first tap on the catalog button opens the overlay and logs the "reader_catalog"
        // event.
        click(reader, R.id.readpagebuttom_catlog_ll);
        analytics.verify(() -> MobclickAgent.onEvent(reader, "reader_catalog"));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.readpage_catlog_fl).getVisibility());
        BookCateLogLinearLayout catalog = (BookCateLogLinearLayout) reader.findViewById(R.id.main_booklogcate_linear);
        String[] titles = {"第一单元 识字", "1 天地人", "2 金木水火土", "第二单元 课文", "3 小船", "4 江南"};
        // The catalog flattens the tree: each unit header is followed by its lessons, giving six
        // rows. A lesson is indented more than its unit header (row 4 versus row 3).
        assertEquals(titles.length, catalog.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) catalog.getChildAt(i)).getText().toString());
        }
        assertTrue(catalog.getChildAt(4).getPaddingLeft() > catalog.getChildAt(3).getPaddingLeft());

        // Tapping the last entry jumps to page 3, saves it, hides the overlay and removes the
        // catalog view altogether, so findViewById returns null.
        catalog.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager(reader).getCurrentItem());
        assertEquals(3, new ReadBookDBTools(reader).getReadPage("11699"));
        assertEquals(View.GONE, reader.findViewById(R.id.readpage_catlog_fl).getVisibility());
        assertNull(reader.findViewById(R.id.main_booklogcate_linear));

        // Two taps open and then close the overlay, and closing removes the catalog view again.
        click(reader, R.id.readpagebuttom_catlog_ll);
        click(reader, R.id.readpagebuttom_catlog_ll);
        assertNull(reader.findViewById(R.id.main_booklogcate_linear));
        assertEquals(View.GONE, reader.findViewById(R.id.readpage_catlog_fl).getVisibility());
    }

    @Test
    public void modeButtonSwitchesBarAndPagesBetweenDayAndNight() throws Exception {
        final ReadPageNew reader = Launch.toReader();
        TextView label = (TextView) reader.findViewById(R.id.readpagebuttom_status_tv);
        // After the first tap the reader is in night mode. The event parameter names the mode
        // entered ("夜间"), while the label shows the mode the next tap leads to ("日间"), along with
        // the dark bar colour, the night icon and the black page background.
        click(reader, R.id.readpagebuttom_status_ll);
        analytics.verify(() -> MobclickAgent.onEvent(Mockito.eq(reader), Mockito.eq("reader_mode"), Mockito.eq(Collections.singletonMap("type", "夜间"))));
        assertEquals("日间", label.getText().toString());
        assertEquals(Color.parseColor("#182432"), barColor(reader));
        assertEquals(R.drawable.single_rijian_night, shadowOf(((android.widget.ImageView) reader.findViewById(R.id.readpagebuttom_status_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor(Config_Color_ReadPage.READPAGE_BG_BLACK), pageColor(reader));

        // The second tap restores day mode: a white bar and the white page background.
        click(reader, R.id.readpagebuttom_status_ll);
        assertEquals("夜间", label.getText().toString());
        assertEquals(Color.WHITE, barColor(reader));
        assertEquals(Color.parseColor(Config_Color_ReadPage.READPAGE_BG_WHITE), pageColor(reader));
    }

    /**
     * The cast requires the bottom bar background to be a plain ColorDrawable.
     */
    private static int barColor(ReadPageNew reader) {
        return ((ColorDrawable) reader.findViewById(R.id.main_layout_readpagebuttom).getBackground()).getColor();
    }

    /**
     * Only the pager's first child is checked, as a sample of the page background colour.
     */
    private static int pageColor(ReadPageNew reader) {
        return ((ColorDrawable) pager(reader).getChildAt(0).getBackground()).getColor();
    }

    @Test
    public void moreOpensTheMorePageInsideItsWebView() throws Exception {
        final ReadPageNew reader = Launch.toReader();
        // The note button logs "reader_note" and starts AppCommendActivity, passing the page
        // address in the "url" extra, which begins with a fixed prefix and a dt= parameter.
        click(reader, R.id.readpagebuttom_note_ll);
        analytics.verify(() -> MobclickAgent.onEvent(reader, "reader_note"));
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(AppCommendActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertTrue(url.startsWith("http://edu-app.example/app/dxb.php?dt="));

        AppCommendActivity more = Robolectric.buildActivity(AppCommendActivity.class, intent).setup().get();
        assertEquals("更多", ((TextView) more.findViewById(R.id.text_title)).getText().toString());
        WebView web = (WebView) more.findViewById(R.id.fWebView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        AppCommendActivityWebViewClient client = (AppCommendActivityWebViewClient) shadowOf(web).getWebViewClient();
        // The client returns true for a link and loads it in the same WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://edu-app.example/next"));
        assertEquals("http://edu-app.example/next", shadowOf(web).getLastLoadedUrl());

        // A page start shows the progress dialog, and a load error hides it and shows the error
        // layout with the retry text.
        client.onPageStarted(web, url, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onReceivedError(web, -2, "", url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View error = more.findViewById(R.id.activitybase_includely_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("网络不给力,点击重试下", ((TextView) more.findViewById(R.id.layout_llerror_tv)).getText().toString());
        // A later start followed by a finish hides both the error layout and the dialog.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        assertEquals(View.GONE, error.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // While the WebView has history, the back key calls goBack once and the activity stays
        // open.
        shadowOf(web).setCanGoBack(true);
        more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(more.isFinishing());
        // Without history, the back key is passed on and the activity finishes.
        shadowOf(web).setCanGoBack(false);
        more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(more.isFinishing());
    }
}
