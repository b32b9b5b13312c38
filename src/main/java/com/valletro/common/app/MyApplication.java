/*
 * Application entry that installs the crash handler at startup, handing the handler singleton the
 * application context.
 */
package com.valletro.common.app;

import android.app.Application;

import com.valletro.common.util.crash.CrashHandler;

/**
 * 应用开始
 *
 */
public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        addCrashHandler();
    }

    private void addCrashHandler() {
        // 配置App的fc-handler
        CrashHandler.getInstance().init(getApplicationContext());
    }

}
