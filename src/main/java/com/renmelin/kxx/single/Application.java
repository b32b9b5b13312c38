/*
 * Sets up process-wide libraries at start-up and keeps a static reference to the running instance.
 * attachBaseContext installs MultiDex before onCreate runs. onCreate then stores the instance and
 * initialises xUtils with debug logging, the local data manager and the image loader with default
 * settings.
 */
package com.renmelin.kxx.single;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.valletro.common.app.MyApplication;
import com.valletro.common.util.LocalDataManager;
import com.valletro.common.util.MyLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

public class Application extends MyApplication {
    private static Application mAppApplication;
    private String TAG = "Application";

    @Override
    public void onCreate() {
        super.onCreate();
        MyLog.v(TAG, "App onCreate 宿主创建了");
        mAppApplication = this;//获取Application

        x.Ext.init(this);
        x.Ext.setDebug(true); // 输出debug日志

        // getApp() already returns this instance here only because the assignment above runs
        // first.
        LocalDataManager.getInstance(Application.getApp());
        ImageLoader.getInstance()
                .init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
    }

    public static Application getApp() {
        return mAppApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
