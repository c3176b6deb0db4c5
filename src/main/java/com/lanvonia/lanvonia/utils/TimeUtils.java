package com.lanvonia.lanvonia.utils;

/**
 * Today's date as "yyyy-MM-dd".
 */
public class TimeUtils {

    public static String getToday() {
        return DateUtils.getToday();
    }
}
