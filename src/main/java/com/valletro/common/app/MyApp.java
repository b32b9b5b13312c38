/*
 * Holds process-wide static state: a running flag, a Context slot, a service flag and a fixed pool
 * of ten worker threads created when the class is first loaded.
 */
package com.valletro.common.app;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公共应用
 *
 */
public class MyApp extends Application {

    /** 程序运行状态 **/
    public static boolean isStart = true;
    public static ExecutorService threadPool = Executors.newFixedThreadPool(10);
    public static Context context;
    public static boolean isService = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
