package com.lanvonia.lanvonia.utils;

import android.content.Context;

/**
 * Opens the customer-service page from a live or lesson screen; the *_FORMAT labels take the
 * live or lesson title.
 */
public class CustomerServiceUtils {
    public static final String LESSON_CONSULT_FORMAT = MeiqiaUtils.LIVE_PREMIUM_COURSE_FORMAT;
    public static final String LIVE_CONSULT_FORMAT = MeiqiaUtils.LIVE_PREMIUM_COURSE_FORMAT;
    public static final String CUSTOMER_SERVICE_FORMAT = MeiqiaUtils.LIVE_PREMIUM_COURSE_FORMAT;
    public static final String SERVICE_URL_FORMAT = MeiqiaUtils.TEACHER_CLASSROOM_FORMAT;

    public static void openChat(Context context, String source) {
        MeiqiaUtils.openEncodedH5(context, source);
    }

    public static void contact(Context context, String source) {
        MeiqiaUtils.openEncodedH5(context, source);
    }
}
