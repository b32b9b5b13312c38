/*
 * One bookshelf entry in which every field, including version and size, is a String; in the launch
 * test, ReadBookDBTools.selectAllBookCaseBook returns these and zipVersion holds the text "2".
 */
package com.renmelin.kxx.single.model.entity.read;

import java.io.Serializable;

/**
 * 书柜中的一本书
 */
public class BookCaseItemModle implements Serializable {

    public String book_id;
    public String book_name;
    public String book_pic;
    public String book_flag;
    public String down_load_url;
    public String book_size;
    public String zipVersion;
    public String tagName;
    public String subjectName;
    public String versionName;
    public String lastUpdateTime;
    public String recommend;

    /**
     * All twelve arguments are Strings matched by position, so swapping two at a call site still
     * compiles; keep call sites in the same order as the field list.
     */
    public BookCaseItemModle(String book_id, String book_name, String book_pic, String book_flag,
            String down_load_url, String book_size, String zipVersion, String tagName,
            String subjectName, String versionName, String lastUpdateTime, String recommend) {
        this.book_id = book_id;
        this.book_name = book_name;
        this.book_pic = book_pic;
        this.book_flag = book_flag;
        this.down_load_url = down_load_url;
        this.book_size = book_size;
        this.zipVersion = zipVersion;
        this.tagName = tagName;
        this.subjectName = subjectName;
        this.versionName = versionName;
        this.lastUpdateTime = lastUpdateTime;
        this.recommend = recommend;
    }
}
