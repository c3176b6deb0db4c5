/*
 * Sets a new withdrawal password after SMS verification, reusing BaseSetPwdActivity for the
 * two-entry form. It must be started through startWithSmsCode so that the code is in the intent.
 * submitPassword sends the account's mobile number, that code and the new password with mode pwd.
 * Success posts WithdrawPwdSetEvent, which the open CheckPwdActivity and WithdrawIntroActivity
 * listen for, and then finishes.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd;

import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.events.WithdrawPwdSetEvent;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.CheckMobileActivity;

import de.greenrobot.event.EventBus;

public class ForgetPwdActivity extends BaseSetPwdActivity {

    public static void startWithSmsCode(final Context context, String smscode) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        // The key smscode must match the one initUploadManager reads.
        intent.putExtra("smscode", smscode);
        context.startActivity(intent);
    }

    @Override
    protected void submitPassword(String pwd) {
        WithdrawApi.WithdrawBindApi.submitSecretAccount(UserSession.getInstance().getUserAccount().mobile_number, initUploadManager(), pwd, "pwd", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                ForgetPwdActivity.this.showToast("设置密码成功");
                EventBus.getDefault().post(new WithdrawPwdSetEvent());
                ForgetPwdActivity.this.finish();
            }

            @Override
            protected void onApiError(ApiException e) {
                // Error code 4011 shows a toast, reopens the mobile check in forgot-password mode
                // and closes this form, so the user gets a fresh SMS code.
                if(e.code == 4011){
                    ForgetPwdActivity.this.showToast("操作超时，请重新设置");
                    CheckMobileActivity.startForgetPwd(ForgetPwdActivity.this);
                    ForgetPwdActivity.this.finish();
                }else{
                    // Any other code goes to ApiCallback's handler and the form stays open.
                    super.onApiError(e);
                }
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
