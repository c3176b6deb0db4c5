/*
 * Binds SvipEncouragement rows that show an activity date range and an auto-renew toggle, and
 * reports toggle taps through AutoRenewListener. convert casts each item and delegates to
 * bindItem. A tap does not change the item itself; it only passes the requested new state, so the
 * row's image changes only when the data is changed and the row is rebound.
 */
package com.lanvonia.lanvonia.wake.mine.vip.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.utils.DateUtils;

public class VipDelayListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (SvipEncouragement) o);
    }

    public VipDelayListAdapter(int layoutResId) {
        super(layoutResId);
    }


    public interface AutoRenewListener {
        void onAutoRenewChanged(int position, boolean autoRenew, SvipEncouragement data);
    }

    private AutoRenewListener autoRenewListener;

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public VipDelayListAdapter setAutoRenewListener(AutoRenewListener autoRenewListener) {
        this.autoRenewListener = autoRenewListener;
        return this;
    }

    protected void bindItem(final BaseViewHolder holder, final SvipEncouragement encouragement) {
        holder.setText(R.id.activity_time_tv, "活动日期：" + DateUtils.formatDate(encouragement.activity_svip_encouragement2user_start_at) + "~" + DateUtils.formatDate(encouragement.activity_svip_encouragement2user_end_at));


        // An auto_renew value of 1 shows the selected image, and any other value shows the
        // unselected one.
        if (encouragement.activity_svip_encouragement2user_auto_renew == 1) {
            holder.setBackgroundRes(R.id.img_btn, R.drawable.practice_select);
        } else {
            holder.setBackgroundRes(R.id.img_btn, R.drawable.practice_nomal);
        }
        holder.getView(R.id.img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggles the current auto-renew state
                boolean nextState = encouragement.activity_svip_encouragement2user_auto_renew != 1;
                // holder.getAdapterPosition() is read at tap time, so the position reflects where
                // the row currently sits.
                autoRenewListener.onAutoRenewChanged(holder.getAdapterPosition(), nextState, encouragement);
            }
        });

    }
}
