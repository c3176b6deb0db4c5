package com.lanvonia.lanvonia.config;

/**
 * Endpoints named as in the older account screens; the same server methods as ApiEndpoints2.
 */
public class UrlConfig {

    public static final String bindMobileSmsCodeUrl = ApiEndpoints2.bindMobileSmsCodeUrl;
}
