// Stand-in for UMeng common SDK's obfuscated init class com.umeng.a.b_2 (UMConfigure; not served by any registry): a(boolean) sets logging, a(ctx, key, channel, type, secret) records the init; nothing is sent.
package com.umeng.a;

import android.content.Context;

public class b_2 {
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void a(boolean enabled) {
        logEnabled = enabled;
    }

    public static void a(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
