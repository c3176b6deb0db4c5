package com.lanvonia.lanvonia.utils;

/**
 * Number formatting for counts, minutes and day numbers.
 */
public class NumberFormatUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** Rounds to a whole number; with roundUp any fraction counts as one more. */
    public static String formatInteger(double value, boolean roundUp) {
        long result = roundUp ? (long) Math.ceil(value) : Math.round(value);
        return String.valueOf(result);
    }

    /** "99+" above 99. */
    public static String formatBadgeCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /** 1..99 in Chinese numerals, e.g. 12 gives 十二, 20 gives 二十. */
    public static String toChineseNumeral(int number) {
        if (number < 10) {
            return number >= 0 ? DIGITS[number] : String.valueOf(number);
        }
        if (number < 100) {
            int tens = number / 10;
            int ones = number % 10;
            return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
        }
        return String.valueOf(number);
    }
}
