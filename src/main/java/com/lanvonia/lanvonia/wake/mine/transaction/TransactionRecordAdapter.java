/*
 * Adapter that fills one item layout per TransactionRecord with the amount text, the title and the
 * creation time after a fixed label. convert only forwards to convertRecord, which is protected,
 * so a subclass can override how a row is filled.
 */
package com.lanvonia.lanvonia.wake.mine.transaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class TransactionRecordAdapter extends BaseQuickAdapter<TransactionRecord, BaseViewHolder> {

    public TransactionRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionRecord item) {
        TransactionRecord record = item;
        convertRecord(helper, record);
    }

    protected void convertRecord(BaseViewHolder helper, TransactionRecord record) {
        helper.setText(R.id.transaction_record_money_tv, record.getMoneyText());
        helper.setText(R.id.transaction_record_title_tv, record.user_transaction_record_title);
        helper.setText(R.id.transaction_record_datetime_tv, "交易时间："+record.getDatetimeText());
    }
}
