/*
 * Renders one row per plan day, where each item is the number shown in that day's circle.
 * setProgress stores the unlocked and practiced day counts. Each bound row compares its adapter
 * position with those counts to show a green numbered circle, a practiced icon or a lock.
 * setProgress does not refresh any rows, so it must run before binding or be followed by a
 * data-set notification.
 */
package com.lanvonia.lanvonia.wake.practice.customized.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class CustomizedMinePlanDetailAdapter extends BaseQuickAdapter {

    private int unlockedCount;// 解锁到第几天
    private int practicedCount;// 练到了第几天
    public CustomizedMinePlanDetailAdapter(int layoutResId) {
        super(layoutResId);
    }
    public void setProgress(int unlockedCount, int practicedCount){
        this.unlockedCount = unlockedCount;
        this.practicedCount = practicedCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDayItem(helper, (Integer) item);
    }

    protected void bindDayItem(BaseViewHolder holder, Integer integer){
        // BaseViewHolder.setGone(id, true) makes the view visible and false hides it, so only the
        // last position loses line_ho.
        if(holder.getAdapterPosition()==getData().size()-1){//最后一个去掉竖线
            holder.setGone(R.id.line_ho, false);
        }else {
            holder.setGone(R.id.line_ho, true);
        }
        // Example: unlockedCount 3 and practicedCount 2 make positions 0 and 1 green with the
        // practiced icon, position 2 green without it, and position 3 onwards locked.
        if(holder.getAdapterPosition()<unlockedCount){//解锁
            holder.setText(R.id.unlock_tv, String.valueOf(integer));
            holder.getView(R.id.unlock_tv).setBackgroundResource(R.drawable.circle_appgreen);
            holder.getView(R.id.line_ho).setBackgroundColor(mContext.getResources().getColor(R.color.app_0ececa));
            if (holder.getAdapterPosition() < practicedCount) {//练到了
                holder.setGone(R.id.practiced_icon_img, true);
            } else {
                holder.setGone(R.id.practiced_icon_img, false);
            }
        }else {//未解锁
            // The text is cleared because a recycled row may still show an unlocked day's number.
            holder.setText(R.id.unlock_tv, "");
            holder.getView(R.id.unlock_tv).setBackgroundResource(R.drawable.customized_lock_icon);
            holder.setGone(R.id.practiced_icon_img, false);
            holder.getView(R.id.line_ho).setBackgroundColor(mContext.getResources().getColor(R.color.app_e3e3e3));
        }
    }
}
