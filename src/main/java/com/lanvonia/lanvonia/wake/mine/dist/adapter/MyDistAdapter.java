/*
 * Binds the current user's own distribution links into list rows. Each row shows the title, price,
 * and the purchase, view and sale counts. VIP, live-VIP and SVIP sources show a fixed bundled
 * drawable, while any other source type loads the link's picture URL. The bought-amount area is a
 * child click target, so taps on it reach the host's child-click listener.
 */
package com.lanvonia.lanvonia.wake.mine.dist.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class MyDistAdapter extends BaseQuickAdapter<DistMarketing, BaseViewHolder> {

    public MyDistAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistMarketing item) {
        convertMarketing(helper, item);
    }

    protected void convertMarketing(BaseViewHolder helper, DistMarketing item) {
        helper.setText(R.id.dist_title, item.user_distribution_marketing_link_title);
        helper.setText(R.id.dist_text_price, item.getPrice());
        // bought_amount and the browse count are longs converted to plain digits, for example 42
        // becomes "42".
        helper.setText(R.id.dist_my_mydist_bought_amount, String.valueOf(item.bought_amount));
        helper.setText(R.id.dist_my_mydist_browse_amount, String.valueOf(item.user_distribution_marketing_link_browse_amount));
        // The sale amount is a BigDecimal, so it keeps its scale in the text: 12.50 shows as
        // "12.50".
        helper.setText(R.id.dist_my_dist_sale_amount, String.valueOf(item.all_user_distribution_marketing_link_sale_record_amount));

        ImageView ivImage = helper.getView(R.id.dist_image);
        // The deprecated SOURCE_TYPE_VIP is still matched here, so older records keep their
        // bundled image.
        if (item.source_type == DistMarketing.SOURCE_TYPE_VIP) {
            ivImage.setImageResource(R.drawable.dist_my_dist_vip);
        } else if (item.source_type == DistMarketing.SOURCE_TYPE_LIVE_VIP) {
            ivImage.setImageResource(R.drawable.dist_my_dist_live_vip);
        } else if (item.source_type == DistMarketing.SOURCE_TYPE_SVIP) {
            ivImage.setImageResource(R.drawable.dist_my_dist_svip);
        } else {
            ImageLoader.getInstance().loadUrlCenterCropped(mContext, item.user_distribution_marketing_link_pic_url, ivImage);
        }
        helper.addOnClickListener(R.id.dist_my_mydist_bought_amount_layout);
    }
}
