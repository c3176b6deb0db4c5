/*
 * Fills a row with an SVIP offer's price, amount and "返" ratio label. Unlike DistMarketingAdapter
 * it shows no title and never loads a URL. The image is always the bundled SVIP drawable.
 */
package com.lanvonia.lanvonia.wake.mine.dist.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseItemAdapter;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class SvipMarketingAdapter extends BaseItemAdapter<DistMarketing> {

    public SvipMarketingAdapter(Context mContext, int resId) {
        super(mContext, resId);
    }

    @Override
    public void convert(AdapterViewHolder holder, DistMarketing item, int position) {
        // For an SVIP item, getPrice yields a range such as "10~20", or a single value when the
        // minimum equals the maximum.
        holder.setText(R.id.dist_text_price, item.getPrice());
        holder.setText(R.id.dist_text_amount, item.getAmount());
        holder.setText(R.id.dist_text_ratio, "返" + item.getRatio());

        ImageView ivImage = (ImageView) holder.getView(R.id.dist_image);
        ivImage.setImageResource(R.drawable.dist_my_dist_svip);
    }
}
