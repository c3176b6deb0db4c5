/*
 * Renders exchangeable gifts from EnergyExchangeItem: the icon loaded from its URL, the name, and
 * the cost with the energy-value label appended, so 50 becomes "50能量值".
 */
package com.lanvonia.lanvonia.wake.taskcenter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.taskCenter.EnergyExchangeItem;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class EnergyExchangeAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (EnergyExchangeItem) item);
    }

    public EnergyExchangeAdapter() {
        super(R.layout.view_exchangegift_item);
    }

    protected void convertItem(BaseViewHolder helper, EnergyExchangeItem item) {
        if (null == item) return;
        ImageView ivTaskBg = helper.getView(R.id.iv_task_bg);
        ImageLoader.getInstance().loadUrlResourceCache(ivTaskBg.getContext(), item.iconUrl, ivTaskBg);
        helper.setText(R.id.tv_gift_name, item.name);
        helper.setText(R.id.tv_energy_value, item.energyValue + "能量值");
        // Registers tv_exchange as a child-click target, so the host's item-child click listener
        // receives the exchange tap together with this row's position.
        helper.addOnClickListener(R.id.tv_exchange);
    }
}
