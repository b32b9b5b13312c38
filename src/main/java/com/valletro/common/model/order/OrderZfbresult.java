/*
 * Payment order fields read from JSON by fastjson under camel-case keys; toString turns them into
 * a key="value" string joined by &, using underscore key names and putting sign and sign_type
 * last.
 */
package com.valletro.common.model.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderZfbresult implements Serializable {
    @JSONField(name = "body")
    public String body;
    @JSONField(name = "charset")
    public String charset;
    @JSONField(name = "itBPay")
    public String itBPay;
    @JSONField(name = "notifyUrl")
    public String notifyUrl;
    @JSONField(name = "outTradeNo")
    public String outTradeNo;
    @JSONField(name = "partner")
    public String partner;
    @JSONField(name = "paymentType")
    public String paymentType;
    @JSONField(name = "sellerId")
    public String sellerId;
    @JSONField(name = "service")
    public String service;
    @JSONField(name = "sign")
    public String sign;
    @JSONField(name = "signType")
    public String signType;
    @JSONField(name = "subject")
    public String subject;
    @JSONField(name = "totalFee")
    public String totalFee;

    /**
     * Each value is wrapped in double quotes, and a null field appears as "null" inside the
     * quotes. Example: partner P and seller S start the result as partner="P"&seller_id="S".
     */
    @Override
    public String toString() {
        String orderInfo = "partner=" + "\"" + partner + "\"";
        orderInfo += "&seller_id=" + "\"" + sellerId + "\"";
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + totalFee + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        orderInfo += "&service=" + "\"" + service + "\"";
        orderInfo += "&payment_type=" + "\"" + paymentType + "\"";
        // charset is written under _input_charset and itBPay under it_b_pay; the other renames
        // only switch camel case to underscores.
        orderInfo += "&_input_charset=" + "\"" + charset + "\"";
        orderInfo += "&it_b_pay=" + "\"" + itBPay + "\"";
        orderInfo += "&sign=\"" + sign + "\"&" + "sign_type=" + "\"" + signType + "\"";
        return orderInfo;
    }
}
