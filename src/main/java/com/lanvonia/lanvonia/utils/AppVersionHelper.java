/*
 * Reads the installed version name from the package manager and wraps it in a map that goes out
 * with statistics events.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lanvonia.lanvonia.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The installed version name, and the attributes sent with statistics events.
 */
public class AppVersionHelper {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Never returns null: a missing version name or any lookup failure gives an empty
            // string.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static Map<String, String> statParams() {
        Map<String, String> params = new HashMap<>();
        // Before the application instance exists, the version is sent as an empty string instead
        // of failing.
        params.put("version", BaseApplication.instance == null ? "" : getVersionName(BaseApplication.instance));
        return params;
    }
}
