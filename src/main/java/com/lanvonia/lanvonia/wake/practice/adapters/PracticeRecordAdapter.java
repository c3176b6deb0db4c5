/*
 * Shows one cell per weekday in a weekly practice record and colours each cell by its place
 * relative to today. Each item is a map whose key is the weekday number as a string ("1" to "7")
 * and whose value is a flag, with 0 meaning not practiced. bindRecord compares the cell's adapter
 * position with the position of today's entry, found by getTodayPosition from getTodayWeekIndex.
 * Past days show a picture when practiced, today gets a green circle, and future days always show
 * grey text.
 */
package com.lanvonia.lanvonia.wake.practice.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PracticeRecordAdapter extends BaseQuickAdapter<Map<String, Integer>, BaseViewHolder> {

    public PracticeRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Integer> item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, Map<String, Integer> item) {
        int black = mContext.getResources().getColor(R.color.app_text_cdccd5);
        int green = mContext.getResources().getColor(R.color.appgreen);
        // Only the last key the iterator returns is used, so each map is expected to hold a single
        // day.
        final Iterator<String> keyIterator = item.keySet().iterator();
        String title = "";
        int flg = 0;
        while (keyIterator.hasNext()){
            title = keyIterator.next();
            flg = item.get(title);
        }
        int position = helper.getAdapterPosition();
        helper.setText(R.id.unpracticed_tx, toChineseNumeral(title));
        // getTodayPosition rescans the whole data list on each comparison.
        if (position<getTodayPosition()){
            if (flg == 0){
                helper.setTextColor(R.id.unpracticed_tx, black);
                helper.setBackgroundRes(R.id.unpracticed_tx, R.drawable.circle_practice_record);
                helper.setGone(R.id.practiced_pic, false);
                helper.setGone(R.id.unpracticed_tx, true);
            }else {
                helper.setTextColor(R.id.unpracticed_tx, green);
                helper.setBackgroundRes(R.id.unpracticed_tx, R.drawable.circle_practice_record);
                helper.setGone(R.id.practiced_pic, true);
                helper.setGone(R.id.unpracticed_tx, false);
            }
        }else if (position==getTodayPosition()){
            if (flg == 0){
                helper.setTextColor(R.id.unpracticed_tx, green);
                helper.setBackgroundRes(R.id.unpracticed_tx, R.drawable.circle_green);
                helper.setGone(R.id.practiced_pic, false);
                helper.setGone(R.id.unpracticed_tx, true);
            }else {
                helper.setTextColor(R.id.unpracticed_tx, green);
                helper.setBackgroundRes(R.id.unpracticed_tx, R.drawable.circle_green);
                helper.setGone(R.id.practiced_pic, true);
                helper.setGone(R.id.unpracticed_tx, false);
            }
        }else {
            // Future days ignore the flag.
            helper.setTextColor(R.id.unpracticed_tx, black);
            helper.setBackgroundRes(R.id.unpracticed_tx, R.drawable.circle_practice_record);
            helper.setGone(R.id.practiced_pic, false);
            helper.setGone(R.id.unpracticed_tx, true);
        }
    }

    /**
     * "1" to "6" become Monday to Saturday numerals and "7" becomes the Sunday character. Any
     * other string gives "".
     */
    private String toChineseNumeral(String num){
        String cNum = "";
        switch (num){
            case "1":
                cNum = "一";
                break;
            case "2":
                cNum = "二";
                break;
            case "3":
                cNum = "三";
                break;
            case "4":
                cNum = "四";
                break;
            case "5":
                cNum = "五";
                break;
            case "6":
                cNum = "六";
                break;
            case "7":
                cNum = "日";
                break;
        }
        return cNum;
    }

    private int getTodayWeekIndex(){
        int weekforDayOfWeek=0;
        Date datex = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datex);
        // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 1 maps Wednesday (4) to
        // 3 and Sunday (1) to 0, and the return line turns that 0 into 7.
        weekforDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)-1;
        return weekforDayOfWeek>0?weekforDayOfWeek:7;
    }

    /**
     * Returns -1 when no entry matches today, which puts every cell in the future branch. If
     * several entries match, the last one wins.
     */
    private int getTodayPosition(){
        int todayIndex = getTodayWeekIndex();
        List<Map<String, Integer>> data = getData();
        String title;
        int position = -1;
        for (int i=0; i<data.size(); i++){
            final Iterator<String> keyIterator = data.get(i).keySet().iterator();
            title = "";
            while (keyIterator.hasNext()){
                title = keyIterator.next();
            }
            if (String.valueOf(todayIndex).equals(title)){
                position = i;
            }
        }
        return position;
    }
}
