/*
 * Binds booked-lesson rows from YogaGymLessonBean into view_appointment_lesson_item. Each row gets
 * a coach avatar, a lesson name with an optional type flag, a date and hour range, a horizontal
 * list of target labels, a price and a cancel button styled by showStatus and bookedStatus. Each
 * row owns a nested RecyclerView with its own YogaLabelAdapter, set up once per holder and
 * refilled on every bind. The textBuilder field is shared by every formatTime call.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.math.BigDecimal;

public class AppointmentLessonAdapter extends BaseQuickAdapter<YogaGymLessonBean, BaseViewHolder> {
    private StringBuilder textBuilder = new StringBuilder();

    public AppointmentLessonAdapter() {
        super(R.layout.view_appointment_lesson_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaGymLessonBean item) {
        bindLesson(helper, item);
    }

    protected void bindLesson(BaseViewHolder holder, YogaGymLessonBean lesson) {
        if (lesson == null) {
            return;
        }
        RecyclerView labelRecycler = holder.getView(R.id.labelRecycler);
        // Holders are recycled, so a zero decoration count marks a holder not yet set up.
        // Repeating this block on every bind would stack spacing decorations and swap the label
        // adapter each time.
        if (labelRecycler.getItemDecorationCount() == 0) {
            labelRecycler.addItemDecoration(new ListSpaceItemDecoration(false, 10));
            labelRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            labelRecycler.setAdapter(new YogaLabelAdapter());
        }
        ImageView ivHead = holder.getView(R.id.iv_yoga_teacher_head);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, lesson.coachIconUrl, ivHead, R.mipmap.user_head);
        TextView tvLessonName = holder.getView(R.id.tv_lesson_name);
        tvLessonName.setText(lesson.lessonName);
        if (lesson.lessonType == 1) {
            ViewUtils.setCompoundDrawable(mContext, tvLessonName, R.mipmap.icon_lesson_type_flag, 0);
        } else {
            // Clearing is needed because a recycled holder may still carry the flag from a type-1
            // lesson.
            tvLessonName.setCompoundDrawables(null, null, null, null);
        }
        holder.setText(R.id.tv_lesson_time, formatTime(lesson));
        if (ListUtils.isEmpty(lesson.lessonTargetList)) {
            labelRecycler.setVisibility(View.GONE);
        } else {
            // The cast below relies on the YogaLabelAdapter installed in the setup block, and
            // setNewData replaces the label list instead of appending to it.
            labelRecycler.setVisibility(View.VISIBLE);
            ((YogaLabelAdapter) labelRecycler.getAdapter()).setNewData(lesson.lessonTargetList);
        }

        TextView tvOptBtn = holder.getView(R.id.tv_cancel_reservation);
        // Registered before bindCancelButton, because registering sets the view clickable and the
        // later setClickable(false) must be applied last.
        holder.addOnClickListener(R.id.tv_cancel_reservation);
        bindCancelButton(lesson, tvOptBtn);

        // compareTo ignores scale, so 0.00 counts as free just like 0. A paid price drops its
        // fraction through intValue, so 29.90 shows "29" with the unit label visible, while free
        // hides the unit and shows "免费".
        if (lesson.lessonSalePrice == null || lesson.lessonSalePrice.compareTo(BigDecimal.ZERO) == 0) {
            holder.setGone(R.id.tv_lesss_unit, false);
            holder.setText(R.id.tv_lesson_price, "免费");
        } else {
            holder.setGone(R.id.tv_lesss_unit, true);
            holder.setText(R.id.tv_lesson_price, "" + lesson.lessonSalePrice.intValue());
        }
    }

    /**
     * 底部操作按钮状态
     */
    private void bindCancelButton(YogaGymLessonBean lesson, TextView tvOptBtn) {

        // Only showStatus 2, and showStatus 5 with bookedStatus 1, leave the button clickable.
        // Status 5 with any other bookedStatus, and codes such as 1 or 7, fall through to "未知状态".
        if (lesson.showStatus == 2) {
            setButtonState(true, tvOptBtn, "取消预约");
        } else if (lesson.showStatus == 6) {
            setButtonState(false, tvOptBtn, "已取消");
        } else if (lesson.showStatus == 5 && lesson.bookedStatus == 1) {
            setButtonState(true, tvOptBtn, "取消预约");
        } else if (lesson.showStatus == 4) {
            setButtonState(false, tvOptBtn, "已结束");
        } else if (lesson.showStatus == 3) {
            setButtonState(false, tvOptBtn, "已开始");
        } else if (lesson.showStatus == 8) {
            setButtonState(false, tvOptBtn, "已签到");
        } else {
            setButtonState(false, tvOptBtn, "未知状态");
        }

    }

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

    /**
     * 格式化时间
     */
    private String formatTime(YogaGymLessonBean lesson) {
        // Only the start contributes a date. Both ends contribute hour and minute, giving "<start
        // date> <start time>-<end time>".
        textBuilder.setLength(0);
        textBuilder.append(DateUtils.formatDate(lesson.startTime));
        textBuilder.append(" ");
        textBuilder.append(DateUtils.formatHourMinute(lesson.startTime));
        textBuilder.append("-");
        textBuilder.append(DateUtils.formatHourMinute(lesson.endTime));
        return textBuilder.toString();
    }

}
