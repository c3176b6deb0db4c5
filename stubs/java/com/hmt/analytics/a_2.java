// Stand-in for HMT analytics' obfuscated agent class a_2 (not served by any registry): f(ctx, key) records the app key, l(ctx) starts the session; nothing is sent.
package com.hmt.analytics;

import android.content.Context;

public class a_2 {
    private static String appKey;
    private static boolean sessionStarted;

    public static void f(Context context, String key) {
        appKey = key;
    }

    public static void l(Context context) {
        sessionStarted = true;
    }
}
