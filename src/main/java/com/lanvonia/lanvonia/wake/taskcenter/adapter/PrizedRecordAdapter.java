/*
 * Renders prize-record rows in the same item layout as exchange records. Each row maps
 * turntablePrizeType and status to the action button's label and enabled state.
 */
package com.lanvonia.lanvonia.wake.taskcenter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.taskCenter.PrizedRecordItem;
import com.lanvonia.lanvonia.utils.DateUtils;

public class PrizedRecordAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (PrizedRecordItem) item);
    }

    public PrizedRecordAdapter() {
        super(R.layout.view_exchangerecord_item);
    }

    protected void convertItem(BaseViewHolder helper, PrizedRecordItem item) {
        if (null == item) return;
        helper.setText(R.id.tv_exchange_title, item.turntablePrizeName);
        helper.setText(R.id.tv_exchange_date, DateUtils.format(item.createTime / 1000L));
        TextView tvExchange = helper.getView(R.id.tv_exchange);
        // Here status 1 is the open state: prize type 2 asks for an address and type 1 offers use.
        // Any other status shows the done label disabled. Types 3 and 4 are always usable, and
        // anything else shows "not won".
        if (item.turntablePrizeType == 2) {
            tvExchange.setText(item.status == 1 ? "填写地址" : "已填写");
            tvExchange.setEnabled(item.status == 1);
        } else if(item.turntablePrizeType == 1){
            tvExchange.setText(item.status == 1 ? "使用" : "已使用");
            tvExchange.setEnabled(item.status == 1);
        } else if (item.turntablePrizeType == 3 || item.turntablePrizeType == 4) {
            tvExchange.setText("使用");
            tvExchange.setEnabled(true);
        } else {
            tvExchange.setText("未中奖");
            tvExchange.setEnabled(false);
        }
        // Placed after all branches, so every row, whether its button is enabled or not, registers
        // tv_exchange for child clicks.
        helper.addOnClickListener(R.id.tv_exchange);
    }
}
