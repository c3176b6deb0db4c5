/*
 * Debug, info and error logging to android.util.Log under its own tag, kept apart from LogUtils'
 * tag.
 */
package com.lanvonia.lanvonia.utils;

import android.util.Log;

/**
 * The app's own log facade over android.util.Log.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void d(String msg) {
        // A null message is logged as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
