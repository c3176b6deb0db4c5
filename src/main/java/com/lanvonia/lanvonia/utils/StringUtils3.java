/*
 * Text helpers for comment input: null-or-zero-length checks, whitespace clean-up with precompiled
 * patterns, and a null-safe device name from a cast target's info. filterText, filter, clean,
 * normalize, sanitize and formatComment all forward to filterContent.
 */
package com.lanvonia.lanvonia.utils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.regex.Pattern;

/**
 * Text helpers for comments: empty checks and clean-up of blank lines and spaces.
 */
public class StringUtils3 {
    /**
     * Matches two or more line breaks, each with any whitespace before it, so a gap of blank
     * lines, even lines holding only spaces, becomes a single break.
     */
    private static final Pattern BLANK_LINES = Pattern.compile("(\\s*\\n){2,}");
    private static final Pattern SPACES = Pattern.compile("[ \\t\\u3000]{2,}");
    private static final Pattern LINE_BREAKS = Pattern.compile("\\t|\\r|\\n");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Collapses runs of blank lines into one line break and runs of spaces into one space. */
    public static String filterContent(String text) {
        if (text == null) return "";
        // Blank lines are collapsed before spaces, so whitespace inside a gap goes with the gap
        // and is not first shrunk to one space: "a\n  \n\nb" becomes "a\nb".
        String result = BLANK_LINES.matcher(text).replaceAll("\n");
        result = SPACES.matcher(result).replaceAll(" ");
        return result.trim();
    }

    public static String filterText(String text) {
        return filterContent(text);
    }

    public static String filter(String text) {
        return filterContent(text);
    }

    public static String clean(String text) {
        return filterContent(text);
    }

    public static String normalize(String text) {
        return filterContent(text);
    }

    public static String sanitize(String text) {
        return filterContent(text);
    }

    public static String formatComment(String text) {
        return filterContent(text);
    }

    /** Removes tabs and line breaks. */
    public static String replaceBlank(String text) {
        if (text == null) return "";
        return LINE_BREAKS.matcher(text).replaceAll("").trim();
    }

    public static String getDeviceName(LelinkServiceInfo info) {
        return info == null || info.getName() == null ? "" : info.getName();
    }
}
