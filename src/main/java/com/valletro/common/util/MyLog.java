/*
 * Wraps android.util.Log so that each level writes only while Config_SysContext.debugger is true.
 * The flag is read on every call, and the argument order matches Log's.
 */
package com.valletro.common.util;

import android.util.Log;

import com.valletro.common.app.config.Config_SysContext;

/**
 * 为了方便管理log
 *
 */
public class MyLog {

    public static void v(String tag, String msg) {
        if (Config_SysContext.debugger)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (Config_SysContext.debugger)
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (Config_SysContext.debugger)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (Config_SysContext.debugger)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (Config_SysContext.debugger)
            Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        // Passes the throwable on so Log appends its stack trace after the message.
        if (Config_SysContext.debugger)
            Log.e(tag, msg, tr);
    }
}
