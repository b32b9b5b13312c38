/*
 * Payment type codes 0, 1 and 2, one per payment channel.
 */
package com.valletro.common.app.config;

public class Config_PayType {

    /** 支付类型 **/
    public static final int PayType_Guohe = 0;
    public static final int PayType_Zfb = 1;
    public static final int PayType_Weix = 2;

}
