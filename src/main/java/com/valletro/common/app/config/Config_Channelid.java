/*
 * Channel identifier strings; every value starts with the same prefix and differs only in its
 * suffix.
 */
package com.valletro.common.app.config;

public class Config_Channelid {

    /**
     * 360渠道
     */
    public static final String CHANNELID_360 = "KXX_360";

    /**
     * 百度渠道
     */
    public static final String CHANNELID_BD = "KXX_BD";

    /**
     * 安智的渠道
     */
    public static final String CHANNELID_ANZHI = "KXX_ANZHI";


    /**
     * 网站的渠道
     */
    public static final String CHANNELID_kaixinxuelt = "KXX_kaixinxuelt";
}
