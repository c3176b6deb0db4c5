/*
 * Builds the four bucketed tables of a practice history view: one bucket per calendar day, one per
 * Monday-based week and one per month, from the user's registration up to today, plus a single
 * all-time bucket. The no-argument builder lays out only the empty buckets, starting from the
 * session account's creation time. The JSON builder calls it first, then puts each practice record
 * into the latest bucket that starts at or before it, sums practice time per bucket and stores
 * each sheet's largest sum. Day, week and month bounds come from startOfDay, moveToWeekStart and
 * moveToMonthStart, all in the device's default time zone.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import com.google.gson.reflect.TypeToken;
import com.lanvonia.lanvonia.bean.lesson.PracticeHistoryBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.practice.history.entity.HistoryTable;
import com.lanvonia.lanvonia.wake.practice.history.entity.SheetItem;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryTableBuilder {

    /**
     * Creates an empty table whose buckets run from the registration day to today, with type codes
     * 1 to 4 for day, week, month and total buckets. Each sheet lists its buckets in ascending
     * start time, and the JSON builder's backward scan depends on that order.
     */
    public static HistoryTable buildHistoryTable() {
        HistoryTable historyTable = new HistoryTable();
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        // The account keeps its creation time in seconds, so it is scaled to milliseconds for
        // Calendar.
        long registerTime = userAccount.u_create_at * 1000L;
        long now = System.currentTimeMillis();

        // Day Sheet
        {
            Calendar startTime = startOfDay(registerTime);
            Calendar endTime = startOfDay(now);
            List<SheetItem> sheetItemList = historyTable.getDaySheet().getSheetItemList();
            // The test includes today's midnight, so registering today gives exactly one bucket
            // and registering two days ago gives three.
            while (isNotAfter(startTime, endTime)) {
                SheetItem sheetItem = new SheetItem();
                sheetItem.setType(1);
                sheetItem.setStartTimeMills(startTime.getTimeInMillis());
                sheetItemList.add(sheetItem);
                startTime.add(Calendar.DATE, 1);
            }
            // The loop stops right after adding the bucket that starts at today's midnight, so the
            // last entry is the one that contains now.
            sheetItemList.get(sheetItemList.size() - 1).setTodayInThis(true);
        }
        // WeekSheet
        {
            Calendar startTime = startOfDay(registerTime);
            Calendar endTime = startOfDay(now);
            // Both ends are moved to their Monday, so steps of 7 days from the start land exactly
            // on the end week.
            moveToWeekStart(startTime);
            moveToWeekStart(endTime);
            List<SheetItem> sheetItemList = historyTable.getWeekSheet().getSheetItemList();
            while (isNotAfter(startTime, endTime)) {
                SheetItem sheetItem = new SheetItem();
                sheetItem.setType(2);
                sheetItem.setStartTimeMills(startTime.getTimeInMillis());
                sheetItemList.add(sheetItem);
                startTime.add(Calendar.DATE, 7);
            }
            sheetItemList.get(sheetItemList.size() - 1).setTodayInThis(true);
        }
        // MonthSheet
        {
            Calendar startTime = startOfDay(registerTime);
            Calendar endTime = startOfDay(now);
            // Both ends are cut to midnight and then set to day 1, so adding one month steps from
            // one month start to the next until the current month is reached.
            moveToMonthStart(startTime);
            moveToMonthStart(endTime);
            List<SheetItem> sheetItemList = historyTable.getMonthSheet().getSheetItemList();
            while (isNotAfter(startTime, endTime)) {
                SheetItem sheetItem = new SheetItem();
                sheetItem.setType(3);
                sheetItem.setStartTimeMills(startTime.getTimeInMillis());
                sheetItemList.add(sheetItem);
                startTime.add(Calendar.MONTH, 1);
            }
            sheetItemList.get(sheetItemList.size() - 1).setTodayInThis(true);
        }
        // 总的数量
        {
            // The total sheet has one bucket with no start time, and it receives every record
            // directly rather than by scanning.
            SheetItem sheetItem = new SheetItem();
            sheetItem.setType(4);
            historyTable.getTotalSheet().getSheetItemList().add(sheetItem);
        }
        return historyTable;
    }

    /**
     * 由练习历史记录构建历史表格
     *
     * @param json 练习历史记录的 JSON 数组，时间以秒为单位
     */
    public static HistoryTable buildHistoryTable(String json) {
        HistoryTable historyTable = buildHistoryTable();
        Type beanListType = new TypeToken<List<PracticeHistoryBean>>() {
        }.getType();
        // Gson returns null for empty or literal null input, and both null and an empty list
        // return the empty skeleton unchanged.
        List<PracticeHistoryBean> practiceHistoryBeanList = GsonHolder.GSON.fromJson(json, beanListType);
        if (practiceHistoryBeanList == null || practiceHistoryBeanList.isEmpty()) {
            return historyTable;
        }
        // Sorts ascending by creation time, so every bucket's history list, and the total list,
        // ends up oldest first.
        Collections.sort(practiceHistoryBeanList, new Comparator<PracticeHistoryBean>() {
            @Override
            public int compare(PracticeHistoryBean lhs, PracticeHistoryBean rhs) {
                return compareCreateTime(lhs, rhs);
            }

            public int compareCreateTime(PracticeHistoryBean lhs, PracticeHistoryBean rhs) {
                final long lhsTime = lhs.log_practice_create_at;
                final long rhsTime = rhs.log_practice_create_at;
                // A three-way comparison avoids subtracting longs, whose difference could overflow
                // an int result.
                return lhsTime < rhsTime ? -1 : (lhsTime == rhsTime ? 0 : 1);
            }
        });

        // 由秒转为毫秒
        for (PracticeHistoryBean item : practiceHistoryBeanList) {
            // Mutates the parsed beans in place, so afterwards create times are in milliseconds
            // like the bucket starts; sorting earlier in seconds gives the same order.
            item.log_practice_create_at = (1000L) * item.log_practice_create_at;
        }
        List<SheetItem> daySheet = historyTable.getDaySheet().getSheetItemList();
        List<SheetItem> weekSheet = historyTable.getWeekSheet().getSheetItemList();
        List<SheetItem> monthSheet = historyTable.getMonthSheet().getSheetItemList();
        List<SheetItem> totalSheet = historyTable.getTotalSheet().getSheetItemList();
        double maxDaySheetTotalTime = 0.0;
        double maxWeekSheetTotalTime = 0.0;
        double maxMonthSheetTotalTime = 0.0;

        for (PracticeHistoryBean historyItem : practiceHistoryBeanList) {
            {
                // Scans from the newest bucket back and stops at the first one starting at or
                // before the record. With buckets at midnight of days 1, 2 and 3, a record from
                // the afternoon of day 2 fails at index 2 and matches at index 1. A record older
                // than the first bucket leaves the loop without a match and joins no bucket.
                for (int i = daySheet.size() - 1; i >= 0; i--) {
                    SheetItem sheetItem = daySheet.get(i);
                    if (historyItem.log_practice_create_at >= sheetItem.getStartTimeMills()) {
                        daySheet.get(i).getHistoryList().add(historyItem);
                        break;
                    }
                }
                for (int i = weekSheet.size() - 1; i >= 0; i--) {
                    SheetItem sheetItem = weekSheet.get(i);
                    if (historyItem.log_practice_create_at >= sheetItem.getStartTimeMills()) {
                        weekSheet.get(i).getHistoryList().add(historyItem);
                        break;
                    }
                }
                for (int i = monthSheet.size() - 1; i >= 0; i--) {
                    SheetItem sheetItem = monthSheet.get(i);
                    if (historyItem.log_practice_create_at >= sheetItem.getStartTimeMills()) {
                        monthSheet.get(i).getHistoryList().add(historyItem);
                        break;
                    }
                }
            }
        }
        // Every record, including any older than the first bucket, goes into the single total
        // bucket, and no total time or max is computed for it here.
        totalSheet.get(0).getHistoryList().addAll(practiceHistoryBeanList);
        // Sums each bucket's log_practice_time and keeps the largest sum as the sheet's max, which
        // stays 0.0 when no record matched.
        for (SheetItem sheetItem : daySheet) {
            for (PracticeHistoryBean item : sheetItem.getHistoryList()) {
                sheetItem.setTotalTime(sheetItem.getTotalTime() + item.log_practice_time);
            }
            maxDaySheetTotalTime = Math.max(maxDaySheetTotalTime, sheetItem.getTotalTime());
        }
        for (SheetItem sheetItem : weekSheet) {
            for (PracticeHistoryBean item : sheetItem.getHistoryList()) {
                sheetItem.setTotalTime(sheetItem.getTotalTime() + item.log_practice_time);
            }
            maxWeekSheetTotalTime = Math.max(maxWeekSheetTotalTime, sheetItem.getTotalTime());
        }
        for (SheetItem sheetItem : monthSheet) {
            for (PracticeHistoryBean item : sheetItem.getHistoryList()) {
                sheetItem.setTotalTime(sheetItem.getTotalTime() + item.log_practice_time);
            }
            maxMonthSheetTotalTime = Math.max(maxMonthSheetTotalTime, sheetItem.getTotalTime());
        }
        historyTable.getDaySheet().setMaxTotalTime(maxDaySheetTotalTime);
        historyTable.getWeekSheet().setMaxTotalTime(maxWeekSheetTotalTime);
        historyTable.getMonthSheet().setMaxTotalTime(maxMonthSheetTotalTime);
        return historyTable;
    }

    /**
     * 获取参数时间所处一天的开始
     */
    public static Calendar startOfDay(long timeMills) {
        // Uses the default time zone and locale, so bucket boundaries follow local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        // HOUR_OF_DAY is used rather than HOUR, so afternoon times also reset to hour 0.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }


    /**
     * 移动到所在周的周一，周日算作上一周
     */
    public static void moveToWeekStart(Calendar calendar) {
        // Calendar numbers SUNDAY as 1 and MONDAY as 2, so without this step a Sunday would move
        // forward one day to the next Monday. Stepping back to Saturday first keeps it in the week
        // that began six days earlier.
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        final int windowsFirst = calendar.getFirstDayOfWeek();
        final int date = calendar.get(Calendar.DAY_OF_WEEK);
        // Adds MONDAY minus the current day number: Wednesday (4) moves by -2, Saturday (7) by -5
        // and Monday by 0.
        calendar.add(Calendar.DAY_OF_MONTH, windowsFirst - date);
    }


    public static void moveToMonthStart(Calendar calendar) {
        // Only the day field changes and the time of day is kept, so callers cut the value to
        // midnight first.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
    }

    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        // Compares the fields, each in its own calendar's time zone, and ignores the time of day.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * one 不晚于 two
     */
    public static boolean isNotAfter(Calendar one, Calendar two) {
        // Compares instants inclusively, so equal times count as not after.
        return one.getTimeInMillis() <= two.getTimeInMillis();
    }

    public static String formatMinutes(double minutes) {
        // The default locale decides the decimal and grouping separators.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        // Divides by 60 and rounds half up to at most one decimal: 95 gives 1.583, printed 1.6,
        // and 120 prints 2 with no trailing zero.
        String minutesStr = nf.format(minutes / 60.0);
        return minutesStr;
    }

    /**
     * Maps indexes 0 to 4 to L1 to L5, and any other index returns an empty string.
     */
    public static String levelLabel(int index) {
        String s = "";
        switch (index) {
            case 0:
                s = "L1";
                break;
            case 1:
                s = "L2";
                break;
            case 2:
                s = "L3";
                break;
            case 3:
                s = "L4";
                break;
            case 4:
                s = "L5";
                break;
            default:
                break;
        }
        return s;
    }
}
