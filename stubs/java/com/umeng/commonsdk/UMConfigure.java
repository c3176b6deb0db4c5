// Stand-in for UMeng common SDK's UMConfigure (not served by any registry): setLogEnabled(boolean) sets logging, init(ctx, key, channel, type, secret) records the init; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
