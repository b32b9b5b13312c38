/*
 * Names for search history storage: one preferences file name plus separate keys for book and
 * class history.
 */
package com.valletro.common.app.config;

public class Config_sharepreference {

    /** book or class 搜索记录 **/
    public static final String SharePreName = "history";
    public static final String HistoryName_Book = "history_book";
    public static final String HistoryName_Class = "history_class";
}
