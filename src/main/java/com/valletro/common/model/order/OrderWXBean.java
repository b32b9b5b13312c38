/*
 * Order response parsed via JsonResponseParser; the JSON result object maps onto OrderWXResult,
 * which holds the payment request fields.
 */
package com.valletro.common.model.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.valletro.common.model.BaseBean;
import com.valletro.common.util.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class OrderWXBean extends BaseBean{

    @JSONField(name = "result")
    public OrderWXResult result;
}
