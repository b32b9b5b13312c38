/*
 * Catalog tree node filled by fastjson from catalog.json; a null child list means no children to
 * setLeven and the catalog layout.
 */
package com.valletro.common.model.bookcatlog;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍目录的一项，可含下级目录
 */
public class BookLogcat implements Serializable {

    public int id;
    public String title;
    /** 点击后打开的页码，从1开始 */
    public int page;
    /** 目录层级，0为第一级 */
    public int leven;
    public List<BookLogcat> child;
}
