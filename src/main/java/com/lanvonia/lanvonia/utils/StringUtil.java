package com.lanvonia.lanvonia.utils;

/**
 * Empty check for text; blank text counts as empty.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
