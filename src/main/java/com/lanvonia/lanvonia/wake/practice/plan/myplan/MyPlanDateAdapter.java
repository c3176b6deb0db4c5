/*
 * Horizontal list adapter for plan dates, showing weekday text and day-of-month for each
 * `AppLesson`. It keeps a single selected position; that row gets the selected background and
 * white text, and the others get the normal style. A status image is shown only for lessons with
 * `isPractice == 1`. Changing the selection redraws the whole list, so the old and new rows both
 * update.
 */
package com.lanvonia.lanvonia.wake.practice.plan.myplan;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;

public class MyPlanDateAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {
    /**
     * -1 means no date row is highlighted.
     */
    public static final int NONE_SELECTED = -1;
    private int selectedPosition = NONE_SELECTED;

    public MyPlanDateAdapter() {
        super(R.layout.item_my_plan_date);
    }


    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        helper.setText(R.id.plan_date_day_of_week_text, item.planDayOfTheWeek);
        TextView dayText = helper.getView(R.id.plan_date_day_of_month_text);
        dayText.setText(String.valueOf(item.planDayOfTheMonth));

        // The adapter position is compared rather than the item, so the highlight follows the row
        // index and not the lesson.
        if (selectedPosition == helper.getAdapterPosition()) {
            dayText.setBackgroundResource(R.drawable.my_plan_date_selected);
            dayText.setTextColor(Color.WHITE);
        } else {
            dayText.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_597183));
            dayText.setBackgroundResource(R.drawable.my_plan_date_normal);
            helper.setBackgroundRes(R.id.img_plan_status, item.planCanPlay ? R.drawable.my_plan_date_normal : R.drawable.my_plan_date_unlock);
        }
        // `setGone(id, true)` makes the view visible. Practised lessons show the status image with
        // the "plan over" background, and all other lessons hide it.
        if (item.isPractice == 1){
            helper.setGone(R.id.img_plan_status,true).setBackgroundRes(R.id.img_plan_status,R.drawable.plan_over);
        }else {
            helper.setGone(R.id.img_plan_status,false);
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds only when the value changes: selecting 3 twice refreshes once. It returns `this` so
     * calls can be chained.
     */
    public MyPlanDateAdapter setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
        return this;
    }
}
