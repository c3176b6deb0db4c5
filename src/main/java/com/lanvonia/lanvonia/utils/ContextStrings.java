/*
 * Both accessors ignore the Context they receive and return an empty string.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;

public class ContextStrings {
    public static String getPrimaryInfo(Context context) {
        return "";
    }

    public static String getSecondaryInfo(Context context) {
        return "";
    }
}
