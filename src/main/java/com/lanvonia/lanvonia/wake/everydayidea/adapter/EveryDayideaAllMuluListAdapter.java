/*
 * Binds daily catalogue entries into rows, outlining the current entry and loading its thumbnail,
 * new badge, title and phase text. The first time the current entry is bound, the adapter stores
 * its position in currentIndex on the hosting EveryDayIdeaClassDetailActivity and calls playDaily
 * on it, so mContext must be that activity.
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

public class EveryDayideaAllMuluListAdapter extends BaseQuickAdapter {
    /**
     * Starts true, so each adapter instance triggers at most one automatic playDaily.
     */
    private boolean autoSelect = true;

    public EveryDayideaAllMuluListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object vo) {
        // Items must be DailySimpleVO, or this cast throws ClassCastException.
        bindItem(holder, (DailySimpleVO) vo);
    }

    protected void bindItem(BaseViewHolder holder, DailySimpleVO vo) {
        // The background is set or cleared on every bind because row views are recycled and could
        // otherwise keep an earlier row's outline.
        if (vo.getIsCurrent() == 1) {
            holder.getView(R.id.rl_allmulu).setBackgroundResource(R.drawable.item_mulu_bian);
            // autoSelect is cleared after the first selection, so a later rebind of the current
            // row, for example after scrolling back to it, does not call playDaily again.
            if (autoSelect) {
                autoSelect = false;
                ((EveryDayIdeaClassDetailActivity)mContext).currentIndex = holder.getAdapterPosition();
                ((EveryDayIdeaClassDetailActivity)mContext).playDaily(vo, holder.getAdapterPosition());
            }
        } else {
            holder.getView(R.id.rl_allmulu).setBackground(null);
        }

        ImageLoader.getInstance().loadUrlCenterCropped(mContext, vo.getDirImg(), (ImageView) holder.getView(R.id.img_mulu));
        // Only a value equal to 1 shows the badge; any other value hides it, which also resets
        // recycled rows.
        if (Integer.valueOf(vo.getIsNew()) == 1) {
            holder.getView(R.id.img_bestnew).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_bestnew).setVisibility(View.GONE);
        }

        holder.setText(R.id.te_mulu_title, vo.getVedioName());
        holder.setText(R.id.te_mulu_date, vo.getPhase());

    }
}
