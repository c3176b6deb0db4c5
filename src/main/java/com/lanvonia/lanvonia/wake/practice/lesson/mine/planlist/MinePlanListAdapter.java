/*
 * Binds each row of the user's plan list. It fills in the two lesson titles and the duration in
 * whole minutes. It also shows the plan's date label, coloured green with a green dot when the row
 * is for today and gray otherwise. The dot and date appear only on the first row of each run of
 * rows that share a date label, so consecutive rows with one date read as a single group.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine.planlist;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.bean.MinePlan;

public class MinePlanListAdapter extends BaseQuickAdapter<MinePlan, BaseViewHolder> {

    /**
     * Resolved once from the Context in the constructor, so binding a row never looks colours up
     * again.
     */
    int greenColor;
    int grayColor;

    public MinePlanListAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        greenColor = ContextCompat.getColor(context, R.color.appgreen);
        grayColor = ContextCompat.getColor(context, R.color.app_text_a0a4a7);
    }


    @Override
    protected void convert(BaseViewHolder helper, MinePlan item) {
        convertPlan(helper, item);
    }

    protected void convertPlan(BaseViewHolder helper, 
                               MinePlan item) {
        AppLesson trainingplan = item.trainingplan;

        helper.setText(R.id.mine_plan_a_title_text, trainingplan.lessona_name);
        helper.setText(R.id.mine_plan_b_title_text, trainingplan.lesson_name);
        // The cast applies before the division, and integer division truncates, so 150 seconds
        // gives 2 minutes and 59 gives 0.
        int minutes = (int) trainingplan.lesson_time_amount / 60;
        helper.setText(R.id.mine_plan_b_duration_text, String.format("%s分钟", minutes));

        TextView dateText = helper.getView(R.id.mine_plan_date_text);
        dateText.setText(item.lesson_training_plan_date_label);
        if (item.isToday()) {
            dateText.setTextColor(greenColor);
            helper.setImageResource(R.id.mine_plan_dot_image, R.drawable.ic_mine_plan_list_dot_green);
        } else {
            dateText.setTextColor(grayColor);
            helper.setImageResource(R.id.mine_plan_dot_image, R.drawable.ic_mine_plan_list_dot_gray);
        }

        // Subtracting the header count turns the holder's adapter position into an index into the
        // data list. With one header, adapter position 4 checks data item 3 against item 2.
        if (isDateChanged(item, helper.getAdapterPosition() - getHeaderLayoutCount())) {
            // The views stay visible when the date differs from the previous row, and are gone
            // when it repeats.
            helper.setGone(R.id.mine_plan_dot_image, true);
            helper.setGone(R.id.mine_plan_date_text, true);
        } else {
            helper.setGone(R.id.mine_plan_dot_image, false);
            helper.setGone(R.id.mine_plan_date_text, false);
        }

        // Registering the more-menu child lets the fragment's item-child listener receive its
        // taps.
        helper.addOnClickListener(R.id.mine_plan_menu_more);
    }

    /**
     * The parameter is the row's own data index, and the method compares the row with the row
     * before it. Index 0 always counts as a new date.
     */
    private boolean isDateChanged(MinePlan item, int prevPosition) {
        if (prevPosition == 0) {
            return true;
        }

        MinePlan prevItem = getItem(prevPosition - 1);
        // A missing previous item is treated as a date change, so the label shows rather than
        // disappearing.
        if (prevItem == null) {
            return true;
        }
        return !TextUtils.equals(item.lesson_training_plan_date_label, prevItem.lesson_training_plan_date_label);
    }
}
