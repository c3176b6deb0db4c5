package com.lanvonia.lanvonia.config;

/**
 * Endpoints named as in the older account screens; the same server methods as ApiEndpoints2.
 */
public class Urls {

    public static final String RESET_PASSWORD = ApiEndpoints2.changeForgetPasswordUrl;
    public static final String ALESSON_LIST = ApiUrls.ALESSON_LIST;
    public static final String ACTIVATE_COUPON = ApiUrls.ACTIVATE_COUPON;
}
