/*
 * Order type codes numbered 1 to 4 for member, video, class and special orders.
 */
package com.valletro.common.app.config;

public class Config_OrderType {

    /** 订单类型 **/
    public static final int OrderType_Member = 1;
    public static final int OrderType_Video = 2;
    public static final int OrderType_Class = 3;
    public static final int OrderType_Special = 4;
}
