/*
 * Reads one field from a JSON string and parses the text again on every call. Each method catches
 * JSONException, prints its stack trace and returns a fallback: -1 for optIntFromJson, an empty
 * string for getStringFromJson and getString, 0 for getLongFromJson, and null for
 * getStringFromJsonArray. A caller cannot tell a fallback from a stored value that equals it.
 */
package com.lanvonia.lanvonia.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static int optIntFromJson(String jsonStr, String key) {
        int optInt = -1;
        try {
            // optInt also yields -1 when the key is missing or the value is not numeric, so only
            // unparsable text reaches the catch.
            optInt = new JSONObject(jsonStr).optInt(key, -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return optInt;
    }

    public static String getString(String jsonStr, String key) {
        return getStringFromJson(jsonStr, key);
    }

    public static String getStringFromJson(String jsonStr, String key) {
        String value = "";
        try {
            // getString throws for a missing key or a JSON null, but turns other values into text,
            // so {"n":5} gives "5".
            value = new JSONObject(jsonStr).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }


    public static long getLongFromJson(String jsonStr, String key) {
        long value = 0L;
        try {
            // getLong accepts numbers and numeric strings, so {"t":"12"} yields 12.
            value = new JSONObject(jsonStr).getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }


    public static String getStringFromJsonArray(String jsonStr, int index, String key) {
        String value = null;
        try {
            // An index outside the array, or an element that is not an object, throws and leaves
            // the result null.
            JSONObject jsonObject = new JSONArray(jsonStr).getJSONObject(index);
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
}
