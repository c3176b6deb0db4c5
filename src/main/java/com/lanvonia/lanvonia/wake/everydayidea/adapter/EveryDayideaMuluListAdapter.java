/*
 * Binds daily catalogue entries into rows with the rl_mulu container, outlining the current entry
 * and showing its thumbnail, new badge, title and phase. On the first bind of the current entry it
 * sets currentIndex and calls playDaily on the hosting EveryDayIdeaClassDetailActivity, so
 * mContext must be that activity.
 */
package com.lanvonia.lanvonia.wake.everydayidea.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayIdeaClassDetailActivity;
import com.lanvonia.lanvonia.wake.everydayidea.bean.DailySimpleVO;

public class EveryDayideaMuluListAdapter extends BaseQuickAdapter {
    /**
     * Cleared on the first bind of the current entry, so returning to that row later does not
     * start playback again.
     */
    private boolean pendingSelect = true;

    public EveryDayideaMuluListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object vo) {
        // Items must be DailySimpleVO, or this cast throws ClassCastException.
        bindItem(holder, (DailySimpleVO) vo);
    }

    protected void bindItem(BaseViewHolder holder, DailySimpleVO vo) {
        if (vo.getIsCurrent() == 1) {
            holder.getView(R.id.rl_mulu).setBackgroundResource(R.drawable.item_mulu_bian);
            if (pendingSelect) {
                pendingSelect = false;
                ((EveryDayIdeaClassDetailActivity)mContext).currentIndex = holder.getAdapterPosition();
                ((EveryDayIdeaClassDetailActivity)mContext).playDaily(vo, holder.getAdapterPosition());
            }
        } else {
            // Cleared explicitly because a recycled row may still carry the outline.
            holder.getView(R.id.rl_mulu).setBackground(null);
        }

        ImageLoader.getInstance().loadUrlCenterCropped(mContext, vo.getDirImg(), (ImageView) holder.getView(R.id.img_mulu));
        // Set in both branches so a recycled row never keeps a stale badge.
        if (vo.getIsNew() == 1) {
            holder.getView(R.id.img_bestnew).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_bestnew).setVisibility(View.GONE);
        }

        holder.setText(R.id.te_mulu_title, vo.getVedioName());
        holder.setText(R.id.te_mulu_date, vo.getPhase());
    }
}
