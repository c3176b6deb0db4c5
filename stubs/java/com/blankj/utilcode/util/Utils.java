// Stand-in for blankj AndroidUtilCode 1.x (Central has only the AndroidX/Kotlin 1.30.7): holds the Application (set by init, else taken
// from the running ActivityThread).
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;

public final class Utils {
    private static Application sApplication;

    private Utils() {
    }

    public static void init(Context context) {
        if (context != null) {
            sApplication = (Application) context.getApplicationContext();
        }
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new NullPointerException("u should init first");
            }
        }
        return sApplication;
    }
}
