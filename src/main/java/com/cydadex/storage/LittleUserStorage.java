/*
 * Reads and writes a single JSON string for the short-video user in a private preferences file. A
 * missing value reads as an empty string, and apply() writes saves in the background.
 */
package com.cydadex.storage;

import android.content.Context;

/**
 * Keeps the short-video user (as JSON) in SharedPreferences.
 */
public final class LittleUserStorage {
    private static final String PREFS = "little_user";
    private static final String KEY_USER_JSON = "userJson";

    private LittleUserStorage() {
    }

    public static String getUserJson(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER_JSON, "");
    }

    public static void saveUserJson(Context context, String json) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_USER_JSON, json).apply();
    }
}
