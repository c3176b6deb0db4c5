package com.lanvonia.lanvonia.utils;

/**
 * Clean-up of comment text before it is sent.
 */
public class TextFilter {

    public static String filterText(String text) {
        return StringUtils3.filterContent(text);
    }
}
