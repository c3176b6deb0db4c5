/*
 * Binds venue-activity rows from YogaGymActivityBean into view_yogagym_activity_item. Each row
 * gets a cover image, a name, a location-and-date line, a badge driven by recommendStatus and a
 * sign-up button whose text and background follow activityStatus and bookedStatus. Full binds go
 * through convert then bindActivity. Payload binds go through convertPayloads then bindPayload,
 * which redraws only the button through bindButton. The textBuilder field is shared by every
 * formatTime call.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymActivityBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

public class YogaGymActivityAdapter extends BaseQuickAdapter<YogaGymActivityBean, BaseViewHolder> {
    private StringBuilder textBuilder = new StringBuilder();

    public YogaGymActivityAdapter() {
        super(R.layout.view_yogagym_activity_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaGymActivityBean item) {
        bindActivity(helper, item);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, YogaGymActivityBean item, @NonNull List<Object> payloads) {
        bindPayload(helper, item, payloads);
    }

    protected void bindActivity(BaseViewHolder holder, YogaGymActivityBean activity) {
        if (activity == null) {
            return;
        }
        ImageView ivBg = holder.getView(R.id.iv_activity_bg);
        ImageLoader.getInstance().loadUrlTransformTop(mContext, activity.activityImgUrl, ivBg, 5, R.drawable.style1_default_pic);
        holder.setText(R.id.tv_activity_name, activity.activityName);
        holder.setText(R.id.tv_activity_time, formatTime(activity));

        //相较于正常的更新活动状态来说，列表中是否显示new是两个独立的内容
        holder.setGone(R.id.iv_activity_new, activity.recommendStatus == 1);

        TextView tvOptBtn = holder.getView(R.id.tv_lesson_reservation);
        holder.addOnClickListener(R.id.tv_lesson_reservation);
        // bindButton never changes clickability, so taps reach the child-click listener in every
        // status, including full or ended ones.
        bindButton(tvOptBtn, activity);
    }

    protected void bindPayload(@NonNull BaseViewHolder holder, YogaGymActivityBean activity, @NonNull List<Object> payloads) {
        // As in the appointment adapter, a non-Integer payload throws ClassCastException here and
        // a null one fails on unboxing. Integer values other than 520 are skipped.
        for (Integer integer : (List<Integer>) (List) payloads) {
            // payload 520 refreshes only the button state
            if (integer == 520) {
                bindButton(holder.getView(R.id.tv_lesson_reservation), activity);
            }
        }
    }

    private void bindButton(TextView tvButton, YogaGymActivityBean activity) {
        tvButton.setText(statusText(activity.activityStatus, activity.bookedStatus));
        // Only activityStatus 0 gets shape_mark_lesson. Every other code, unknown ones included,
        // gets shape_marked_lesson.
        if (activity.activityStatus == 0) {
            tvButton.setBackgroundResource(R.drawable.shape_mark_lesson);
        } else {
            tvButton.setBackgroundResource(R.drawable.shape_marked_lesson);
        }
    }

    private String formatTime(YogaGymActivityBean activity) {
        // Cleared first so the previous row's text never leaks in. The three spaces follow the
        // city only, so province "P" alone gives "P<start>至<end>".
        textBuilder.setLength(0);
        if (!TextUtils.isEmpty(activity.provinceName)) {
            textBuilder.append(activity.provinceName);
        }
        if (!TextUtils.isEmpty(activity.cityName)) {
            textBuilder.append(activity.cityName);
            textBuilder.append("   ");
        }
        textBuilder.append(DateUtils.formatDate(activity.startTime));
        textBuilder.append("至");
        textBuilder.append(DateUtils.formatDate(activity.endTime));
        return textBuilder.toString();
    }

    /**
     * activityStatus 2 splits on bookedStatus: 1 shows "已报名", the same as status 1, and any other
     * value shows "已满员". Negative codes and codes above 5 give "未知状态".
     */
    private String statusText(int activityStatus, int bookedStatus) {
        if (activityStatus == 0) {
            return "报名中";
        } else if (activityStatus == 1) {
            return "已报名";
        } else if ((activityStatus == 2) && (bookedStatus == 1)) {
            return "已报名";
        } else if ((activityStatus == 2) && (bookedStatus != 1)) {
            return "已满员";
        } else if (activityStatus == 3) {
            return "已签到";
        } else if (activityStatus == 4) {
            return "已开始";
        } else if (activityStatus == 5) {
            return "已结束";
        } else {
            return "未知状态";
        }
    }
}
