/*
 * Keeps the two keyboard heights as ints in a private SharedPreferences file, one key per
 * orientation, behind static getters and setters that open the file on every call. Reads return 0
 * while nothing is saved. Writes go through apply, so they are committed asynchronously.
 */
package com.pelvador.uilibs.util.emoji;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the soft keyboard height measured in each orientation; 0 until measured.
 */
public final class KeyBoardManager {
    private static final String PREFS = "pelvador_keyboard";
    private static final String KEY_HEIGHT = "keyboard_height";
    private static final String KEY_HEIGHT_LANDSCAPE = "keyboard_height_landscape";

    private KeyBoardManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getKeyboardHeight(Context context) {
        return prefs(context).getInt(KEY_HEIGHT, 0);
    }

    /**
     * Any int is accepted, including 0 or a negative value, which InputView treats as unknown.
     */
    public static void setKeyboardHeight(Context context, int height) {
        prefs(context).edit().putInt(KEY_HEIGHT, height).apply();
    }

    public static int getKeyboardHeightLandspace(Context context) {
        return prefs(context).getInt(KEY_HEIGHT_LANDSCAPE, 0);
    }

    public static void setKeyboardHeightLandspace(Context context, int height) {
        prefs(context).edit().putInt(KEY_HEIGHT_LANDSCAPE, height).apply();
    }
}
