/*
 * Binds private-lesson rows from YogaGymLessonBean into view_appointment_private_item. Each row
 * gets a coach avatar, a lesson name, a coach line, a lesson count and a cancel button. Unlike the
 * group-lesson rows, the button only tells showStatus 2 and 6 apart.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class AppointmentPrivateAdapter extends BaseQuickAdapter<YogaGymLessonBean, BaseViewHolder> {


    public AppointmentPrivateAdapter() {
        super(R.layout.view_appointment_private_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaGymLessonBean item) {
        bindPrivateLesson(helper, item);
    }

    protected void bindPrivateLesson(BaseViewHolder holder, YogaGymLessonBean private_lesson) {
        if (private_lesson == null) {
            return;
        }
        ImageView ivTeacher = holder.getView(R.id.iv_yoga_teacher_head);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, private_lesson.coachIconUrl, ivTeacher, R.mipmap.user_head);
        holder.setText(R.id.tv_lesson_name, private_lesson.lessonName);
        // String concatenation turns a null coachName into the text "null" after the prefix.
        holder.setText(R.id.tv_yoga_teacher_name, "授课老师：" + private_lesson.coachName);
        holder.setText(R.id.tv_lesson_period, private_lesson.num + "课时");
        TextView tvOptBtn = holder.getView(R.id.tv_cancel_reservation);
        // Registered before bindButton, so the later setClickable(false) is not undone by the
        // listener registration.
        holder.addOnClickListener(R.id.tv_cancel_reservation);
        bindButton(tvOptBtn, private_lesson.showStatus);
    }

    /**
     * Every showStatus other than 2 and 6, such as 3 or 8, shows "已结束" and is not clickable.
     */
    private void bindButton(TextView tvButton, int showStatus) {
        if (showStatus == 2) {
            setButtonState(true, tvButton, "取消预约");
        } else if (showStatus == 6) {
            setButtonState(false, tvButton, "已取消");
        } else {
            setButtonState(false, tvButton, "已结束");
        }
    }

    /**
     * Colour and background are reset on each call, so recycled rows don't keep the old look.
     */
    private void setButtonState(boolean clickable, TextView tvButton, String text) {
        tvButton.setText(text);
        tvButton.setClickable(clickable);
        if (clickable) {
            tvButton.setTextColor(Color.parseColor("#13D0CD"));
            tvButton.setBackgroundResource(R.drawable.shape_yoga_lesson_cancel);
        } else {
            tvButton.setTextColor(Color.parseColor("#FFFFFF"));
            tvButton.setBackgroundResource(R.drawable.shape_yoga_lesson_canceled);
        }
    }
}
