package com.lanvonia.lanvonia.utils;

import android.content.Context;

/**
 * Opens the customer-service page; CUSTOMER_URL is the health-management source label.
 */
public class WebLauncher {
    public static final String CUSTOMER_URL = MeiqiaUtils.HEALTH_MANAGEMENT_DETAIL;

    public static void open(Context context, String source) {
        MeiqiaUtils.openEncodedH5(context, source);
    }
}
