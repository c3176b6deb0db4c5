// Stand-in for MagicWindow Session (not served by any registry): turns on automatic session tracking; nothing is recorded or sent.
package com.zxinsight;

import android.app.Application;

public class Session {
    private static Application application;

    public static void setAutoSession(Application app) {
        application = app;
    }
}
