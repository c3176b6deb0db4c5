/*
 * Serializable container for four Sheet summaries: daily, weekly, monthly and cumulative practice
 * history. Each sheet starts as an empty Sheet, so the getters return non-null until a caller
 * passes null to a setter. Every setter returns this, so calls can be chained.
 */
package com.lanvonia.lanvonia.wake.practice.history.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 修行记录台账：用来存储，日，周，月的记录
 */
@Keep
public class HistoryTable implements Serializable{
    /**
     * Type codes copied into SheetItem.type. The SheetItem text methods switch only on the day,
     * week and month codes, so an item carrying TYPE_TOTAL gets an empty string.
     */
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 2;
    public static final int TYPE_MONTH = 3;
    public static final int TYPE_TOTAL = 4;

    //日
    private Sheet daySheet=new Sheet();
    //月
    private Sheet monthSheet=new Sheet();
    //周
    private Sheet weekSheet=new Sheet();
    //累积
    private Sheet totalSheet=new Sheet();

    public Sheet getTotalSheet() {
        return totalSheet;
    }

    public HistoryTable setTotalSheet(Sheet totalSheet) {
        this.totalSheet = totalSheet;
        return this;
    }

    public Sheet getDaySheet() {
        return daySheet;
    }

    public HistoryTable setDaySheet(Sheet daySheet) {
        this.daySheet = daySheet;
        return this;
    }

    public Sheet getMonthSheet() {
        return monthSheet;
    }

    public HistoryTable setMonthSheet(Sheet monthSheet) {
        this.monthSheet = monthSheet;
        return this;
    }

    public Sheet getWeekSheet() {
        return weekSheet;
    }

    public HistoryTable setWeekSheet(Sheet weekSheet) {
        this.weekSheet = weekSheet;
        return this;
    }
}
