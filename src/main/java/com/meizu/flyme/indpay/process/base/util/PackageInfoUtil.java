/*
 * Reads the version name and version code of an installed package through PackageManager, by
 * default for this app's own package.
 */
package com.meizu.flyme.indpay.process.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 包管理相关
 */
public class PackageInfoUtil {

    /**
     * get app's version name
     *
     * @param context
     * @return String version name
     */
    public static String getAppVersionName(Context context) {
        return getVersionName(context,context.getPackageName());
    }


    public static String getVersionName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 0 requests no extra package data; when the lookup fails, for example for a
            // package that is not installed, the exception is printed and an empty string is
            // returned.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // Failure returns 0, so callers cannot tell a missing package from a real version code
            // of 0.
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

}
