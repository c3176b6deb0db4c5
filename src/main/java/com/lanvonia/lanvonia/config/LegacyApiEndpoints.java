package com.lanvonia.lanvonia.config;

/**
 * Endpoints named as in the older account screens; the same server methods as ApiEndpoints2.
 */
public class LegacyApiEndpoints {

    public static final String unbindMobileUrl = ApiEndpoints2.unbindMobileUrl;
}
