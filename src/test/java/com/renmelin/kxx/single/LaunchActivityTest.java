package com.renmelin.kxx.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renmelin.kxx.single.control.db.ReadBookDBTools;
import com.renmelin.kxx.single.model.entity.read.BookCaseItemModle;
import com.renmelin.kxx.single.view.activity.read.ReadPageNew;
import com.valletro.common.util.SdCardUtils;
import com.valletro.common.util.net.KxxApiUtil;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static final String BOOK = SdCardUtils.getStorage() + KxxApiUtil.BOOK_PATH;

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
        assertFalse(new File(BOOK + "11699.zip").exists());
        List<BookCaseItemModle> books = db.selectAllBookCaseBook(null);
        assertEquals(1, books.size());
        assertEquals("开心学语文 一年级上册（样书）", books.get(0).book_name);
        assertEquals("语文", books.get(0).subjectName);
        assertEquals("2", books.get(0).zipVersion);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(launch).getNextStartedActivity();
        assertEquals(ReadPageNew.class.getName(), intent.getComponent().getClassName());
        assertEquals("11699", intent.getStringExtra("bookid"));
        assertTrue(launch.isFinishing());

        ReadPageNew reader = Robolectric.buildActivity(ReadPageNew.class, intent).setup().visible().get();
        assertTrue(Launch.pageText(reader).startsWith("第一课 天地人"));
    }
}
