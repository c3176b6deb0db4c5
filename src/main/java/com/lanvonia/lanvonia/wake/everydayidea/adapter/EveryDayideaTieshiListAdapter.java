/*
 * Binds daily tip items into rows, showing the phase text and the tip rendered from HTML.
 */
package com.lanvonia.lanvonia.wake.everydayidea.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.everydayidea.bean.DailyTipVO;

/** 一日一念贴士列表 */
public class EveryDayideaTieshiListAdapter extends BaseQuickAdapter {

    public EveryDayideaTieshiListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object vo) {
        // Items must be DailyTipVO, or this cast throws ClassCastException.
        bindTip(holder, (DailyTipVO) vo);
    }

    /**
     * getTip() must not be null. When it is empty, te_tieshi_detail is cleared.
     */
    protected void bindTip(BaseViewHolder holder, DailyTipVO vo) {
        holder.setText(R.id.te_datesize, vo.getPhase());
        String detailcontent = vo.getTip();
        if (!detailcontent.isEmpty()) {
            // Html.fromHtml turns the tip's markup into styled text; the empty branch sets "" so a
            // recycled row does not keep an earlier tip.
            holder.setText(R.id.te_tieshi_detail, Html.fromHtml(detailcontent));
        } else {
            holder.setText(R.id.te_tieshi_detail, "");
        }
    }

}
