/*
 * Binds HealthManageLesson rows for a daily practice list in one of two layouts, chosen by
 * setLayoutMode. In week mode, each row reads the previous item's manyWeek to decide whether to
 * open a "第N周" header. In that mode, text colors and the status icon follow the lesson's rest,
 * practiced and playable flags. In the other mode, week headers come from the row position and
 * lessonsPerWeek, and only the first row gets the start icon. Both modes share the
 * expand-introduction toggle, which flips the lesson's isSpread and rebinds that row; taps on
 * play_layout go to the adapter's child click listener.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.NumberFormatUtil;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageLesson;

/**
 * @类描述 健康管理 每日练习adapter
 */

public class HealthManageLessonListAdapter extends BaseQuickAdapter {

    /**
     * Rows per week header in the non-week layout. It is the divisor in the position check, so it
     * must be set to a positive value through setLayoutMode before rows bind in that layout.
     */
    private int lessonsPerWeek;//每周课程数
    private int cycleCount;
    /**
     * Set only by setLayoutMode; it stays false until layout mode 1 is passed.
     */
    private boolean weekMode;//以周为单位的布局

    public HealthManageLessonListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        HealthManageLesson lesson = (HealthManageLesson) item;
        convertLesson(helper, lesson);
    }

    protected void convertLesson(final BaseViewHolder holder, final HealthManageLesson lesson) {

        final int blackTextColor = mContext.getResources().getColor(R.color.app_text_33);
        final int grayTextColor = mContext.getResources().getColor(R.color.app_text_99);

        int adapterPosition = holder.getAdapterPosition();
        // The top row has no predecessor, so last is null and that row always opens a week.
        HealthManageLesson last = adapterPosition == 0 ? null : (HealthManageLesson) getItem(adapterPosition - 1);

        // A header opens whenever manyWeek differs from the previous row's, e.g. weeks 1, 1, 2
        // give headers on rows 0 and 2.
        boolean isNewWeek = (last == null || last.manyWeek != lesson.manyWeek);

        if (weekMode) {
            holder.setText(R.id.week_num, "第" + lesson.manyWeek + "周");
            // setGone shows the view when the flag is true, so the week header appears only on a
            // week's first row, and the date block always shows in this layout.
            holder.setGone(R.id.week_layout, isNewWeek);
            holder.setGone(R.id.date_layout, true);

            // The gray separator shows only above a week header that is not the top row; the very
            // first row and rows inside a week hide it.
            if (isNewWeek) {
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.view_gray, false);
                } else {
                    holder.setGone(R.id.view_gray, true);
                }
            } else {
                holder.setGone(R.id.view_gray, false);
            }

            holder.setText(R.id.health_lesson_name, lesson.name);

            // duration is multiplied by 1000 and rounded to a whole number before formatting, e.g.
            // 90 becomes 90000.
            holder.setText(R.id.health_lesson_duration, DateUtils.formatDuration(Long.valueOf(NumberFormatUtil.formatInteger((double) lesson.duration * 1000, true))));

            holder.setText(R.id.week_day_tv, WindowUtils.weekDayText(lesson.weekDay));

            // dayTime is divided by 1000 before formatting, the opposite scaling from duration.
            holder.setText(R.id.date_tv, DateUtils.formatDate(lesson.dayTime / 1000));

            // Practiced lessons and rest days (healthDetailId 0) are both drawn gray; only
            // unpracticed, non-rest lessons use the dark text color.
            if (lesson.isPractice == 1) {   //已上课
                holder.setTextColor(R.id.health_lesson_name, grayTextColor);
                holder.setTextColor(R.id.week_day_tv, grayTextColor);
                holder.setTextColor(R.id.date_tv, grayTextColor);
            } else {
                if (lesson.healthDetailId == 0) {   //休息
                    holder.setTextColor(R.id.health_lesson_name, grayTextColor);
                    holder.setTextColor(R.id.week_day_tv, grayTextColor);
                    holder.setTextColor(R.id.date_tv, grayTextColor);
                } else {   //可上课  未上课的颜色
                    holder.setTextColor(R.id.health_lesson_name, blackTextColor);
                    holder.setTextColor(R.id.week_day_tv, blackTextColor);
                    holder.setTextColor(R.id.date_tv, blackTextColor);
                }
            }

            // Icon precedence: a rest day wins over every other flag. Otherwise isCanPlay chooses
            // between the start or watched icon (picked by isPractice) and the locked icon.
            if (lesson.healthDetailId == 0) {  //休息图标
                ((ImageView) holder.getView(R.id.health_lesson_status)).setImageResource(R.drawable.xiuxi);
            } else if (lesson.isCanPlay) {  //可播放
                if (lesson.isPractice == 0) { //未练习
                    ((ImageView) holder.getView(R.id.health_lesson_status)).setImageResource(R.drawable.start_green);
                } else {  //已练习
                    ((ImageView) holder.getView(R.id.health_lesson_status)).setImageResource(R.drawable.watched_icon);
                }
            } else {  //不可播放
                ((ImageView) holder.getView(R.id.health_lesson_status)).setImageResource(R.drawable.unlock_icon);
            }
        } else {
            // In this layout the date block is hidden and the name is always dark, whatever the
            // practice state.
            holder.setGone(R.id.date_layout, false);
            holder.setTextColor(R.id.health_lesson_name, blackTextColor);
            holder.setText(R.id.health_lesson_name, lesson.name);
            holder.setText(R.id.health_lesson_duration, DateUtils.formatDuration(Long.valueOf(NumberFormatUtil.formatInteger((double) lesson.duration * 1000, true))));
            if (lesson.introduction != null && !lesson.introduction.equals("")) {
                holder.setText(R.id.health_lesson_intro_tv, lesson.introduction);
            }

            // Only the top row gets the start icon; every later row shows the locked icon.
            if (holder.getAdapterPosition() == 0) {
                ((ImageView) holder.getView(R.id.health_lesson_status)).setImageResource(R.drawable.start_green);
            } else {
                ((ImageView) holder.getView(R.id.health_lesson_status)).setImageResource(R.drawable.unlock_icon);
            }

            // Every lessonsPerWeek rows start a new week: with 3 per week, position 6 gives 6 % 3
            // == 0, and the header reads week 6 / 3 + 1 = 3.
            if (holder.getAdapterPosition() % lessonsPerWeek == 0) {
                holder.setGone(R.id.week_layout, true);
                holder.setText(R.id.week_num, "第" + ((holder.getAdapterPosition() / lessonsPerWeek) + 1) + "周");
                holder.setGone(R.id.cycle_time_tv, false);

                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.view_gray, false);
                } else {
                    holder.setGone(R.id.view_gray, true);
                }
            } else {
                holder.setGone(R.id.week_layout, false);
                holder.setGone(R.id.view_gray, false);
            }
        }

        // Applies in both layouts: the intro block is visible while isSpread is set, and the text
        // is refreshed only when non-empty.
        if (lesson.isSpread) {
            if (lesson.introduction != null && !lesson.introduction.equals("")) {
                holder.setText(R.id.health_lesson_intro_tv, lesson.introduction);
            }
            holder.setGone(R.id.intro_layout, true);
        } else {
            holder.setGone(R.id.intro_layout, false);
        }

        // The listener is reattached on every bind because holders are recycled, and it captures
        // this row's lesson. It toggles only when there is an introduction, then notifyItemChanged
        // reruns convertLesson so the isSpread check shows or hides the block.
        holder.getView(R.id.see_intro_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lesson.introduction != null && !lesson.introduction.equals("")) {
                    lesson.isSpread = !lesson.isSpread;
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
        // Registers play_layout for the adapter's child click callback, which the owning screen
        // handles.
        holder.addOnClickListener(R.id.play_layout);
    }

    /**
     * Mode 0 selects the position-based layout and mode 1 the week-number layout; any other value
     * keeps the current mode. lessonsPerWeek is stored on every call, while cycleCount is stored
     * only in mode 1.
     */
    public void setLayoutMode(int layoutMode, int lessonsPerWeek, int cycleCount) {
        if (layoutMode == 0) {
            weekMode = false;
        } else if (layoutMode == 1) {
            weekMode = true;
            this.cycleCount = cycleCount;
        }
        this.lessonsPerWeek = lessonsPerWeek;
    }
}
