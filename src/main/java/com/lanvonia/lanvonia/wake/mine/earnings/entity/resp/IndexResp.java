/*
 * Holds the earnings screen's data: the user's wallet and the smallest amount that may be
 * withdrawn, both read from the response.
 */
package com.lanvonia.lanvonia.wake.mine.earnings.entity.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.mine.earnings.entity.UserAccountDistributionMarketingWallet;

import java.math.BigDecimal;

/**
 * 我的财富界面
 */
@Keep
public class IndexResp {
    public UserAccountDistributionMarketingWallet distribution_marketing_wallet;
    /**
     * BigDecimal, so comparing a balance against this minimum has no rounding error.
     */
    public BigDecimal distribution_marketing_minimum_withdrawal_amount;
}
