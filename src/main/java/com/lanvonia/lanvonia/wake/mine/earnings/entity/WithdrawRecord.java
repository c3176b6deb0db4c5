/*
 * Holds one withdraw record's date-time and amount as plain strings.
 */
package com.lanvonia.lanvonia.wake.mine.earnings.entity;

import android.support.annotation.Keep;

@Keep
public class WithdrawRecord {
    public String datetime;
    public String money;

}
