/*
 * Logs at error level under the tag "DebugLog"; a null message logs as "null".
 */
package com.lanvonia.lanvonia.utils;

import android.util.Log;

/**
 * Error-level debug log.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
