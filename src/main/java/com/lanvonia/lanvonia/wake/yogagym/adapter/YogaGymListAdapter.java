/*
 * Binds venue beans to list rows that show a cover image, a name, an address and a collect mark
 * whose text, color and icon follow isCollection. A full bind goes through convertItem. A bind
 * with payloads goes through updateCollectMark instead and redraws only the mark, so a caller who
 * toggles isCollection and notifies the row with payload 520 avoids reloading the cover image.
 * Taps on the mark are registered as child clicks for the host to handle.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymBean;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

public class YogaGymListAdapter extends BaseQuickAdapter<YogaGymBean, BaseViewHolder> {
    /**
     * Passed as is to setGone for the mark view on every full bind. It defaults to true, and the
     * one-argument constructor replaces it with its argument.
     */
    private boolean hideCollectMark = true;
    private boolean showNewTag = false;

    @Override
    protected void convert(BaseViewHolder helper, YogaGymBean item) {
        convertItem(helper, item);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, YogaGymBean item, @NonNull List<Object> payloads) {
        updateCollectMark(helper, item, payloads);
    }

    public YogaGymListAdapter() {
        super(R.layout.view_yogagym_list_item);
        // Only this constructor sets the flag, which makes convertItem call setGone(true) on the
        // new icon. With the flag false the icon is never touched, so it keeps its layout default.
        showNewTag = true;
    }

    public YogaGymListAdapter(boolean visible) {
        super(R.layout.view_yogagym_list_item);
        this.hideCollectMark = visible;

    }

    /**
     * 更新每一项
     */
    protected void convertItem(BaseViewHolder helper, YogaGymBean item) {
        if (item == null) {
            return;
        }
        ImageView yogaImageView = helper.getView(R.id.iv_yogagym_bg);
        ImageLoader.getInstance().loadUrlTransformTop(mContext, item.coverImgUrl, yogaImageView, 4,
                R.drawable.ic_default_food_list);

        helper.setText(R.id.tv_yogagym_name, item.venueName);
        helper.setText(R.id.tv_yogagym_address, item.venueAddress);
        TextView tvCollect = helper.getView(R.id.tv_yogagym_mark);
        if (hideCollectMark) {
            helper.setGone(R.id.tv_yogagym_mark, true);
        } else {
            helper.setGone(R.id.tv_yogagym_mark, false);
        }
        if (showNewTag) {
            helper.setGone(R.id.iv_lesson_new, true);
        }
        // The three calls in each branch are repeated in updateCollectMark, so any change to the
        // mark's look has to be made in both places.
        if (item.isCollection) {
            tvCollect.setText("已收藏");
            tvCollect.setTextColor(Color.parseColor("#00D3CE"));
            ViewUtils.setCompoundDrawable(mContext, tvCollect, R.mipmap.icon_yogagym_mark, 1);
        } else {
            tvCollect.setText("收藏");
            tvCollect.setTextColor(Color.parseColor("#B2B6B6"));
            ViewUtils.setCompoundDrawable(mContext, tvCollect, R.mipmap.icon_yogagym_unmark, 1);
        }
        // Registers the mark as a child view, so its taps reach the item-child click listener with
        // this row's position rather than firing a row click.
        helper.addOnClickListener(R.id.tv_yogagym_mark);
    }

    /**
     * 更新收藏
     */
    protected void updateCollectMark(@NonNull BaseViewHolder helper, YogaGymBean item, @NonNull List<Object> payloads) {
        // Every payload is cast to Integer, so payloads must be Integers. Only 520 redraws the
        // mark, and any other value leaves the row as it was because no full bind happens here.
        for (Object taskName : payloads) {
            if ((Integer) taskName == 520) {
                TextView collect = helper.getView(R.id.tv_yogagym_mark);
                if (item.isCollection) {
                    collect.setText("已收藏");
                    collect.setTextColor(Color.parseColor("#00D3CE"));
                    ViewUtils.setCompoundDrawable(mContext, collect, R.mipmap.icon_yogagym_mark, 1);
                } else {
                    collect.setText("收藏");
                    collect.setTextColor(Color.parseColor("#B2B6B6"));
                    ViewUtils.setCompoundDrawable(mContext, collect, R.mipmap.icon_yogagym_unmark, 1);
                }
            }
        }
    }
}
