/*
 * Wrapper whose single field carries the binding counts object.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe.thirdparty;

/**
 * 获取用户第三方账号绑定数量  数据类
 */

public class AccountSafeData {
    public AccountBindingCounts safeAccounts;
}
