/*
 * Book catalog response that the xUtils annotation routes through JsonResponseParser; result takes
 * the list under the result key, and parentid starts as an empty string rather than null.
 */
package com.valletro.common.model.bookcatlog;

import com.alibaba.fastjson.annotation.JSONField;
import com.valletro.common.model.BaseBean;
import com.valletro.common.util.http.JsonResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 书籍目录模型
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BookLogCatModel extends BaseBean implements Serializable {

    @JSONField(name = "result")
    public List<BookLogcat> result;
    public String parentid = "";
}
