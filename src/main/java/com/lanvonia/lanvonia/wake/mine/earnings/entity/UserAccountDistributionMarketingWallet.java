/*
 * Holds one user's id and wallet balance; it is Serializable, and @Keep stops the shrinker from
 * removing or renaming it.
 */
package com.lanvonia.lanvonia.wake.mine.earnings.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

@Keep
public class UserAccountDistributionMarketingWallet implements Serializable {
    public long user_id;
    /**
     * BigDecimal keeps decimal amounts exact, with no binary floating-point rounding.
     */
    public BigDecimal user_distribution_marketing_wallet_balance;
}
