/*
 * Checks storage write permission and starts the runtime request when it is missing; the answer
 * arrives later in the activity's onRequestPermissionsResult with request code REQUEST_SD, 1.
 */
package com.valletro.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 运行时权限
 */
public class Helper_Permission {

    public static final int REQUEST_SD = 1;

    /**
     * 有存储卡写权限返回true；否则申请权限（结果回到onRequestPermissionsResult）并返回false
     */
    public static boolean getPermissionSdload(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Read permission is requested together with write, while only write is checked above.
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SD);
        return false;
    }
}
