/*
 * Order response whose JSON result object maps onto OrderZfbresult.
 */
package com.valletro.common.model.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.valletro.common.model.BaseBean;

public class OrderZfbBean extends BaseBean {

    @JSONField(name = "result")
    public OrderZfbresult result;
}
