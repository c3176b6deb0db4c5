/*
 * Binds each purchase record of a distribution link into a list row: buyer nickname, avatar, and a
 * time label followed by "购买". convert only forwards to convertBoughtAmount, so a subclass can
 * replace the row binding without touching the base adapter. Clicks on the avatar reach the host's
 * child-click listener, not the row click. formatOrderTime is static and shows a time for today's
 * orders and a date otherwise.
 */
package com.lanvonia.lanvonia.wake.mine.dist.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistBoughtAmount;

public class BoughtAmountAdapter extends BaseQuickAdapter<DistBoughtAmount, BaseViewHolder> {

    public BoughtAmountAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistBoughtAmount item) {
        convertBoughtAmount(helper, item);
    }

    protected void convertBoughtAmount(BaseViewHolder helper, DistBoughtAmount item) {
        helper.setText(R.id.dist_bought_user_nickname, item.nickname);
        helper.setText(R.id.dist_bought_time, formatOrderTime(item.order_paid_at) + " 购买");
    
        ImageView ivAvatar = helper.getView(R.id.dist_bought_user_icon);
        // user_head is both the placeholder shown while loading and the image shown if the URL
        // fails to load.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.u_icon_url, ivAvatar, R.mipmap.user_head);
        // Registers the avatar as a child click target of the BaseQuickAdapter.
        helper.addOnClickListener(R.id.dist_bought_user_icon);
    }

    // order_paid_at is in seconds; today's orders show only the time
    public static String formatOrderTime(long orderPaidAt) {
        // DateUtils works in milliseconds, so the seconds value is scaled first; 90 becomes 90000.
        orderPaidAt = orderPaidAt * 1000;
        if (DateUtils.isToday(orderPaidAt)) {
            return DateUtils.formatTime(orderPaidAt, "HH:mm");
        } else {
            return DateUtils.formatTime(orderPaidAt, "yyyy.MM.dd");
        }
    }
}
