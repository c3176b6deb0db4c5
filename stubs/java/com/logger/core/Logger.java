// Stand-in for a logger facade (com.logger.core; no known artifact): writes formatted messages to the Android log.
package com.logger.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void e(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
