/*
 * Turns play positions and durations into clock text with zero-padded fields. formatClock takes
 * milliseconds; formatDuration takes whole seconds and builds the text through
 * appendMinutesSeconds. Both show hours only when there is at least one full hour.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

import java.util.Locale;

/**
 * format play duration and clock
 */
public class TimeFormatter {

    /**
     * Fractions of a second are cut off. For example, 3,725,000 ms is 3725 s, giving h=1, min=2,
     * s=5 and "01:02:05"; 65,000 ms gives "01:05".
     */
    public static String formatClock(long milli) {
        int total = (int) (milli / 1000);

        int s = total % 60;
        int min = total / 60 % 60;
        int h = total / 3600;

        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, min, s);
        } else {
            return String.format(Locale.US, "%02d:%02d", min, s);
        }
    }

    /**
     * Hours below 10 get a leading zero, and larger hour counts are written in full. For example,
     * 3725 gives "01:02:05", 59 gives "00:59", and 36000 gives "10:00:00".
     */
    public static String formatDuration(long duration) {
        StringBuffer sb = new StringBuffer();
        if (duration >= 3600) {
            if (duration / 3600 < 10) {
                sb.append("0" + (int) (duration / 3600) + ":");
            } else {
                sb.append((int) (duration / 3600) + ":");
            }
            int min = (int) (duration % 3600 / 60);
            appendMinutesSeconds(duration, min, sb);
        } else {
            int min = (int) (duration % 3600 / 60);
            appendMinutesSeconds(duration, min, sb);
        }
        return sb.toString();
    }

    /**
     * Seconds come from duration itself, not from min; duration % 3600 % 60 is the same as
     * duration % 60.
     */
    private static void appendMinutesSeconds(long duration, int min, StringBuffer sb) {
        if (min < 10) {
            sb.append("0" + min + ":");
        } else {
            sb.append(min + ":");
        }
        int sec = (int) (duration % 3600 % 60);
        if (sec < 10) {
            sb.append("0" + sec);
        } else {
            sb.append(sec + "");
        }
    }
}
