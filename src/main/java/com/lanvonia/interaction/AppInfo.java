/*
 * Holds the application context in a static field that must be set before use, and reads the
 * installed version name through it.
 */
package com.lanvonia.interaction;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns an empty string when no context has been set, and "1.0.0" when the package manager
     * cannot find this package.
     */
    public static String getAppVersion() {
        if (appContext == null) {
            return "";
        }
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException nf) {
            return "1.0.0";
        }
    }

}
