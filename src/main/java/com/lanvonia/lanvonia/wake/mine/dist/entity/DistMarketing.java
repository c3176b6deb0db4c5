/*
 * A distribution marketing link whose getters turn raw numeric fields into display text. isAnyVip
 * chooses between a single price or amount and a "min~max" range. getPrice and getAmount store
 * zero in place of any null field they read, so the first call changes the object. The ratio is a
 * whole-number percentage.
 */
package com.lanvonia.lanvonia.wake.mine.dist.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

@Keep
public class DistMarketing implements Serializable {

    /**
     * Deprecated, but isAnyVip still counts it and MyDistAdapter still matches it.
     */
    @Deprecated
    public static final int SOURCE_TYPE_VIP = 1;
    @Deprecated
    public static final int SOURCE_TYPE_LIVE_VIP = 2;
    /**
     * Types 3 to 6 are the values that DistCategoryPagerAdapter gives to its tabs.
     */
    public static final int SOURCE_TYPE_LIVE = 3;
    public static final int SOURCE_TYPE_COMPREHENSIVE = 4;
    public static final int SOURCE_TYPE_SVIP = 5;
    public static final int SOURCE_TYPE_PLAN = 6;

    public long id;
    public int user_distribution_marketing_link_ratio;
    public String user_distribution_marketing_link_title;
    public long user_distribution_marketing_link_create_at;
    public BigDecimal user_distribution_marketing_amount;
    public BigDecimal user_distribution_marketing_price;
    public int source_type;
    public String user_distribution_marketing_link_url;
    public String user_distribution_marketing_link_pic_url;
    public long user_distribution_marketing_link_browse_amount;
    public long user_id;
    public BigDecimal user_distribution_marketing_max_price;
    public BigDecimal user_distribution_marketing_min_amount;
    public BigDecimal user_distribution_marketing_max_amount;
    public BigDecimal user_distribution_marketing_min_price;
    public long source_id;

    /**
     * The purchase and sale totals are shown in MyDistAdapter rows.
     */
    public long bought_amount;
    public BigDecimal all_user_distribution_marketing_link_sale_record_amount;

    public String getPrice() {
        if (isAnyVip()) {
            if (user_distribution_marketing_min_price == null) {
                user_distribution_marketing_min_price = new BigDecimal(0);
            }
            if (user_distribution_marketing_max_price == null) {
                user_distribution_marketing_max_price = new BigDecimal(0);
            }
            // BigDecimal.equals also compares scale, so a minimum of 5.0 and a maximum of 5.00 are
            // not equal and give "5.0~5.00".
            if (user_distribution_marketing_min_price.equals(user_distribution_marketing_max_price)) {
                return String.valueOf(user_distribution_marketing_min_price);
            }
            // A minimum of 9.9 and a maximum of 19.9 give "9.9~19.9".
            return user_distribution_marketing_min_price + "~" + user_distribution_marketing_max_price;
        }
        // Items that are not VIP types use the single price field, defaulting to "0" when it is
        // missing.
        if (user_distribution_marketing_price == null) {
            user_distribution_marketing_price = new BigDecimal(0);
        }
        return String.valueOf(user_distribution_marketing_price);
    }

    public String getAmount() {
        if (isAnyVip()) {
            if (user_distribution_marketing_min_amount == null) {
                user_distribution_marketing_min_amount = new BigDecimal(0);
            }
            if (user_distribution_marketing_max_amount == null) {
                user_distribution_marketing_max_amount = new BigDecimal(0);
            }
            if (user_distribution_marketing_min_amount.equals(user_distribution_marketing_max_amount)) {
                return String.valueOf(user_distribution_marketing_min_amount);
            }
            return user_distribution_marketing_min_amount + "~" + user_distribution_marketing_max_amount;
        }
        if (user_distribution_marketing_amount == null) {
            user_distribution_marketing_amount = new BigDecimal(0);
        }
        return String.valueOf(user_distribution_marketing_amount);
    }

    public String getRatio() {
        // %% prints a literal percent sign, so a ratio of 15 gives "15%".
        return String.format("%s%%", user_distribution_marketing_link_ratio);
    }

    /**
     * True only for source types 5, 1 and 2.
     */
    public boolean isAnyVip() {
        return source_type == DistMarketing.SOURCE_TYPE_SVIP || source_type == DistMarketing.SOURCE_TYPE_VIP || source_type == DistMarketing.SOURCE_TYPE_LIVE_VIP;
    }
}
