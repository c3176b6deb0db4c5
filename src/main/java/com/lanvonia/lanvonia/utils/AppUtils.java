/*
 * Gathers values for reports from their helpers: the version name from AppVersionHelper, the
 * device id from WindowUtils and the channel from MarketChannel. openSettings and goToSettings
 * both open the app's system settings page through WindowUtils.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;

import com.lanvonia.lanvonia.config.MarketChannel;

/**
 * App version, device id and channel for reports; the app's system settings page.
 */
public class AppUtils {

    public static String getVersion(Context context) {
        return AppVersionHelper.getVersionName(context);
    }

    public static String getDeviceId(Context context) {
        return WindowUtils.getDeviceId(context);
    }

    public static String getChannel(Context context) {
        return MarketChannel.getChannel(context);
    }

    public static void openSettings(Context context) {
        WindowUtils.openSettings(context);
    }

    public static void goToSettings(Context context) {
        WindowUtils.openSettings(context);
    }
}
