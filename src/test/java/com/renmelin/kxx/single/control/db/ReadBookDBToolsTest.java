/*
 * Runs ReadBookDBTools against a real SQLite database under Robolectric. It checks bookcase
 * inserts, per-account listing, flags, read pages, deletion, content rows and the upgrade from
 * older schema versions. Each test builds a fresh ReadBookDBTools from Launch.app(). The helper
 * add varies only account, id, name, picture, type id and time, and ids gathers book_id values
 * from selectAllBookCaseBook. The helper sql opens a second handle through KxxDBHelper to read raw
 * column values past the tools class. The assertions compare ordered lists, so they depend on rows
 * coming back in insertion order.
 */
package com.renmelin.kxx.single.control.db;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renmelin.kxx.single.Launch;
import com.renmelin.kxx.single.model.entity.read.BookCaseItemModle;
import com.valletro.common.util.net.KxxApiUtil;

import java.io.File;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadBookDBToolsTest {

    private Application app;
    private ReadBookDBTools db;

    @Before
    public void setUp() {
        app = Launch.app();
        db = new ReadBookDBTools(app);
    }

    /**
     * Every other argument to addBookCaseBook gets a fixed value, and the url is "u" plus the id,
     * so each book differs only in the six parameters given here.
     */
    private void add(String account, String id, String name, String pic, String type, String time) {
        db.addBookCaseBook(account, id, name, pic, "0", "u" + id, "10", type, "1", "tag", "语文", "人教", time);
    }

    /**
     * A null type lists the same books as type "0"; both cover every book of account "0" that is
     * not filtered out.
     */
    private List<String> ids(String type) {
        List<String> ids = new ArrayList<String>();
        for (BookCaseItemModle b : db.selectAllBookCaseBook(type)) {
            ids.add(b.book_id);
        }
        return ids;
    }

    /**
     * Uses version 3, the same version ReadBookDBTools upgrades to, so opening this helper does
     * not trigger another upgrade. Only column 0 of the first row is returned, and null comes back
     * when the query yields no rows.
     */
    private String sql(String query) {
        SQLiteDatabase d = new KxxDBHelper(app, KxxApiUtil.BOOK_CASE_DB_NAME, null, 3).getReadableDatabase();
        Cursor c = d.rawQuery(query, null);
        String s = c.moveToFirst() ? c.getString(0) : null;
        d.close();
        return s;
    }

    @Test
    public void addBookCaseBookInsertsThenOnlyMovesAccount() {
        // Account "5" stores the row, so isHaveBookId finds it, but the listing only shows account
        // "0" books, so ids(null) is empty.
        add("5", "b1", "书一", "p1", "t1", "2020-01-01 00:00:00");
        assertTrue(db.isHaveBookId("b1"));
        assertTrue(ids(null).isEmpty());
        // The second add for "b1" inserts no new row and only moves the book to account "0". Name,
        // picture, time and the raw book_type_id column all keep their first values, even though
        // new ones and a null time were passed.
        add("0", "b1", "另名", "p2", "t2", null);
        List<BookCaseItemModle> books = db.selectAllBookCaseBook(null);
        assertEquals(1, books.size());
        BookCaseItemModle b = books.get(0);
        assertEquals("书一", b.book_name);
        assertEquals("p1", b.book_pic);
        assertEquals("2020-01-01 00:00:00", b.lastUpdateTime);
        assertEquals("0", b.recommend);
        assertEquals("t1", sql("select book_type_id from bookcase"));
    }

    @Test
    public void selectsByUserAndTypeSkipsNamelessAndWritesTime() {
        add("0", "b1", "书一", "p1", "t1", "x");
        add("0", "b2", "书二", "", "t2", null);
        // A book is dropped from the listing only when its name is null and its picture is empty:
        // b3 is hidden, b4 (null name, picture "p4") stays, and b2 (name, empty picture) stays.
        add("0", "b3", null, "", "t1", "x");
        add("0", "b4", null, "p4", "t2", "x");
        // b5 belongs to account "9", so none of the listings show it and its type t3 is missing
        // from selectAllBookTypeId.
        add("9", "b5", "别人", "p5", "t3", "x");
        assertEquals(Arrays.asList("b1", "b2", "b4"), ids(null));
        assertEquals(Arrays.asList("b1", "b2", "b4"), ids("0"));
        assertEquals(Arrays.asList("b2", "b4"), ids("t2"));
        // b2 was added with a null time, so the stored value is a generated timestamp in
        // "yyyy-MM-dd HH:mm:ss" form. The listing returns that same stored string.
        String time = sql("select lastupdatetime from bookcase where book_id='b2'");
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(time, db.selectAllBookCaseBook("t2").get(0).lastUpdateTime);
        // The type id list here is "0" followed by the distinct type ids of the visible books, in
        // first-seen order.
        assertEquals(Arrays.asList("0", "t1", "t2"), Arrays.asList(db.selectAllBookTypeId()));
    }

    @Test
    public void flagsPagesAndDeletion() {
        // With an empty bookcase, getBookId returns "0".
        assertEquals("0", db.getBookId());
        add("0", "b1", "书一", "p1", "t1", "x");
        add("0", "b2", "书二", "p2", "t1", "x");
        add("7", "b3", "书三", "p3", "t1", "x");
        assertEquals("0", db.getBookFlag("b1"));
        // Newly added books have flag "0" and are readable; b3 is left out because it belongs to
        // account "7".
        assertEquals(Arrays.asList("b1", "b2"), db.getBookCanReadIds());
        // updataBookVersion sets the flag to "1" and stores the zip version, which takes b1 out of
        // the readable list.
        db.updataBookVersion("b1", "5");
        assertEquals("1", db.getBookFlag("b1"));
        assertEquals("5", db.selectAllBookCaseBook(null).get(0).zipVersion);
        assertEquals(Arrays.asList("b2"), db.getBookCanReadIds());
        // Under account "0" this succeeds for b2, setting flag "9" and replacing name and picture.
        // It returns false for b3, whose account is "7".
        assertTrue(db.downLoadBookOnDecompression("0", "b2", "/p.png", "新名"));
        assertFalse(db.downLoadBookOnDecompression("0", "b3", null, "x"));
        // Index 1 is b2 because the listing keeps insertion order.
        BookCaseItemModle b2 = db.selectAllBookCaseBook(null).get(1);
        assertEquals("9", b2.book_flag);
        assertEquals("新名", b2.book_name);
        assertEquals("/p.png", b2.book_pic);
        db.updataBookCaseFlag("b2", "0");
        assertEquals("0", db.getBookFlag("b2"));
        // A book with no saved page reads as page 0.
        assertEquals(0, db.getReadPage("b1"));
        assertTrue(db.insertReadPage("b1", 12));
        assertEquals(12, db.getReadPage("b1"));
        // insertReadPage returns false for b3, which is not an account "0" book.
        assertFalse(db.insertReadPage("b3", 4));
        // Deletion only succeeds when the account matches the book's current account "0".
        assertFalse(db.deleteBookItem("b1", "7"));
        assertTrue(db.deleteBookItem("b1", "0"));
        assertFalse(db.isHaveBookId("b1"));
        // With b1 gone, getBookId now returns b2.
        assertEquals("b2", db.getBookId());
        db.addBookContenItem("s1", "tit", "b2", "书二", "1", "2", "title", "a1", "p", "3", "k", "body",
                "st", "sc", "so", "sa", "san", "c", "sd", "pid", "0", "sk", "cs");
        // Reading four columns back shows where arguments land: the 3rd argument goes to book_id,
        // the 7th to title, the 15th to subject_opation and the 23rd to childSub.
        assertEquals("b2|title|so|cs", sql("select book_id||'|'||title||'|'||subject_opation||'|'||childSub from book_content"));
    }

    @Test
    public void versionOneAndTwoUpgradeToThree() {
        // Each pass rebuilds a version-1 or version-2 database from scratch, with a minimal
        // bookcase and message table, and then lets ReadBookDBTools open it.
        for (int v = 1; v <= 2; v++) {
            File f = app.getDatabasePath(KxxApiUtil.BOOK_CASE_DB_NAME);
            // The old file is deleted so each pass starts clean, and the parent directory is
            // created because openOrCreateDatabase needs it to exist.
            app.deleteDatabase(KxxApiUtil.BOOK_CASE_DB_NAME);
            f.getParentFile().mkdirs();
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(f, null);
            old.execSQL("create table bookcase (id integer primary key, user_account text, book_id text)");
            old.execSQL("create table message (id integer primary key, title text)");
            old.execSQL("insert into bookcase (user_account, book_id) values ('0', 'old')");
            old.execSQL("insert into message (title) values ('m" + v + "')");
            old.setVersion(v);
            old.close();
            db = new ReadBookDBTools(app);
            // After the upgrade, the old bookcase row is gone while the message row survives,
            // which shows bookcase was rebuilt and message left alone.
            assertFalse(db.isHaveBookId("old"));
            add("0", "b1", "书一", "p1", "t1", "x");
            // New rows get zipVersion "1" in the upgraded bookcase table.
            assertEquals("1", db.selectAllBookCaseBook(null).get(0).zipVersion);
            assertEquals("m" + v, sql("select title from message"));
            assertEquals("3", sql("pragma user_version"));
        }
    }
}
