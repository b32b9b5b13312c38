/*
 * Installs itself as the process-wide handler for uncaught exceptions, logs each one with its
 * thread name, then passes it on to whichever handler was installed before.
 */
package com.valletro.common.util.crash;

import android.content.Context;

import com.valletro.common.util.MyLog;

/**
 * 记录未捕获的异常，再交给原来的处理者
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    /**
     * Lazy single instance; synchronized so two threads cannot each create one.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // A repeat init does not record itself as the previous handler, which would make a crash
        // call itself over and over; the context is still updated.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        MyLog.e("CrashHandler", "程序异常 " + thread.getName(), ex);
        // With no earlier handler the exception is only logged and the failing thread ends.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
