package com.vivo.sdkplugin.payment.qqpay;

/**
 * Stands in for the vivo SDK plugin's QQ wallet settings (absent from the vendored sources): the
 * QQ wallet app id the plugin's server hands out for a payment.
 */
public final class QQPayConfig {
    private static String appId = "";

    private QQPayConfig() {
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id == null ? "" : id;
    }
}
