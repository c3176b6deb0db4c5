/*
 * Draws each CoachBean as a grid cell showing its picture, its full name and a background that
 * marks the selected coach. convert hands every item to bindCoach, which is protected, so a
 * subclass can change how a cell is filled.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

public class CoachListAdapter extends BaseQuickAdapter<CoachBean, BaseViewHolder> {

    public CoachListAdapter(@LayoutRes int layoutResId, @Nullable List<CoachBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachBean item) {
        bindCoach(helper, item);
    }

    protected void bindCoach(BaseViewHolder holder, final CoachBean coach) {
        //封面
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, coach.coach_bighead_rectangle_pic_url,
                (ImageView) holder.getView(R.id.image_coach_icon_url), R.drawable.ic_place_hold_practice);
        //老师名字
        holder.setText(R.id.tv_coach_name, coach.coach_fullname);
        //背景色
        if (coach.isSelected()) {
            // Six hex digits carry no alpha, so both colors are opaque. Only isSelected picks
            // which one a cell gets, so cells must be redrawn whenever the selection moves.
            holder.setBackgroundColor(R.id.layout, Color.parseColor("#" + "41b3b5"));
        } else {
            holder.setBackgroundColor(R.id.layout, Color.parseColor("#" + "f3f2f8"));
        }
    }

}
