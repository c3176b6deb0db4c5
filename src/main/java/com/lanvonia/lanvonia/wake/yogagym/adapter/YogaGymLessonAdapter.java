/*
 * Binds lesson rows from YogaGymLessonBean into view_yogagym_lesson_item. Each row gets a coach
 * avatar, a lesson name with an optional type flag, an hour range, target labels in a nested
 * RecyclerView, a price and a booking button. Each row owns its own YogaLabelAdapter, created once
 * per holder and refilled on every bind. Button text comes from statusText, while the background
 * depends only on showStatus.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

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
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.math.BigDecimal;

public class YogaGymLessonAdapter extends BaseQuickAdapter<YogaGymLessonBean, BaseViewHolder> {

    public YogaGymLessonAdapter() {
        super(R.layout.view_yogagym_lesson_item);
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
        // A zero decoration count marks a holder not yet set up. Repeating the setup on recycled
        // holders would stack spacing decorations.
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
            // Cleared so a recycled holder doesn't keep a type-1 lesson's flag.
            tvLessonName.setCompoundDrawables(null, null, null, null);
        }
        // Only hours and minutes are shown for both start and end, with no date.
        holder.setText(R.id.tv_lesson_time, "课程时间：" + DateUtils.formatHourMinute(lesson.startTime) + "-" + DateUtils.formatHourMinute(lesson.endTime));
        if (lesson.lessonTargetList != null && lesson.lessonTargetList.size() != 0) {
            labelRecycler.setVisibility(View.VISIBLE);
            ((YogaLabelAdapter) labelRecycler.getAdapter()).setNewData(lesson.lessonTargetList);
        } else {
            labelRecycler.setVisibility(View.GONE);
        }
        // compareTo ignores scale, so 0.00 is free just like 0. A paid price loses its fraction
        // through intValue, so 29.90 shows "29" with the unit visible.
        if (lesson.lessonSalePrice == null || lesson.lessonSalePrice.compareTo(BigDecimal.ZERO) == 0) {
            holder.setGone(R.id.tv_lesss_unit, false);
            holder.setText(R.id.tv_lesson_price, "免费");
        } else {
            holder.setGone(R.id.tv_lesss_unit, true);
            holder.setText(R.id.tv_lesson_price, "" + lesson.lessonSalePrice.intValue());
        }
        TextView tvButton = holder.getView(R.id.tv_lesson_reservation);
        // Clickability is never changed here, so the button takes taps in every status, not only
        // for "立即预约".
        holder.addOnClickListener(R.id.tv_lesson_reservation);
        tvButton.setText(statusText(lesson.showStatus, lesson.bookedStatus));
        if (lesson.showStatus == 1) {
            tvButton.setBackgroundResource(R.drawable.shape_mark_lesson);
        } else {
            tvButton.setBackgroundResource(R.drawable.shape_marked_lesson);
        }
    }

    /**
     * showStatus 5 splits on bookedStatus: 1 shows "已预约", like status 2, and any other value shows
     * "已满员". Codes 6 and 7 have no case and show "未知状态".
     */
    private String statusText(int showStatus, int bookedStatus) {
        if (showStatus == 1) {
            return "立即预约";
        } else if (showStatus == 2) {
            return "已预约";
        } else if (showStatus == 3) {
            return "已开始";
        } else if (showStatus == 4) {
            return "已结束";
        } else if ((showStatus == 5) && (bookedStatus != 1)) {
            return "已满员";
        } else if ((showStatus == 5) && (bookedStatus == 1)) {
            return "已预约";
        } else if (showStatus == 8) {
            return "已签到";
        } else {
            return "未知状态";
        }
    }
}
