/*
 * Payment request fields from the order result, each mapped by fastjson to the JSON key of the
 * same name and kept as a string, timestamp included.
 */
package com.valletro.common.model.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderWXResult implements Serializable{

    @JSONField(name = "appid")
    public String appid;
    @JSONField(name = "partnerid")
    public String partnerid;
    @JSONField(name = "prepayid")
    public String prepayid;
    @JSONField(name = "packageValue")
    public String packageValue;
    @JSONField(name = "noncestr")
    public String noncestr;
    @JSONField(name = "timestamp")
    public String timestamp;
    @JSONField(name = "sign")
    public String sign;

}
