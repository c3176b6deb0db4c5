/*
 * Lays out one sign-in day cell per ActivitySignRule. Each cell is sized to a seventh of the
 * usable width, and it shows either the reward amount or a signed stamp.
 */
package com.lanvonia.lanvonia.wake.taskcenter.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.taskCenter.ActivitySignRule;
import com.lanvonia.lanvonia.utils.DisplayUtil;

public class SignDateAdapter extends BaseQuickAdapter {

    /**
     * Computed once per adapter: screen width minus 50dp, split into seven columns with integer
     * division. Example: a 1080 px screen with 50dp at 150 px gives 930 / 7 = 132 px per cell,
     * dropping 6 px.
     */
    private int columnWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(50)) / 7;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ActivitySignRule) item);
    }

    public SignDateAdapter() {
        super(R.layout.view_sign_date_item);
    }

    protected void convertItem(BaseViewHolder helper, ActivitySignRule item) {
        RelativeLayout layout = helper.getView(R.id.rl_date_item);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = columnWidth;
        layout.setLayoutParams(params);
        helper.setText(R.id.tv_energy_value, "+" + item.energyValue);
        // Unsigned days show the amount, plus the double badge only when doubled is 1. Signed days
        // hide the amount, which stays laid out as INVISIBLE, and show the double or plain stamp
        // instead.
        if (item.signed == 0) {
            helper.setVisible(R.id.tv_energy_value, true);
            helper.setVisible(R.id.iv_signed_bg, false);
            helper.setGone(R.id.iv_signed_double_tips, item.doubled == 1);
        } else {
            helper.setVisible(R.id.tv_energy_value, false);
            helper.setVisible(R.id.iv_signed_bg, true);
            helper.setGone(R.id.iv_signed_double_tips, false);
            if (item.doubled == 1) {
                helper.setImageResource(R.id.iv_signed_bg, R.mipmap.icon_sign_double);
            } else {
                helper.setImageResource(R.id.iv_signed_bg, R.mipmap.icon_signed);
            }
        }
        helper.setText(R.id.tv_sign_day, item.ruleName);
    }
}
