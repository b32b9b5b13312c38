/*
 * Serializable base for JSON responses: fastjson maps resultCode and resultMessage, and subclasses
 * add their own result field.
 */
package com.valletro.common.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseBean implements Serializable {


    @JSONField(name = "resultCode")
    public int resultCode;

    @JSONField(name = "resultMessage")
    public String resultMessage;
}
