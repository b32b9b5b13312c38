/*
 * Mutable static logging switch, on by default and changeable at runtime.
 */
package com.valletro.common.app.config;

public class Config_SysContext {

    /**
     * 开启日志
     */
    public static boolean debugger = true;

}
