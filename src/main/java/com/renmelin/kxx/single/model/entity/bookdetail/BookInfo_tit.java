/*
 * Plain fastjson target for bookinfo.json, read by BookTool.readinBookInfo; field names must match
 * the JSON keys.
 */
package com.renmelin.kxx.single.model.entity.bookdetail;

import java.io.Serializable;

/**
 * 书本信息，解压后的书本文件夹中的bookinfo.json
 */
public class BookInfo_tit implements Serializable {

    public int id;
    public String name;
    public int subjectId;
    public String subjectName;
    public int zipVersion;
}
