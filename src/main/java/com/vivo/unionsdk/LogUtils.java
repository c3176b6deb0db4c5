package com.vivo.unionsdk;

import android.util.Log;

/**
 * Stands in for the vivo union SDK's log helper (absent from the vendored sources).
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
