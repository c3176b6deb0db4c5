/*
 * One wallet transaction entry with display helpers. The amount is shown as the ready-made string
 * stored on the record. The creation time is formatted as year-month-day hour:minute. The
 * BigDecimal snapshot fields are kept on the record but not read here.
 */
package com.lanvonia.lanvonia.wake.mine.transaction;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.utils.DateUtils;

import java.math.BigDecimal;

@Keep
public class TransactionRecord {
    public long id;
    public long user_wallet_id;
    public String user_transaction_record_amount_str;
    public int user_transaction_record_type;
    public String user_transaction_record_title;
    public long user_transaction_record_create_at;
    public long order_id;
    public long order_split_detail_id;
    public BigDecimal user_wallet_record_snapshot_balance;
    public BigDecimal user_wallet_record_snapshot_all_balance;
    public BigDecimal user_distribution_marketing_wallet_record_snapshot_balance;

    public String getMoneyText() {
        return user_transaction_record_amount_str;
    }

    public String getDatetimeText() {
        // The stored time is multiplied by 1000, so it is treated as seconds and passed on as
        // milliseconds; e.g. 60 becomes 60000.
        return DateUtils.format(user_transaction_record_create_at * 1000L, "yyyy-MM-dd HH:mm");
    }
}
