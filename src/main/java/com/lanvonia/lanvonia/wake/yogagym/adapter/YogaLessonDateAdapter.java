/*
 * Shows a strip of lesson days, each sized to a seventh of the screen width, and tracks one
 * selected position, which is drawn with highlight colors and a background. Tapping a day moves
 * the selection, rebinds every row, then passes that day's start and end stamps to the owning
 * DateLessonFragment through setDateRange. The selection starts at position 0, and the fragment is
 * not told about it until a tap.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.yogagym.YogaLessonDate;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.wake.yogagym.fragment.DateLessonFragment;

public class YogaLessonDateAdapter extends BaseQuickAdapter<YogaLessonDate, BaseViewHolder> implements
        View.OnClickListener {
    private DateLessonFragment dateSelectListener;
    /**
     * Index into getData(). It is changed only by onClick, so the first day stays highlighted
     * until another day is tapped.
     */
    private int selectedPosition = 0;
    private int itemWidth;

    @Override
    protected void convert(BaseViewHolder helper, YogaLessonDate item) {
        convertItem(helper, item);
    }


    public YogaLessonDateAdapter(DateLessonFragment dateSelectedListener) {
        super(R.layout.view_yoga_lesson_date);
        this.dateSelectListener = dateSelectedListener;
        // Seven items fill the screen width. A 1080 px screen gives 1080 / 7 = 154 px per item,
        // leaving 2 px unused.
        itemWidth = DisplayUtil.getScreenWidth(BaseApplication.instance) / 7;
    }

    /**
     * 更新每一项
     */
    protected void convertItem(BaseViewHolder helper, YogaLessonDate item) {
        RelativeLayout dateLayout = helper.getView(R.id.rl_date_item);
        ViewGroup.LayoutParams layoutParams = dateLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        dateLayout.setLayoutParams(layoutParams);

        TextView date = helper.getView(R.id.tv_yoga_lesson_date);
        TextView week = helper.getView(R.id.tv_yoga_lesson_week);
        date.setText(item.date);
        week.setText(item.week);

        // Compares against the position at bind time. The else branch resets the colors and clears
        // the background because rows are recycled and may have been the selected one.
        if (selectedPosition == helper.getAdapterPosition()) {
            date.setTextColor(Color.parseColor("#00D3CE"));
            week.setTextColor(Color.parseColor("#FFFFFF"));
            week.setBackgroundResource(R.drawable.shape_lesson_date_selected);
        } else {
            date.setTextColor(Color.parseColor("#CCCCCC"));
            week.setTextColor(Color.parseColor("#333333"));
            week.setBackgroundResource(0);
        }

        View itemView = helper.getView(R.id.rl_date_item);
        itemView.setTag(helper.getAdapterPosition());
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int tag = Integer.parseInt(v.getTag().toString());
        // Tapping the day already selected does nothing, so setDateRange is not repeated for it.
        if (selectedPosition == tag) return;
        selectedPosition = tag;
        // A full refresh redraws both the previously selected row and the new one.
        notifyDataSetChanged();

        // The tag is the position saved at bind time and indexes the data list directly.
        long startStamp = getData().get(tag).startDayStamp;
        long endStamp = getData().get(tag).endDayStamp;
        dateSelectListener.setDateRange(startStamp, endStamp);
    }
}
