package com.lanvonia.lanvonia.utils;

import android.content.Context;

/**
 * Opens the customer-service page from a teacher lesson; the label takes the lesson name.
 */
public class ServiceCallHelper {
    public static final String LESSON_CONSULT_FORMAT = MeiqiaUtils.TEACHER_CLASSROOM_FORMAT;

    public static void contact(Context context, String source) {
        MeiqiaUtils.openEncodedH5(context, source);
    }
}
