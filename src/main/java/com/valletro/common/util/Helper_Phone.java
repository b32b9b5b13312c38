/*
 * Reads two device facts from the system: the ANDROID_ID setting and the status bar height.
 */
package com.valletro.common.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

/**
 * 手机信息
 */
public class Helper_Phone {

    /**
     * 设备标识，请求头使用
     */
    public static String getMIEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ID becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the platform has no such dimen, and then 0 is returned.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
