/*
 * One day slot built from three display strings, with its start and end stamps added afterwards
 * through setTimeStamp.
 */
package com.lanvonia.lanvonia.bean.yogagym;

public class YogaLessonDate {
    public String date;
    public String week;
    public String yearMonthDay;
    public long startDayStamp;
    public long endDayStamp;

    public YogaLessonDate(String date, String week, String yearMonthDay) {
        this.date = date;
        this.week = week;
        this.yearMonthDay = yearMonthDay;
    }

    /**
     * Until this is called, both stamps stay 0.
     */
    public void setTimeStamp(long startDayStamp, long endDayStamp) {
        this.startDayStamp = startDayStamp;
        this.endDayStamp = endDayStamp;
    }
}
