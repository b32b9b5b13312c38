/*
 * Integer message codes for server results, network state, login outcomes and a screen returning
 * to the foreground. Every value is distinct, so a single switch can tell them all apart; 200
 * matches the HTTP success status, while the failure codes 119, 120 and 121 sit next to each
 * other.
 */
package com.valletro.common.app.config;

public class Config_SysMessage {

    /**
     * 获取数据成功:200
     */
    public static final int ACCESS_SERVER_SUCCESSFUL = 200;

    /**
     * 显示数据集
     */
    public static final int SYSTEM_SHOW_DATA = 110;

    /**
     * 获取服务器数据失败:119
     */
    public static final int ACCESS_SERVER_FAILED = 119;

    /**
     * 获取服务器数据为空:120
     */
    public static final int ACCESS_SERVER_FAILED_NO_DATA = 120;

    /**
     * 获取数据超时:100
     */
    public static final int SYSTEM_NETWORK_TIMEOUT = 100;

    /**
     * 网络未连接:121
     */
    public static final int SYSTEM_NETWORK_NO_CONNECT = 121;

    /**
     * 其他终端登录
     */
    public static final int UMENG_LOGIN_FAIL_IF_NAME = 10006;

    /**
     * 授权失败
     */
    public static final int UMENG_LOGIN_FAIL_DEFAULT = 10005;

    /**
     * 授权成功
     */
    public static final int UMENG_LOGIN_SUCCESS = 10000;

    /**
     * 当界面重新回到前台操作
     */
    public static final int ACTIVITY_RESUME = 70001;

}
