package com.meizu.flyme.indpay.log;

import android.util.Log;

/**
 * Log of the Meizu pay process (stands in for the missing class of that name).
 */
public class AppLogger {

    private static final String TAG = "IndPay";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
