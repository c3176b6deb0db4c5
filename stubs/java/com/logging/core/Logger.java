// Stand-in for a logger facade (com.logging.core; no known artifact): writes formatted messages to the Android log.
package com.logging.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void log(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
