/*
 * Fixed settings for the interaction service: an app key, a service code, a login-token URL
 * template, a TLS host and port, a pre-download host and an lws URL.
 */
package com.lanvonia.interaction;

public class InteractionConfig {

    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String SERVICE_CODE = "YOUR_APP_ID";

    /**
     * Four %s slots, filled in order with domain, appuid, deviceId and appkey; the unit parameter
     * is fixed in the template.
     */
    public static final String LOGIN_TOKEN_URL_TEMPLATE = "https://apitest-intercept-impaas.dingtalk.com/getLoginToken?" +
            "domain=%s&" +
            "appuid=%s&" +
            "deviceId=%s&" +
            "appkey=%s&" +
            "unit=nanTong";

    public static final String TLS_HOST_PORT = "tls-cloud.dingtalk.com:443";

    public static final String PRE_DOWNLOAD_HOST =  "https://pre-down-impaas.dingtalk.com";

    public static final String LWS_SHORT_URL = "lws://lws-short-cloud-impaas.dingtalk.com:443";
}
