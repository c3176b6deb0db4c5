/*
 * Formats durations for display.
 */
package com.pelvador.uilibs.util;

public final class PelvadorUtil {
    private PelvadorUtil() {
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String converLongTimeToStr(long time) {
        // Whole seconds are taken and the remainder is dropped. For example, 3,725,999 ms gives
        // 3725 s, which is hour 1, minute 2, second 5, so the result is "01:02:05". 59,999 ms
        // gives "00:59".
        long totalSeconds = time / 1000;
        long hour = totalSeconds / 3600;
        long minute = (totalSeconds % 3600) / 60;
        long second = totalSeconds % 60;
        String mmss = twoDigits(minute) + ":" + twoDigits(second);
        return hour > 0 ? twoDigits(hour) + ":" + mmss : mmss;
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
