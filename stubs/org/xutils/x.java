// Stand-in for the outside library xUtils 3 (org.xutils), written for this project.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;

/** 入口: 保存 Application, 提供网络请求对象. */
public final class x {

    private static Application app;
    private static boolean debug;
    private static HttpManager http;

    private x() {
    }

    /** 返回 Ext.init 传入的 Application. */
    public static Application app() {
        if (app == null) {
            throw new IllegalStateException("call x.Ext.init(Application) first");
        }
        return app;
    }

    public static synchronized HttpManager http() {
        if (http == null) {
            http = new HttpManager();
        }
        return http;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
