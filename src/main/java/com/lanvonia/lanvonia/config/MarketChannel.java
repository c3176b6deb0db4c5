package com.lanvonia.lanvonia.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvonia.lanvonia.AppConfig;

/**
 * The store channel the app was built for (manifest meta-data UMENG_CHANNEL, else the build's
 * channel) and the store-specific choices made from it.
 */
public class MarketChannel {

    public static final String HUAWEI_HMS = "huawei_hms_market";
    public static final String XIAOMI = "xiaomi_market";
    public static final String VIVO = "vivo_market";

    private static String channel;

    public static String getChannel(Context context) {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    value = metaData.getString("UMENG_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            channel = TextUtils.isEmpty(value) ? AppConfig.FLAVOR_CHANNEL : value;
        }
        return channel;
    }

    /** True on the Huawei HMS store channel, where only Huawei pay and sign-in are offered. */
    public static boolean isHuaweiHmsChannelMissing(String market) {
        return HUAWEI_HMS.equals(market);
    }

    public static boolean needsHuaweiHmsInstall(Context context) {
        return HUAWEI_HMS.equals(getChannel(context));
    }

    public static boolean isXiaomiMarketReady(Context context) {
        return XIAOMI.equals(getChannel(context));
    }

    public static boolean needsVivoInstallFor(String market) {
        return VIVO.equals(market);
    }
}
