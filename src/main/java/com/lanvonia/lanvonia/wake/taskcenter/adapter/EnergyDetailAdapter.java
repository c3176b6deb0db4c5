/*
 * Renders one energy-value history row per EnergyValueDetailItem: its title, its formatted
 * creation time, and a signed amount whose colour and sign come from the item's type.
 */
package com.lanvonia.lanvonia.wake.taskcenter.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.taskCenter.EnergyValueDetailItem;
import com.lanvonia.lanvonia.utils.DateUtils;

public class EnergyDetailAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (EnergyValueDetailItem) item);
    }

    public EnergyDetailAdapter() {
        super(R.layout.view_energyvalue_item);
    }

    protected void convertItem(BaseViewHolder helper, EnergyValueDetailItem item) {
        if (null == item) return;
        helper.setText(R.id.tv_exchange_title, item.name);
        helper.setText(R.id.tv_exchange_date, DateUtils.format(item.createTime));

        TextView energyValue = helper.getView(R.id.tv_energy_value);
        // Type 1 is shown as a gain in teal with a plus sign; every other type is shown as a
        // deduction in red. For example, energyValue 10 gives "+10" or "-10".
        if (item.type == 1) {
            energyValue.setTextColor(Color.parseColor("#0ADACF"));
            energyValue.setText("+" + item.energyValue);
        } else {
            energyValue.setTextColor(Color.parseColor("#DA2C0A"));
            energyValue.setText("-" + item.energyValue);
        }
    }
}
