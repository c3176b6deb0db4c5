/*
 * Fills rows of a list of WithdrawRecord items. convert writes a date and an amount into each
 * row's two text views. The item's own datetime and money fields are not read.
 */
package com.lanvonia.lanvonia.wake.mine.earnings.adapter;

import android.content.Context;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseListAdapter;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.wake.mine.earnings.entity.WithdrawRecord;

public class WithdrawRecordAdapter extends BaseListAdapter<WithdrawRecord> {
    public WithdrawRecordAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(AdapterViewHolder holder, WithdrawRecord item, int position) {
        // The text is the current time at bind time in "yyyy.MM.dd HH:mm" form, not item.datetime.
        holder.setText(R.id.withdraw_text_datetime, DateUtils.format(System.currentTimeMillis(), "yyyy.MM.dd HH:mm"));
        // The amount is position plus 100, so row 0 shows "100" and row 2 shows "102".
        holder.setText(R.id.withdraw_text_money, String.valueOf(position + 100));
    }

}
