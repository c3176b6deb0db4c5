/*
 * List adapter filled once from the given coach list. It binds each CoachBean's full name,
 * specialty and avatar, and Picasso loads the avatar only when its URL is non-empty.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Recommended coach rows: avatar, name and specialty. Rows need recommend_coach_icon,
 * recommend_coach_name and recommend_coach_specialty.
 */
public class RecommendCoachAdapter extends BaseListAdapter<CoachBean> {

    public RecommendCoachAdapter(Context context, int layoutId, List<CoachBean> coaches) {
        super(context, layoutId);
        setItems(coaches);
    }

    @Override
    public void convert(AdapterViewHolder holder, CoachBean item, int position) {
        holder.setText(R.id.recommend_coach_name, item.coach_fullname);
        holder.setText(R.id.recommend_coach_specialty, item.coach_specialty);
        ImageView icon = holder.getView(R.id.recommend_coach_icon);
        if (item.u_icon_url != null && !item.u_icon_url.isEmpty()) {
            Picasso.with(context).load(item.u_icon_url).into(icon);
        } else {
            // A reused row may still have a load pending for its previous coach; cancelling it and
            // clearing the image keeps that avatar from showing here.
            Picasso.with(context).cancelRequest(icon);
            icon.setImageDrawable(null);
        }
    }
}
