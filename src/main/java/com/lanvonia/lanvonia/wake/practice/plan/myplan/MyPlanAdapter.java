/*
 * Adapter that binds each `AppLesson` into the unlocked-plan row layout. It fills in the title,
 * the description, a 1-based day number, a formatted duration and an image loaded from the
 * lesson's medium URL with a small placeholder drawable.
 */
package com.lanvonia.lanvonia.wake.practice.plan.myplan;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class MyPlanAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {

    public MyPlanAdapter() {
        super(R.layout.item_plan_detail_type_plan_unlock);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        helper.setText(R.id.plan_title_text, item.lesson_name);
        helper.setText(R.id.plan_desc_text, item.lesson_description);
        // Zero-based position shown 1-based: position 0 displays "1".
        helper.setText(R.id.plan_day_text, String.valueOf(item.planPositionInBLessonList + 1));
        // The duration is cast to int before formatting, so any fractional part is dropped.
        helper.setText(R.id.plan_duration_text, DateUtils.formatDuration((int) item.lesson_time_amount));
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_medium_url, (ImageView) helper.getView(R.id.plan_big_image), R.drawable.ic_plan_placeholder_small);
    }
}
