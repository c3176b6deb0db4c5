/*
 * Binds each AppLive row in a homework list, filling in the title, a start date formatted as
 * year-month-day, and a center-cropped picture. It also sets the action icon from the category
 * given at construction. HomeworkListFragment creates it with its own category, so the same
 * adapter serves both tabs.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseItemAdapter;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

public class HomeworkAdapter extends BaseItemAdapter<AppLive> {
    private int category;

    public HomeworkAdapter(Context context, int layoutResId, int category) {
        super(context, layoutResId);
        this.category = category;
    }

    @Override
    public void convert(AdapterViewHolder holder, AppLive appLive, int position) {
        holder.setText(R.id.homework_live_title, appLive.live2_title);
        // The start time is multiplied by 1000 to get milliseconds. The long literal keeps the
        // product from overflowing int; for example, 1,500,000,000 × 1000 is far above the int
        // range.
        holder.setText(R.id.homework_live_datetime, DateUtils.formatDate(
                appLive.live2_start_at * 1000L, "yyyy-MM-dd"));
        ImageView imageView = (ImageView) holder.getView(R.id.homework_live_image);
        ImageLoader.getInstance().loadUrlCenterCropped(imageView.getContext(), appLive.live2_more_list_pic_url, imageView);
        // The category never changes after construction, so every row in one list shows the same
        // icon.
        if (category == 0) {
            holder.setImageResource(R.id.homework_action, R.drawable.live2_homeworks_go_to_see);
        } else {
            holder.setImageResource(R.id.homework_action, R.drawable.live2_homework_go_to_write);
        }
    }
}
