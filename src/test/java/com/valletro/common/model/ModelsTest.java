/*
 * Plain JUnit checks that JsonResponseParser fills the response models from server JSON, and that
 * OrderZfbresult.toString builds the payment order string. In each response, the JSON "result"
 * value, whether an object or an array, ends up in the model's nested field.
 */
package com.valletro.common.model;

import static org.junit.Assert.assertEquals;

import com.valletro.common.model.bookcatlog.*;
import com.valletro.common.model.hot.HotBean;
import com.valletro.common.model.order.*;
import com.valletro.common.util.http.JsonResponseParser;

import org.junit.Test;

public class ModelsTest {

    /**
     * The same class is passed as both the raw class and the generic type, and parse may throw any
     * Throwable.
     */
    private static Object parse(Class<?> type, String json) throws Throwable {
        return new JsonResponseParser().parse(type, type, json);
    }

    @Test
    public void serverJsonFillsModels() throws Throwable {
        // The JSON key "result" fills the field enUser, so field names in the model and keys in
        // the JSON need not match. Integer and decimal values are converted to the field types.
        EnUserResponse user = (EnUserResponse) parse(EnUserResponse.class, "{\"resultCode\":200,"
                + "\"result\":{\"id\":\"42\",\"uname\":\"小明\",\"authToken\":\"tok\",\"grade\":3,\"discount\":0.8}}");
        assertEquals(200, user.resultCode);
        assertEquals("42", user.enUser.id);
        assertEquals("小明", user.enUser.uname);
        assertEquals("tok", user.enUser.authToken);
        assertEquals(3, user.enUser.grade);
        assertEquals(0.8, user.enUser.discount, 0);

        HotBean hot = (HotBean) parse(HotBean.class, "{\"resultCode\":200,\"result\":[{\"text\":\"语文\"},{\"text\":\"数学\"}]}");
        assertEquals(2, hot.result.size());
        assertEquals("数学", hot.result.get(1).text);

        // Nested "child" arrays are parsed recursively into BookLogcat lists, so a lesson sits
        // inside its unit.
        BookLogCatModel cat = (BookLogCatModel) parse(BookLogCatModel.class, "{\"resultCode\":200,\"result\":[{\"id\":1,"
                + "\"title\":\"第一单元\",\"page\":1,\"leven\":0,\"child\":[{\"id\":2,\"title\":\"第一课\",\"page\":3,\"leven\":1}]}]}");
        BookLogcat unit = cat.result.get(0);
        assertEquals("第一单元", unit.title);
        BookLogcat lesson = unit.child.get(0);
        assertEquals("第一课", lesson.title);
        assertEquals(3, lesson.page);
        assertEquals(1, lesson.leven);

        OrderWXBean wx = (OrderWXBean) parse(OrderWXBean.class, "{\"resultCode\":200,\"result\":{\"appid\":\"wxa\","
                + "\"prepayid\":\"pp\",\"packageValue\":\"Sign=WXPay\",\"timestamp\":\"123\"}}");
        assertEquals("wxa", wx.result.appid);
        assertEquals("Sign=WXPay", wx.result.packageValue);
        assertEquals("123", wx.result.timestamp);
    }

    @Test
    public void zfbOrderStringEndsWithSign() {
        // toString emits every field as key="value", joined by "&" in a fixed order that ends with
        // sign and sign_type. Some keys differ from the field names (seller_id, _input_charset,
        // it_b_pay), and values are not escaped, so "书" passes through unchanged.
        OrderZfbresult o = new OrderZfbresult();
        o.partner = "p1";
        o.sellerId = "s1";
        o.outTradeNo = "o1";
        o.subject = "书";
        o.body = "b";
        o.totalFee = "0.01";
        o.notifyUrl = "n";
        o.service = "sv";
        o.paymentType = "1";
        o.charset = "utf-8";
        o.itBPay = "30m";
        o.sign = "SG";
        o.signType = "RSA";
        assertEquals("partner=\"p1\"&seller_id=\"s1\"&out_trade_no=\"o1\"&subject=\"书\"&body=\"b\"&total_fee=\"0.01\""
                + "&notify_url=\"n\"&service=\"sv\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\""
                + "&sign=\"SG\"&sign_type=\"RSA\"", o.toString());
    }
}
