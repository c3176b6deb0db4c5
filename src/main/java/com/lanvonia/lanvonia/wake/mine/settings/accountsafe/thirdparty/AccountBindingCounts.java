/*
 * Serializable holder of bound-account counts per platform, plus one nickname string.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe.thirdparty;

import java.io.Serializable;

public class AccountBindingCounts implements Serializable{
    public int qqAccounts;
    public int weixinAccounts;
    public int weiboAccounts;
    public int huaWeiAccounts;
    public String weixinNickName;
}
