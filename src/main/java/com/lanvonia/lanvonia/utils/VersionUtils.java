/*
 * Both methods forward unchanged: the version name to AppVersionHelper, and the comparison to
 * DeviceUtils.isNewerVersion with the arguments in the same order.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;

/**
 * Version name and version comparison.
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        return AppVersionHelper.getVersionName(context);
    }

    public static boolean isNewVersion(String currentVersion, String newVersion) {
        return DeviceUtils.isNewerVersion(currentVersion, newVersion);
    }
}
