/*
 * Sets a new withdrawal password when the old one is known. CheckPwdActivity starts it with the
 * verified old password, and submitPassword sends the old and new passwords together with mode
 * changePwd.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd;

import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;

public class ResetPwdActivity extends BaseSetPwdActivity {

    public static void startWithOldPwd(Context context, String oldPwd) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(OLD_PWD_KEY, oldPwd);
        context.startActivity(intent);
    }

    /**
     * Key shared by startWithOldPwd and submitPassword; the old password travels in the intent
     * extras.
     */
    public static final String OLD_PWD_KEY = "old_pwd";

    @Override
    protected void submitPassword(String pwd) {
        WithdrawApi.WithdrawBindApi.submitSecretPair(getIntent().getStringExtra(OLD_PWD_KEY), pwd, "changePwd", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                ResetPwdActivity.this.showToast("设置密码成功");
                ResetPwdActivity.this.finish();
            }
        });
    }

    @Override
    protected String getConfirmTip() {
        return "确认新提现密码(6位数字)";
    }

    @Override
    protected String getInputTip() {
        return "输入新提现密码(6位数字)";
    }

    @Override
    protected String getTitleText() {
        return "修改提现密码";
    }

}
