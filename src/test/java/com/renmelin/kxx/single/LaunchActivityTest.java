/*
 * Checks the launch screen against the storage folder and the database. A first start unpacks
 * bundled book 11699, records one bookshelf row and opens the reader after two seconds; a later
 * start with the same zip version skips unpacking, while an older stored version unpacks again. A
 * refused permission is stored and explained in a HintDialog, and three broken file layouts each
 * show a toast, close the screen and leave no row.
 */
package com.renmelin.kxx.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import android.os.Looper;

import com.renmelin.kxx.single.control.db.ReadBookDBTools;
import com.renmelin.kxx.single.model.entity.read.BookCaseItemModle;
import com.renmelin.kxx.single.view.activity.read.ReadPageNew;
import com.valletro.common.ui.dialog.HintDialog;
import com.valletro.common.util.SdCardUtils;
import com.valletro.common.util.net.KxxApiUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * The folder BookTool reads from, so the tests can plant or inspect files there.
     */
    private final String BOOK = SdCardUtils.getStorage() + KxxApiUtil.BOOK_PATH;

    @Test
    public void firstStartUnpacksRecordsAndOpensReaderAfterTwoSeconds() throws Exception {
        final LaunchActivity launch = Launch.launch(true).get();
        final ReadBookDBTools db = new ReadBookDBTools(launch);
        Launch.runUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return db.isHaveBookId("11699");
            }
        });
        assertTrue(new File(BOOK + "11699/bookinfo.json").exists());
        // After unpacking, the book folder exists and the copied zip has been removed.
        assertFalse(new File(BOOK + "11699.zip").exists());
        List<BookCaseItemModle> books = db.selectAllBookCaseBook(null);
        assertEquals(1, books.size());
        assertEquals("开心学语文 一年级上册（样书）", books.get(0).book_name);
        assertEquals("语文", books.get(0).subjectName);
        assertEquals("2", books.get(0).zipVersion);
        // The latest dialog, shown during the work, has been closed by the end.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 1900ms on, nothing is started; 100ms more, 2000ms in all, and the reader intent is
        // there, which pins the delay to two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(launch).getNextStartedActivity();
        assertEquals(ReadPageNew.class.getName(), intent.getComponent().getClassName());
        assertEquals("11699", intent.getStringExtra("bookid"));
        assertTrue(launch.isFinishing());

        // Launch.pageText needs laid-out pages, hence visible() here.
        ReadPageNew reader = Robolectric.buildActivity(ReadPageNew.class, intent).setup().visible().get();
        assertTrue(Launch.pageText(reader).startsWith("第一课 天地人"));
    }

    @Test
    public void laterStartSkipsUnpackingOnlyForTheSameZipVersion() throws Exception {
        Launch.toReaderIntent(Launch.launch(true).get());
        // Deleting one unpacked page makes a skipped unpack observable: had the second start
        // unpacked again, the page would be back.
        final File page = new File(BOOK + "11699/pages/1.txt");
        assertTrue(page.delete());
        Launch.toReaderIntent(Launch.launch(true).get());
        assertFalse(page.exists());

        // Marks the stored book as version 1, older than the recorded bundled version 2, which
        // must make the next start unpack again.
        new ReadBookDBTools(Launch.app()).updataBookVersion("11699", "1");
        final LaunchActivity launch = Launch.launch(true).get();
        Launch.runUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // The condition itself moves the clock two seconds each round, so the delayed
                // reader start can happen while polling.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                return shadowOf(launch).peekNextStartedActivity() != null;
            }
        });
        // The page returning proves the unpack ran.
        assertTrue(page.exists());
        Launch.toReaderIntent(launch);
    }

    @Test
    public void asksForStorageAndKeepsTheAnswer() throws Exception {
        LaunchActivity launch = Launch.launch(false).get();
        // Without the grant, the first permission requested is storage write.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(launch).getLastRequestedPermission().requestedPermissions[0]);
        // The always-false condition makes runUntil use all 400 rounds, giving any background work
        // time to act before the folder check.
        Launch.runUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return false;
            }
        });
        assertFalse(new File(BOOK + "11699").exists());

        // Request code 1 is Helper_Permission.REQUEST_SD.
        launch.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal is stored as false rather than left absent.
        assertEquals(false, permissionKept(launch));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof HintDialog && hint.isShowing());
        assertEquals("获取sd权限被拒绝，需要您在设置中设置权限", ((TextView) hint.findViewById(R.id.hint_dialog_tv)).getText().toString());
        // The button runs HintDialog.onClick, which dismisses the dialog.
        hint.findViewById(R.id.hint_dialog_btn).performClick();
        assertFalse(hint.isShowing());

        // A later grant is stored as true, and the normal unpack path follows through to the
        // reader intent.
        launch.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(true, permissionKept(launch));
        assertEquals("11699", Launch.toReaderIntent(launch).getStringExtra("bookid"));
    }

    private static Object permissionKept(LaunchActivity launch) {
        // Reads the raw stored value, so a missing key gives null, which matches neither true nor
        // false.
        return launch.getSharedPreferences("permission", 0).getAll().get("permission_sd");
    }

    @Test
    public void failuresShowTheirMessageAndCloseTheLaunchScreen() throws Exception {
        // A folder at the zip's path blocks copying the bundled zip there.
        new File(BOOK + "11699.zip").mkdirs();
        assertFailure("移动书本到sd卡失败");
        // Each planted fault is removed before the next, so only one is in play per launch.
        new File(BOOK + "11699.zip").delete();

        // A plain file where the book folder belongs makes unzipping fail.
        new File(BOOK + "11699").createNewFile();
        assertFailure("书本解压失败");
        new File(BOOK + "11699").delete();

        new File(BOOK + "11699").mkdirs();
        // Unzipped bytes for bookinfo.json go through the link to /dev/null, so the file reads
        // back empty and the book record cannot be built.
        Files.createSymbolicLink(new File(BOOK + "11699/bookinfo.json").toPath(), new File("/dev/null").toPath());
        assertFailure("书本保存信息到数据库出错！");
    }

    private void assertFailure(String message) throws Exception {
        final LaunchActivity launch = Launch.launch(true).get();
        Launch.runUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // Each failure path finishes the screen after its toast, so finishing marks the
                // end.
                return launch.isFinishing();
            }
        });
        assertTrue(launch.isFinishing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A failed book leaves no bookshelf row.
        assertFalse(new ReadBookDBTools(launch).isHaveBookId("11699"));
    }
}
