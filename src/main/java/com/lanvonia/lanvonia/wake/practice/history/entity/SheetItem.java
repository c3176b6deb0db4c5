/*
 * Serializable record for one day, week or month of practice: its history entries, their summed
 * time, the period's start instant and a type code from HistoryTable. Each text method loads
 * startTimeMills into a Calendar in the device's default zone and builds a label from it. For
 * weeks they add six days to reach the last day, so startTimeMills is expected to be the first day
 * of the period.
 */
package com.lanvonia.lanvonia.wake.practice.history.entity;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.PracticeHistoryBean;
import com.lanvonia.lanvonia.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*** function: 统计年月周数据  */
@Keep
public class SheetItem implements Serializable{
    //用时
    private double totalTime=0f;
    //历史记录
    private List<PracticeHistoryBean> historyList=new ArrayList<>();
    //起始时间：当前这一天、周、月的 开始的时候的时间
    private long startTimeMills;
    //本日·本周·本月--type
    private int type;
    /**
     * Set by callers when the current day falls inside this period; when true,
     * getItemDateRangeText returns the fixed label 本日, 本周 or 本月 instead of dates.
     */
    private boolean isTodayInThis;

    public boolean isTodayInThis() {
        return isTodayInThis;
    }

    public SheetItem setTodayInThis(boolean todayInThis) {
        isTodayInThis = todayInThis;
        return this;
    }

    public int getType() {
        return type;
    }

    public SheetItem setType(int type) {
        this.type = type;
        return this;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public SheetItem setTotalTime(double totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public long getStartTimeMills() {
        return startTimeMills;
    }

    public SheetItem setStartTimeMills(long startTimeMills) {
        this.startTimeMills = startTimeMills;
        return this;
    }

    public List<PracticeHistoryBean> getHistoryList() {
        return historyList;
    }

    public SheetItem setHistoryList(List<PracticeHistoryBean> historyList) {
        this.historyList = historyList;
        return this;
    }

    /**
     * function:这个单项所代表的日期区间
     * 如果是本日则显示"本日"，本周则显示"本周"，本月则显示"本月"
     */
    public String getItemDateRangeText(){
        // Stays empty when type is not day, week or month.
        String headerText="";
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(startTimeMills);

        switch (type){
            case HistoryTable.TYPE_DAY: {
                if(isTodayInThis){
                    headerText="本日";
                }else {
                    // Calendar.MONTH counts from zero, hence the +1; a start on 5 March yields
                    // "3/5".
                    headerText = (calendar.get(Calendar.MONTH)+1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
                }
                break;
            }
            case HistoryTable.TYPE_WEEK: {
                if(isTodayInThis){
                    headerText="本周";
                }else {
                    headerText = DateUtils.formatTime(calendar.getTimeInMillis(), "M/d");
                    // Six days after the first day is the last day of a seven-day week: a start of
                    // 6/3 gives "6/3~", a line break, then "6/9", so the label spans two lines.
                    calendar.add(Calendar.DAY_OF_MONTH, 6);
                    headerText = headerText + "~\n" + DateUtils.formatTime(calendar.getTimeInMillis(), "M/d");
                }
                break;
            }
            case HistoryTable.TYPE_MONTH: {
                if(isTodayInThis){
                    headerText="本月";
                }else {
                    headerText = DateUtils.formatTime(calendar.getTimeInMillis(), "M月");//6月
                    //1月的状况
                    if (calendar.get(Calendar.MONTH) == 0) {
                        headerText = headerText + "\n" + calendar.get(Calendar.YEAR) + "年";
                    }
                }
                break;
            }
        }
        return headerText;
    }
    /**
     * 总的header上的时间范围
     */
    public String getHeaderTopDateRangeText(){
        // Empty for any type other than day, week or month; unlike getItemDateRangeText this
        // ignores isTodayInThis and always shows actual dates.
        String dateText="";
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(startTimeMills);

        switch (type){
            case HistoryTable.TYPE_DAY: {
                dateText=DateUtils.formatTime(calendar.getTimeInMillis(),"M月d日");
                break;
            }
            case HistoryTable.TYPE_WEEK: {
                dateText= DateUtils.formatTime(calendar.getTimeInMillis(),"M月d日");
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                // The end shows only the day of month, so a week starting on 3 June reads
                // "6月3日-9日".
                dateText=dateText+"-"+DateUtils.formatTime(calendar.getTimeInMillis(),"d日");
                break;
            }
            case HistoryTable.TYPE_MONTH: {
                dateText=DateUtils.formatTime(calendar.getTimeInMillis(),"M月");
                break;
            }
        }
        return dateText;
    }


    //周的日期范围
    public String getWeekDateRangeText() {
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(startTimeMills);
        // Start uses DateUtils.formatDate's own format and the end the fixed pattern "M.d" six
        // days later; type and isTodayInThis are not consulted, so this treats the item as a week.
        String startText= DateUtils.formatDate(calendar.getTimeInMillis());
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        String endText=DateUtils.formatTime(calendar.getTimeInMillis(),"M.d");//12.12
        return startText+"-"+endText;
    }
}
