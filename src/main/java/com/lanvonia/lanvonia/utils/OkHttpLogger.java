/*
 * Writes messages to the Android log under the fixed tag "okhttputils" with the prefix " Log : ".
 * One static switch, off by default, controls every level. e is an alias for error.
 */
package com.lanvonia.lanvonia.utils;

import android.util.Log;

public class OkHttpLogger {
    /**
     * Shared by all callers: until setLogEnabled(true) is called, every method does nothing.
     */
    private static boolean logEnabled = false;
    private static final String LOG_TAG = "okhttputils";

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void verbose(String msg) {
        if (logEnabled) {
            Log.v(LOG_TAG, " Log : " + msg);
        }
    }

    public static void debug(String msg) {
        if (logEnabled) {
            Log.d(LOG_TAG, " Log : " + msg);
        }
    }

    public static void info(String msg) {
        if (logEnabled) {
            Log.i(LOG_TAG, " Log : " + msg);
        }
    }

    public static void warn(String msg) {
        if (logEnabled) {
            Log.w(LOG_TAG, " Log : " + msg);
        }
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void error(String msg) {
        if (logEnabled) {
            Log.e(LOG_TAG, " Log : " + msg);
        }
    }
}
