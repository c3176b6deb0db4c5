/*
 * Reads the active network from ConnectivityManager to tell whether any network, wifi or mobile
 * data is connected and which mobile generation is in use, and reads the wifi name from
 * WifiManager. Every network check goes through activeInfo, so a null context, a missing service
 * or no active network all read as not connected. Several methods are aliases that give identical
 * results.
 */
package com.lanvonia.lanvonia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Network state from ConnectivityManager.
 */
public class NetworkUtils2 {
    /**
     * Codes returned by getNetworkType.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;
    public static final int TYPE_MOBILE = 5;

    /**
     * The lint warning is silenced; reading network state still needs the network-state permission
     * in the manifest.
     */
    @SuppressLint("MissingPermission")
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) return null;
        // The application context is used for the system service so no activity is held.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // True only when the active, connected network is itself of wifi type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    /** True when the active connection is mobile data. */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobile(Context context) {
        return isMobileNetwork(context);
    }

    /** 0 none, 1 wifi or other non-mobile, 2 2G, 3 3G, 4 4G, 5 other mobile. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) return TYPE_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return TYPE_WIFI;
        // Any connected network that is neither wifi nor mobile, such as ethernet, is reported as
        // TYPE_WIFI too.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return TYPE_WIFI;
        // The mobile subtype picks the generation, e.g. HSPA gives 3 and LTE gives 4; any subtype
        // not listed falls to TYPE_MOBILE (5).
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            default:
                return TYPE_MOBILE;
        }
    }

    @SuppressLint("MissingPermission")
    public static String getWifiSsid(Context context) {
        try {
            // The whole lookup sits inside the try, so a null context or any failure from the
            // service yields "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid == null) return "";
            // The platform wraps a readable name in double quotes, e.g. "\"home\"" becomes home;
            // the length check keeps a lone quote character, which both starts and ends with a
            // quote, from reaching substring(1, 0).
            if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        } catch (Exception e) {
            return "";
        }
    }
}
