/*
 * Lets xUtils turn a response body into the requested type with fastjson; resultType keeps generic
 * arguments, so list results parse with their element type.
 */
package com.valletro.common.util.http;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;

/**
 * 把返回的JSON文本转成模型
 */
public class JsonResponseParser implements ResponseParser {

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        return JSON.parseObject(result, resultType);
    }
}
