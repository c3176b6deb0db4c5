/*
 * Item adapter filled from the given history list; it binds each entry's title, type text and
 * creation date.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseItemAdapter;
import com.lanvonia.lanvonia.bean.VipHistoryBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Voucher (VIP reward) history: title, type and date of each entry. Items need
 * voucher_history_title, voucher_history_type and voucher_history_date.
 */
public class VipHistoryAdapter extends BaseItemAdapter<VipHistoryBean> {

    public VipHistoryAdapter(Context context, int layoutResId, List<VipHistoryBean> histories) {
        super(context, layoutResId);
        setData(histories);
    }

    @Override
    public void convert(AdapterViewHolder holder, VipHistoryBean item, int position) {
        holder.setText(R.id.voucher_history_title, item.log_user_vip_title);
        holder.setText(R.id.voucher_history_type, item.log_user_vip_type_str);
        // The creation time is taken as seconds, turned into long milliseconds and shown as a day
        // in the device's default time zone; a new formatter is built for each row.
        holder.setText(R.id.voucher_history_date, new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
                .format(new Date(item.log_user_vip_create_at * 1000L)));
    }
}
