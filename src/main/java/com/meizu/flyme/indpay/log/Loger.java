package com.meizu.flyme.indpay.log;

import android.util.Log;

/**
 * Log of the Meizu pay process (stands in for the missing class of that name): e / w / trace
 * lines under one tag.
 */
public class Loger {

    private static final String TAG = "IndPay";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void trace(String msg) {
        Log.v(TAG, msg);
    }
}
