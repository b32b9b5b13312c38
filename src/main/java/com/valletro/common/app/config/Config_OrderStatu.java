/*
 * Order status codes; closed is the only negative value, and the others step from 0 through 10, 15
 * and 20.
 */
package com.valletro.common.app.config;

public class Config_OrderStatu {

    /** 订单状态 **/
    public static final int OrderStatu_Begin = 0;
    public static final int OrderStatu_Pay = 10;
    public static final int OrderStatu_PayFiled = 15;
    public static final int OrderStatu_Ok = 20;
    public static final int OrderStatu_Close = -1;

}
