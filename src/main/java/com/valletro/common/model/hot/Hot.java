/*
 * Single hot tag whose text field maps to the JSON key text.
 */
package com.valletro.common.model.hot;

import com.alibaba.fastjson.annotation.JSONField;

public class Hot {

    /**
     * tag名字
     */
    @JSONField(name = "text")
    public String text;
}
