/*
 * Formats times as Chinese-style date, clock, weekday, relative and countdown strings, and builds
 * the seven-day list for lesson dates. Most one-argument formatters pass the value through
 * toMillis, so seconds and milliseconds both work; the overloads that take a pattern expect
 * milliseconds as they are. SimpleDateFormat and Calendar use the device's default time zone. The
 * weekday arrays are indexed 0 = Sunday, matching dayOfWeek. Many public names are aliases for one
 * of a few core methods.
 */
package com.lanvonia.lanvonia.utils;

import com.lanvonia.lanvonia.bean.yogagym.YogaLessonDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and duration formatting. Server timestamps arrive in seconds, local ones in milliseconds;
 * the one-argument formatters accept both (a value below 10^11 is read as seconds).
 */
public class DateUtils {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Index 0 is Sunday because Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7, and dayOfWeek subtracts
     * 1.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEK_DAYS_FULL = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static long toMillis(long time) {
        // 1700000000 is below 10^11, so it is read as seconds and becomes 1700000000000 ms;
        // 1700000000000 passes through unchanged. Math.abs applies the same rule to negative
        // values.
        return Math.abs(time) < 100000000000L ? time * 1000L : time;
    }

    public static String format(long millis, String pattern) {
        // A new SimpleDateFormat is created on every call, since one instance must not be shared
        // across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String format(long time) {
        return format(toMillis(time), "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(long time) {
        return format(toMillis(time), "yyyy-MM-dd");
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTime(long time) {
        return format(toMillis(time), "HH:mm");
    }

    /** Play position or length in seconds as "mm:ss". */
    public static String formatTime(int seconds) {
        return formatSeconds(seconds);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDateTime(long time) {
        return format(toMillis(time), "yyyy-MM-dd HH:mm");
    }

    public static String formatHourMinute(long time) {
        return format(toMillis(time), "HH:mm");
    }

    public static String formatDay(long time) {
        return format(toMillis(time), "yyyy.MM.dd");
    }

    public static String formatMonth(long time) {
        return format(toMillis(time), "yyyy.MM");
    }

    public static String formatEndTime(long time) {
        return format(toMillis(time), "MM月dd日 HH:mm");
    }

    public static String formatStartTime(long time) {
        return format(toMillis(time), "MM月dd日 HH:mm");
    }

    public static String formatLiveTime(long time) {
        return format(toMillis(time), "MM月dd日 HH:mm");
    }

    public static String formatTimestamp(long time) {
        return format(toMillis(time), "yyyy-MM-dd HH:mm");
    }

    public static String formatPublishTime(long time) {
        long millis = toMillis(time);
        if (isToday(millis)) {
            return formatRelative(millis);
        }
        return format(millis, "yyyy-MM-dd");
    }

    /** "刚刚", "n分钟前", "n小时前" for today, the date before that. */
    public static String formatRelative(long time) {
        long millis = toMillis(time);
        long diff = System.currentTimeMillis() - millis;
        // A time in the future has a negative diff and also shows "刚刚".
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < DAY_MILLIS && isToday(millis)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatWeek(long time) {
        return WEEK_DAYS[dayOfWeek(toMillis(time))];
    }

    public static String formatWeekDay(long time) {
        return WEEK_DAYS[dayOfWeek(toMillis(time))];
    }

    public static String formatDayOfWeek(long time) {
        return WEEK_DAYS[dayOfWeek(toMillis(time))];
    }

    public static String getWeekday(long time) {
        return WEEK_DAYS[dayOfWeek(toMillis(time))];
    }

    /** Day of the week of the date, 0 = Sunday ... 6 = Saturday. */
    public static int getWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Shifts Calendar's 1..7 to 0 (Sunday) .. 6 (Saturday).
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String toDayText(long time) {
        // The trailing space is part of the returned text.
        return WEEK_DAYS_FULL[dayOfWeek(toMillis(time))] + " ";
    }

    public static String toTimeText(long time) {
        return format(toMillis(time), "HH:mm");
    }

    private static int dayOfWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String getDate(long time) {
        return formatDate(time);
    }

    public static String getTime(long time) {
        return formatTime(time);
    }

    public static String getToday() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String today() {
        return getToday();
    }

    public static String getTodayDate() {
        return getToday();
    }

    public static String currentDate() {
        return getToday();
    }

    public static String getCurrentDate() {
        return getToday();
    }

    public static String getDateKey() {
        return getToday();
    }

    public static String getCurrentTime() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String nowString() {
        return getCurrentTime();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getDateAfterDays(int days) {
        // days * DAY_MILLIS is computed in long; a negative count gives a past date.
        return format(System.currentTimeMillis() + days * DAY_MILLIS, "yyyy-MM-dd");
    }

    /** Midnight of a "yyyy-MM-dd" date in milliseconds. */
    public static long getDayStartMillis(String date) {
        try {
            // Parsing gives local midnight of that date. A null or unparsable string throws, which
            // is caught, and today's midnight is returned instead.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return dayStart(System.currentTimeMillis());
        }
    }

    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Today and the six days after it. */
    public static List<YogaLessonDate> getUpcomingDays() {
        List<YogaLessonDate> days = new ArrayList<>();
        long start = dayStart(System.currentTimeMillis());
        for (int i = 0; i < 7; i++) {
            // Each entry covers the range [its midnight, the next midnight). The first entry is
            // labelled "今天"; the others use the short weekday, with "dd" as the day number.
            long dayStart = start + i * DAY_MILLIS;
            String week = i == 0 ? "今天" : WEEK_DAYS[dayOfWeek(dayStart)];
            YogaLessonDate date = new YogaLessonDate(format(dayStart, "dd"), week, format(dayStart, "yyyy-MM-dd"));
            date.setTimeStamp(dayStart, dayStart + DAY_MILLIS);
            days.add(date);
        }
        return days;
    }

    /** Whole calendar days between two times in milliseconds. */
    public static long daysBetween(long millis1, long millis2) {
        // Counts calendar-day boundaries, not elapsed time: 23:00 one day and 01:00 the next day
        // are 1 day apart. The order of the arguments does not matter.
        return Math.abs(dayStart(millis1) - dayStart(millis2)) / DAY_MILLIS;
    }

    public static long getDaysBetween(long millis1, long millis2) {
        return daysBetween(millis1, millis2);
    }

    public static boolean isToday(long time) {
        // Compares formatted dates, so the test uses the device's default time zone.
        return format(toMillis(time), "yyyy-MM-dd").equals(getToday());
    }

    /** A failed upload stays valid for seven days after it was recorded. */
    public static boolean isWithinValidTime(long millis) {
        long diff = System.currentTimeMillis() - toMillis(millis);
        // A future time or one exactly 7 days old counts as invalid.
        return diff >= 0 && diff < 7 * DAY_MILLIS;
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) seconds = 0;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        // 3725 s gives "01:02:05"; 125 s stays under an hour and gives "02:05".
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /** A length in seconds as "mm:ss". */
    public static String formatDuration(int seconds) {
        return formatSeconds(seconds);
    }

    /** A length in milliseconds as "mm:ss". */
    public static String formatDuration(long millis) {
        return formatSeconds(millis / 1000);
    }

    public static String formatDuration(double millis) {
        // The fractional milliseconds are dropped before formatting.
        return formatDuration((long) millis);
    }

    /** Seconds as whole minutes, at least 1 for any time above 0. */
    public static String formatMinutes(long seconds) {
        if (seconds <= 0) return "0";
        // 29 s rounds to 0 but is raised to "1"; 90 s gives round(1.5) = "2".
        return String.valueOf(Math.max(1, Math.round(seconds / 60.0)));
    }

    public static String toMinutes(long seconds) {
        return formatMinutes(seconds);
    }

    /** Remaining milliseconds as "HH:mm:ss". */
    public static String formatMillis(long millis) {
        return formatSeconds(Math.max(0, millis) / 1000);
    }

    /** Remaining milliseconds as "HH小时mm分ss秒", the form the count-down callers highlight. */
    public static String formatRemainingHms(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        // Hours are not capped at 24; callers that want days use formatCountdown, which passes
        // only the part below one day.
        return String.format(Locale.CHINA, "%02d小时%02d分%02d秒", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Remaining milliseconds as "d天HH小时mm分ss秒", the day part only when there is one. */
    public static String formatCountdown(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        // 90061000 ms is 90061 s: 1 day plus 3661 s, giving "1天01小时01分01秒".
        String hms = formatRemainingHms(seconds % 86400 * 1000);
        return days > 0 ? days + "天" + hms : hms;
    }

    public static String formatCountDown(long millis) {
        return formatCountdown(millis);
    }

    public static String formatRemaining(long millis) {
        return formatCountdown(millis);
    }

    public static String formatRemaining(double millis) {
        return formatCountdown((long) millis);
    }
}
