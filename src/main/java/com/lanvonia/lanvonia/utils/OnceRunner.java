package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Runs an action once per install for a key; the keys already run are kept in preferences.
 */
public class OnceRunner {
    private final SharedPreferences prefs;

    private OnceRunner(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("once_runner", Context.MODE_PRIVATE);
    }

    public static OnceRunner create(Context context) {
        return new OnceRunner(context);
    }

    public void runOnce(String key, Action action) {
        if (prefs.getBoolean(key, false)) {
            return;
        }
        action.run();
        prefs.edit().putBoolean(key, true).apply();
    }

    public interface Action {
        void run();
    }
}
