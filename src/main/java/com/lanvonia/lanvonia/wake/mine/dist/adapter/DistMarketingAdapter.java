/*
 * Fills one row of a BaseItemAdapter list from a marketing link. The row shows the title, price,
 * amount and a "返" ratio label, all taken from DistMarketing's text getters. The link's picture is
 * loaded center-cropped.
 */
package com.lanvonia.lanvonia.wake.mine.dist.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseItemAdapter;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class DistMarketingAdapter extends BaseItemAdapter<DistMarketing> {

    public DistMarketingAdapter(Context mContext, int resId) {
        super(mContext, resId);
    }

    @Override
    public void convert(AdapterViewHolder holder, DistMarketing item, int position) {
        holder.setText(R.id.dist_title, item.user_distribution_marketing_link_title);
        // getPrice and getAmount give a "min~max" range for VIP-type items and a single value for
        // other items.
        holder.setText(R.id.dist_text_price, item.getPrice());
        holder.setText(R.id.dist_text_amount, item.getAmount());
        // A ratio of 10 shows as "返10%".
        holder.setText(R.id.dist_text_ratio, "返" + item.getRatio());

        ImageView ivImage = (ImageView) holder.getView(R.id.dist_image);
        ImageLoader.getInstance().loadUrlCenterCropped(context, item.user_distribution_marketing_link_pic_url, ivImage);
    }
}
