package com.meizu.mstore.sdk.util;

import android.util.Log;

/**
 * Logging of the Meizu store SDK (stands in for the missing class of that name): debug lines only
 * when init asked for debug, the others always.
 */
public class DebugConfig {

    private static final String TAG = "MzAppCenterSdk";
    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
