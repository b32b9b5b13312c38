/*
 * Hot tag list response parsed through JsonResponseParser; the JSON result array becomes a list of
 * Hot entries, each carrying its tag text.
 */
package com.valletro.common.model.hot;

import com.alibaba.fastjson.annotation.JSONField;
import com.valletro.common.model.BaseBean;
import com.valletro.common.util.http.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class HotBean extends BaseBean {

    @JSONField(name = "result")
    public List<Hot> result;

}
