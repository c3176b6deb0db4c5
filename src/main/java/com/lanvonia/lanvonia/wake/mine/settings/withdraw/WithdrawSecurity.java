/*
 * Contract for reading the SMS code and driving the pay-password setup step.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw;

public interface WithdrawSecurity {
    String getSmsCode(); // 获取短信验证码
    boolean needsSetPayPwd();  // 是否需要设置支付密码
    void openSecuritySetup();  // 打开账号设置相关页面
}
