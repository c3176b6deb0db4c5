/*
 * Binds booked-activity rows from YogaGymActivityBean into view_appointment_activity_item. Each
 * row gets a cover image, a name, a location-and-date line and a cancel button styled by status
 * codes. A full bind runs convert then bindActivity. A payload bind runs convertPayloads then
 * bindPayload, which redraws only the button through the same bindCancelButton, so both paths
 * agree. The textBuilder field is shared by every formatTime call.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.graphics.Color;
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

public class AppointmentActivityAdapter extends BaseQuickAdapter<YogaGymActivityBean, BaseViewHolder> {

    private StringBuilder textBuilder = new StringBuilder();


    public AppointmentActivityAdapter() {
        super(R.layout.view_appointment_activity_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaGymActivityBean item) {
        bindActivity(helper, item);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, YogaGymActivityBean item, @NonNull List<Object> payloads) {
        bindPayload(helper, item, payloads);
    }

    /**
     * A null item returns early and leaves the recycled holder showing whatever row last used it.
     */
    protected void bindActivity(BaseViewHolder holder, YogaGymActivityBean activity) {
        if (activity == null) {
            return;
        }
        ImageView ivBg = holder.getView(R.id.iv_activity_bg);
        ImageLoader.getInstance().loadUrlTransformTop(mContext, activity.activityImgUrl, ivBg, 4, R.drawable.style1_default_pic);
        holder.setText(R.id.tv_activity_name, activity.activityName);
        holder.setText(R.id.tv_activity_time, formatTime(activity));
        TextView tvOptBtn = holder.getView(R.id.tv_cancel_reservation);
        // Registering the click listener sets the view clickable, so bindCancelButton must run
        // after it for its setClickable(false) to hold on the non-cancelable labels.
        holder.addOnClickListener(R.id.tv_cancel_reservation);
        bindCancelButton(tvOptBtn, activity);
    }

    protected void bindPayload(@NonNull BaseViewHolder holder, YogaGymActivityBean activity, @NonNull List<Object> payloads) {
        // The unchecked cast means a non-Integer payload throws ClassCastException here, and a
        // null one throws when unboxed for the comparison. Integer values other than 520 are
        // ignored.
        for (Integer integer : (List<Integer>) (List) payloads) {
            // payload 520 refreshes only the button state
            if (integer == 520) {
                bindCancelButton(holder.getView(R.id.tv_cancel_reservation), activity);
            }
        }
    }

    /**
     * Branch order decides the label: activityStatus 1 wins first, then any bookedStatus 2 shows
     * "已取消". So activityStatus 3 with bookedStatus 2 shows "已取消" rather than "已签到", and
     * activityStatus 2 with bookedStatus 0 ends at "未知状态".
     */
    private void bindCancelButton(TextView tvButton, YogaGymActivityBean activity) {
        if (activity.activityStatus == 1) {
            setButtonState(true, tvButton, "取消预约");
        } else if (activity.bookedStatus == 2) {
            setButtonState(false, tvButton, "已取消");
        } else if (activity.activityStatus == 2 && activity.bookedStatus == 1) {
            setButtonState(true, tvButton, "取消预约");
        } else if (activity.activityStatus == 3) {
            setButtonState(false, tvButton, "已签到");
        } else if (activity.activityStatus == 4) {
            setButtonState(false, tvButton, "已开始");
        } else if (activity.activityStatus == 5) {
            setButtonState(false, tvButton, "已结束");
        } else {
            setButtonState(false, tvButton, "未知状态");
        }

    }

    /**
     * Colour and background are set on every call, so a recycled row never keeps the previous
     * row's look.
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

    private String formatTime(YogaGymActivityBean activity) {
        // Clearing first keeps the previous row's text out. The three spaces follow the city only:
        // province "P" with city "C" gives "PC   <start>至<end>", while province alone gives
        // "P<start>至<end>" with no gap.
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
}
