/*
 * Looks up the channel name under the manifest meta-data key UMENG_CHANNEL, logs it and returns
 * it.
 */
package com.valletro.common.app.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valletro.common.util.MyLog;

public class Config_META_DATA {

    public static String getQuDaoName(Application myApp) {
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed here, or the returned ApplicationInfo carries no metaData
            // bundle to read the key from.
            appInfo = myApp.getPackageManager().getApplicationInfo(myApp.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String msg = appInfo.metaData.getString("UMENG_CHANNEL");
        MyLog.v("Config_META_DATA", msg);
        System.out.println("myMsg:" + msg);
        return msg;
    }

}
