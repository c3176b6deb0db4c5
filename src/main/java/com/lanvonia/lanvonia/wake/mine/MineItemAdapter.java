/*
 * Binds MineItemBean rows into a BaseQuickAdapter item layout: icon, title, intro text and colour,
 * and which of two corner markers is visible. The item's type code chooses the styling.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class MineItemAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MineItemBean item) {
        bindItem(helper, item);
    }

    public MineItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(BaseViewHolder holder, MineItemBean item) {
        holder.setImageResource(R.id.item_pic, item.drawableResource);
        holder.setText(R.id.item_title, item.title);

        // A null or empty intro still sets "", so a recycled row does not keep the previous row's
        // text.
        if (!TextUtils.isEmpty(item.intro)) {
            holder.setText(R.id.item_intro, item.intro);
        } else {
            holder.setText(R.id.item_intro, "");
        }
        // Only type 8 gets the green intro colour; every other type gets the grey one.
        if (item.type == 8) {
            holder.setTextColor(R.id.item_intro, mContext.getResources().getColor(R.color.appgreen));
        } else {
            holder.setTextColor(R.id.item_intro, mContext.getResources().getColor(R.color.app_text_a0a4a7));
        }

        // Types 2 and 13 show hot_img with their own background and hide the red hint whatever
        // showRedHint says. Any other type hides hot_img and shows the red hint only when
        // showRedHint is true.
        if (item.type == 2) {

            holder.setGone(R.id.hot_img, true);
            holder.getView(R.id.hot_img).setBackgroundResource(R.drawable.hot_pic);
            holder.setGone(R.id.red_hint_img, false);
        } else if (item.type == 13) {
            holder.setGone(R.id.hot_img, true);
            holder.getView(R.id.hot_img).setBackgroundResource(R.drawable.mine_vip_icon);
            holder.setGone(R.id.red_hint_img, false);

        } else {
            holder.setGone(R.id.hot_img, false);
            holder.setGone(R.id.red_hint_img, item.showRedHint);
        }
    }
}
