/*
 * Sends messages and throwables to android.util.Log under one fixed tag, offering several method
 * names for each level.
 */
package com.lanvonia.lanvonia.utils;

import android.util.Log;

/**
 * Log helpers over android.util.Log.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null", so a null never reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable t) {
        // Passing the throwable also logs its stack trace, while its string form serves as the
        // message.
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
