/*
 * User response whose JSON result object becomes enUser; the annotation makes xUtils parse the
 * body with JsonResponseParser.
 */
package com.valletro.common.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.valletro.common.util.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class EnUserResponse extends BaseBean{

    @JSONField(name = "result")
    public EnUserInfo enUser;
}
