/*
 * Network state codes: -1 means no connection, and the three connected kinds take the distinct
 * positive values 1 to 3.
 */
package com.valletro.common.app.config;

public class Config_NetWorkStatu {

    /**
     * 没有网络连接
     */
    public static final int NETWORK_NONETWORK = -1;

    /**
     * WIFI
     */
    public static final int NETWORK_WIFI = 1;

    /**
     * WAP
     */
    public static final int NETWORK_WAP = 2;


    /**
     * NET
     */
    public static final int NETWORK_NET = 3;
}
