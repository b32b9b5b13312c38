/*
 * Shared steps for the launch tests. They reset the app's data singleton, start LaunchActivity
 * from the real launcher intent with or without storage permission, and pump the main looper until
 * background work has recorded book 11699. The intent for ReadPageNew is then caught and the
 * reader built from it; pageText finds which pager child sits at the current scroll position.
 */
package com.renmelin.kxx.single;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renmelin.kxx.single.control.db.ReadBookDBTools;
import com.renmelin.kxx.single.view.activity.read.ReadPageNew;
import com.valletro.common.util.LocalDataManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app from its launcher intent as Android would. */
public class Launch {

    public static Application app() {
        // LocalDataManager keeps the first context it gets; each test has a new application.
        LocalDataManager.instance = null;
        LocalDataManager.getInstance(RuntimeEnvironment.getApplication());
        return RuntimeEnvironment.getApplication();
    }

    public static ActivityController<LaunchActivity> launch(boolean granted) {
        Application app = app();
        if (granted) {
            // Without the grant the launch screen asks for storage instead of unpacking, as
            // asksForStorageAndKeepsTheAnswer checks.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start, postCreate, resume and visible, so the launch screen's work
        // has begun before this returns.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup();
    }

    /** Runs the main looper while the launch screen's worker threads run, until done. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of about 20ms, roughly 8 seconds of real time; reaching the limit
        // raises no failure, so callers assert afterwards, and the final idle runs whatever was
        // posted last.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the launch screen through to the reader's intent. */
    public static Intent toReaderIntent(LaunchActivity launch) throws InterruptedException {
        final ReadBookDBTools db = new ReadBookDBTools(launch);
        runUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // The book's database row appearing marks unpacking and saving as done.
                return db.isHaveBookId("11699");
            }
        });
        // Moves the looper clock two seconds ahead, the launch screen's delay before it starts the
        // reader.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(launch).getNextStartedActivity();
        assertEquals(ReadPageNew.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the page that the reader shows now. */
    public static String pageText(ReadPageNew reader) {
        ViewPager pager = (ViewPager) reader.findViewById(R.id.readpage_viewpager);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The child whose left edge equals the pager's scroll offset is the page on screen;
            // with 720px pages and no margin, position 3 has left 2160 and shows when scrollX is
            // 2160.
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page).getText().toString();
            }
        }
        // Null when no child lines up, for instance before layout or with no pages.
        return null;
    }

    public static ReadPageNew toReader() throws InterruptedException {
        Intent intent = toReaderIntent(launch(true).get());
        // visible() attaches the window, so views are laid out and can be measured and drawn.
        return Robolectric.buildActivity(ReadPageNew.class, intent).setup().visible().get();
    }
}
