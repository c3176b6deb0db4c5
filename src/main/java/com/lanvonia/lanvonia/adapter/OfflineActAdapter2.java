/*
 * List adapter that binds each OfflineAct into the given row layout: the title text, the city and
 * address joined by a space, and the head picture loaded by Picasso.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.OfflineAct;
import com.squareup.picasso.Picasso;

/**
 * Offline activity rows: head picture, title, city and address. Rows need offline_act_image,
 * offline_act_title and offline_act_address.
 */
public class OfflineActAdapter2 extends BaseListAdapter<OfflineAct> {

    public OfflineActAdapter2(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(AdapterViewHolder holder, OfflineAct item, int position) {
        holder.setText(R.id.offline_act_title, item.offline_activity_title);
        holder.setText(R.id.offline_act_address, item.offline_activity_city + " " + item.offline_activity_address);
        ImageView image = holder.getView(R.id.offline_act_image);
        if (item.offline_activity_head_pic_url != null && !item.offline_activity_head_pic_url.isEmpty()) {
            Picasso.with(context).load(item.offline_activity_head_pic_url).into(image);
        } else {
            // Rows are reused, so a load still pending for the row's previous item is cancelled
            // and its picture cleared; without this, an old picture could appear under the new
            // item.
            Picasso.with(context).cancelRequest(image);
            image.setImageDrawable(null);
        }
    }
}
