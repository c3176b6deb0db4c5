/*
 * Renders exchange-record rows: product name, creation time, and one action button whose text and
 * enabled state depend on the record's type and status.
 */
package com.lanvonia.lanvonia.wake.taskcenter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.taskCenter.ExchangeRecordItem;
import com.lanvonia.lanvonia.utils.DateUtils;

public class ExchangeRecordAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ExchangeRecordItem) item);
    }

    public ExchangeRecordAdapter() {
        super(R.layout.view_exchangerecord_item);
    }

    protected void convertItem(BaseViewHolder helper, ExchangeRecordItem item) {
        if (null == item) return;
        helper.setText(R.id.tv_exchange_title, item.product2Name);
        // createTime is divided by 1000 before formatting, so 5000 becomes 5. EnergyDetailAdapter
        // passes its createTime without this step.
        helper.setText(R.id.tv_exchange_date, DateUtils.format(item.createTime / 1000L));
        helper.addOnClickListener(R.id.tv_exchange);
        TextView ivExchange = helper.getView(R.id.tv_exchange);
        // Types 3 and up always show an enabled "use" button and return before the status checks.
        // For types 1 and 2, status 0 enables the action, and any other status shows the done
        // label disabled. Types below 1 show "not won", disabled.
        if (item.type >= 3) {
            ivExchange.setText("使用");
            ivExchange.setEnabled(true);
            return;
        }
        if (item.type == 1) {
            ivExchange.setText(item.status == 0 ? "填写地址" : "已填写");
            ivExchange.setEnabled(item.status == 0 ? true : false);
        } else if (item.type == 2) {
            ivExchange.setText(item.status == 0 ? "使用" : "已使用");
            ivExchange.setEnabled(item.status == 0 ? true : false);
        } else {
            ivExchange.setText("未中奖");
            ivExchange.setEnabled(false);
        }
    }
}
