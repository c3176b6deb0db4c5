/*
 * Typed reads and writes on the default shared preferences, plus guide-shown flags handed to
 * PrefsHelper. put picks the editor method from the value's runtime type and applies each write on
 * its own.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanvonia.lanvonia.storage.PrefsHelper;

import java.util.Set;

/**
 * Reads and writes the app's default preferences file (the one PrefsHelper and AppPrefs use).
 */
public class PreferenceHelper {
    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        // The application context keeps an activity from being held by this object.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Null removes the key rather than storing a null value.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // The Set is cast unchecked to Set<String>, so it must hold strings only.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type is stored as its text; a Double 2.5 is not a Float, so it is saved as
            // the string "2.5".
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background and returns at once.
        editor.apply();
    }

    public boolean isGuideShown(Context context, String guideName) {
        return PrefsHelper.getInstance().isGuideShown(context, guideName);
    }

    public void setGuideShown(Context context, String guideName) {
        PrefsHelper.getInstance().markGuideShown(context, guideName);
    }
}
