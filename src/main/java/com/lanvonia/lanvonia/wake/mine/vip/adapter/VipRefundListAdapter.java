/*
 * Binds SvipEncouragement entries for the refund list: a highlighted HTML title built from the two
 * activity conditions, the join and start dates, and a status text. convert casts each item and
 * delegates to bindItem. Each row registers clicks on bottom_view_layout and lef_button, so the
 * hosting activity's onItemChildClick receives them.
 */
package com.lanvonia.lanvonia.wake.mine.vip.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.utils.DateUtils;

public class VipRefundListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {

        bindItem(baseViewHolder, (SvipEncouragement) o);

    }

    public VipRefundListAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(BaseViewHolder holder, SvipEncouragement encouragement) {

        // The top spacer is hidden only on the row at adapter position 0.
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.top_view, true);
        } else {
            holder.setGone(R.id.top_view, false);
        }
        if (!TextUtils.isEmpty(buildTitleHtml(encouragement)))
            holder.setText(R.id.activity_title, Html.fromHtml(buildTitleHtml(encouragement)));
        holder.setText(R.id.activity_participate_time_tv, DateUtils.formatDate(encouragement.activity_svip_encouragement2user_create_at));
        holder.setText(R.id.activity_start_time_tv, DateUtils.formatDate(encouragement.activity_svip_encouragement2user_start_at));
        // A hasStarted of 2 shows not started. For hasStarted 1 the status code picks the text: 1
        // and 8 both show in progress, 2 shows target reached, 3 shows not reached, and 4 to 7
        // show reached with a withdrawal or extension state. Other codes set no text.
        if (encouragement.hasStarted == 2) {
            holder.setText(R.id.activity_status, "未开始");
        } else if (encouragement.hasStarted == 1) {
            switch (encouragement.activity_svip_encouragement2user_status) {
                case 1:
                    holder.setText(R.id.activity_status, "进行中");
                    break;
                case 2:
                    holder.setText(R.id.activity_status, "已达标");
                    break;
                case 3:
                    holder.setText(R.id.activity_status, "未达标");
                    break;
                case 4:
                    holder.setText(R.id.activity_status, "已达标，提现中");
                    break;
                case 5:
                    holder.setText(R.id.activity_status, "已达标，已提现");
                    break;
                case 6:
                    holder.setText(R.id.activity_status, "已达标，提现失败");
                    break;
                case 7:
                    holder.setText(R.id.activity_status, "已达标，已延期");
                    break;
                case 8:
                    holder.setText(R.id.activity_status, "进行中");
                    break;

            }

        }


        holder.addOnClickListener(R.id.bottom_view_layout);
        holder.addOnClickListener(R.id.lef_button);


    }

    /**
     * Wraps condition_1 as a day count and condition_2 divided by 60 as minutes, each in colored
     * font tags; for example, 21 and 1800 read as reaching the target on 21 days with 30 minutes
     * each day.
     */
    private String buildTitleHtml(SvipEncouragement encouragement) {
        String title;
        title = "<font color='#41b3b5'>"
                + encouragement.activity_svip_encouragement_condition_1
                + "</font>天" + "达标，每天" + "<font color='#41b3b5'>" + encouragement.activity_svip_encouragement_condition_2 / 60
                + "</font>" + "分钟";

        return title;
    }
}
