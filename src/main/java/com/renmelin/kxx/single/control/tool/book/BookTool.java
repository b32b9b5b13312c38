/*
 * Reads a book that has been unpacked into storage root + KxxApiUtil.BOOK_PATH + book id: its info
 * JSON, its catalog JSON and its numbered page texts, each found through bookFile. ReadPageNew
 * loads the catalog and the pages from here in onCreate. setLeven walks a catalog tree and stamps
 * each entry with its nesting depth.
 */
package com.renmelin.kxx.single.control.tool.book;

import com.alibaba.fastjson.JSON;
import com.renmelin.kxx.single.model.entity.bookdetail.BookInfo_tit;
import com.valletro.common.model.bookcatlog.BookLogCatModel;
import com.valletro.common.model.bookcatlog.BookLogcat;
import com.valletro.common.util.Helper_IO;
import com.valletro.common.util.SdCardUtils;
import com.valletro.common.util.net.KxxApiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取解压后的书本：<存储卡>/KXX_single/.book/书本id/ 下的 bookinfo.json、catalog.json 和 pages/1.txt、2.txt……
 */
public class BookTool {

    /**
     * The folder is built by plain string joining, so BOOK_PATH has to end with a separator for
     * the id to become its own folder; name may hold a subfolder, as in pages/3.txt.
     */
    private static File bookFile(String bookId, String name) {
        return new File(SdCardUtils.getStorage() + KxxApiUtil.BOOK_PATH + bookId, name);
    }

    /**
     * 读取书本信息，没有时返回null
     */
    public static BookInfo_tit readinBookInfo(String bookId) {
        File file = bookFile(bookId, "bookinfo.json");
        if (!file.exists()) {
            return null;
        }
        // Only a missing file is turned into null here; the file text goes straight to fastjson,
        // so parse failures are not caught in this method.
        return JSON.parseObject(Helper_IO.readFileContents(file), BookInfo_tit.class);
    }

    /**
     * 读取书本目录，没有时返回空列表
     */
    public static List<BookLogcat> readinBookLogcats(String bookId) {
        File file = bookFile(bookId, "catalog.json");
        // A missing file, a text that parses to null or a model without a result list all give an
        // empty list, never null, so callers can loop without checks.
        if (file.exists()) {
            BookLogCatModel model = JSON.parseObject(Helper_IO.readFileContents(file), BookLogCatModel.class);
            if (model != null && model.result != null) {
                return model.result;
            }
        }
        return new ArrayList<BookLogcat>(0);
    }

    /**
     * 按页码顺序读取书本每一页的文字
     */
    public static List<String> readinBookPages(String bookId) {
        List<String> pages = new ArrayList<String>();
        File page;
        // Pages are numbered from 1 and reading stops at the first gap, so with 1.txt, 2.txt and
        // 4.txt only two pages come back; list index i holds file i+1.
        while ((page = bookFile(bookId, "pages/" + (pages.size() + 1) + ".txt")).exists()) {
            pages.add(Helper_IO.readFileContents(page));
        }
        return pages;
    }

    /**
     * 设置目录层级：本级为leven，下级为leven+1
     */
    public static List<BookLogcat> setLeven(List<BookLogcat> bookLogcats, int leven) {
        // Recurses depth first with the next level, and a null list ends a branch; a top entry
        // whose child has a child gets levels 0, 1 and 2. The same list is returned for chaining.
        if (bookLogcats != null) {
            for (BookLogcat item : bookLogcats) {
                item.leven = leven;
                setLeven(item.child, leven + 1);
            }
        }
        return bookLogcats;
    }
}
