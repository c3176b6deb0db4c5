// Stand-in for a logger facade (com.util.log; no known artifact): writes messages, formatted messages and indented JSON to
// the Android log.
package com.util.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Logger {
    private static final String TAG = "Logger";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debugFormat(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void json(String json) {
        if (json == null) {
            Log.d(TAG, "null");
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            Log.e(TAG, "invalid JSON: " + e.getMessage());
        }
        Log.d(TAG, text);
    }
}
