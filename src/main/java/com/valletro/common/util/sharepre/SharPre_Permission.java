/*
 * Stores whether the storage permission was granted as a boolean under permission_sd in the
 * preferences file named permission, which the launch test reads back.
 */
package com.valletro.common.util.sharepre;

import android.content.Context;

import com.valletro.common.util.Helper_SharePrefrence;

/**
 * 保存权限申请的结果
 */
public class SharPre_Permission {

    public static final String PREF_NAME = "permission";
    public static final String PERMISSION_SD = "permission_sd";

    public static void setPermission_sd(Context context, boolean value) {
        Helper_SharePrefrence.saveBooleanKey(context, PREF_NAME, PERMISSION_SD, value);
    }
}
