/*
 * Intent extra key used to pass the SMS code between withdraw screens.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw;

public class WithdrawConstants {
    public static final String SMS_CODE_EXTRA = "smscode";
}
