/*
 * Binds saved-venue rows from YogaGymCollectBean into view_yogagym_list_item, with cover image,
 * name and address. A mark button's visibility is fixed by the showMark flag passed to the
 * constructor.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymCollectBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class YogaGymCollectAdapter extends BaseQuickAdapter<YogaGymCollectBean, BaseViewHolder> {
    private boolean showMark = true;

    public YogaGymCollectAdapter(boolean showMark) {
        super(R.layout.view_yogagym_list_item);
        this.showMark = showMark;
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaGymCollectBean item) {
        bindCollect(helper, item);
    }

    protected void bindCollect(BaseViewHolder holder, YogaGymCollectBean collect) {
        if (collect == null) {
            return;
        }
        ImageView ivYogagymBg = holder.getView(R.id.iv_yogagym_bg);
        ImageLoader.getInstance().loadUrlTransformTop(mContext, collect.coverImgUrl, ivYogagymBg, 4, R.drawable.ic_default_food_list);
        holder.setText(R.id.tv_yogagym_name, collect.venueName);
        holder.setText(R.id.tv_yogagym_address, collect.venueAddress);
        // setGone(id, true) makes the view visible, so the mark shows exactly when showMark is
        // true.
        if (showMark) {
            holder.setGone(R.id.tv_yogagym_mark, true);
        } else {
            holder.setGone(R.id.tv_yogagym_mark, false);
        }
        // Registered even when the mark is hidden, but a gone view takes no taps, so the listener
        // only fires when showMark is true.
        holder.addOnClickListener(R.id.tv_yogagym_mark);
    }
}
