/*
 * Keeps these method names and hands every call to NetworkUtils2, so both classes give the same
 * answers.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;

/**
 * Connection checks (same answers as NetworkUtils2).
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils2.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        // Connected and available mean the same here: an active network that reports being
        // connected.
        return NetworkUtils2.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils2.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils2.isWifiConnected(context);
    }
}
