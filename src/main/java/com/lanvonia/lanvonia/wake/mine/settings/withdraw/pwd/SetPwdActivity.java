/*
 * Final step of the withdrawal-security setup. It sends the password collected by
 * BaseSetPwdActivity to the withdraw-bind API, tagged "pwd", along with the mobile number from
 * UserSession. On success it marks the session account as having a withdrawal password and posts
 * MarkerEventFifteen, which RealnameActivity listens for so it closes too, and then finishes.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd;

import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.events.MarkerEventFifteen;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.CheckMobileActivity;

import de.greenrobot.event.EventBus;

/**
 * Description：设置提现密码
 */

public class SetPwdActivity extends BaseSetPwdActivity {

  /**
   * The code travels in the "smscode" extra, the same key RealnameActivity.getSmsCode reads.
   */
  public static void start(Context context,String smsCode){
    Intent intent = new Intent(context,SetPwdActivity.class);
    intent.putExtra("smscode",smsCode);
    context.startActivity(intent);
  }

  @Override protected void submitPassword(String pwdStr) {
    WithdrawApi.WithdrawBindApi.submitSecretBind(UserSession.getInstance().getUserAccount().mobile_number,initUploadManager(),pwdStr,"pwd",new ApiCallback() {
      @Override protected void onSuccess(String json) {
        showToast("设置密码成功");
        UserAccount account = UserSession.getInstance().getUserAccount();
        // The changed account is written back to UserSession so that later reads of the session
        // see the flag set to 1.
        account.hasWithdrawCashSecurity = 1;
        UserSession.getInstance().setUserAccount(account);
        EventBus.getDefault().post(new MarkerEventFifteen());
        finish();
      }

      @Override protected void onApiError(ApiException e) {
        // For code 4011 the toast reports a timeout and the user is sent to CheckMobileActivity to
        // start again, while this screen stays open. Every other code falls to the default
        // handling.
        if(e.code == 4011){
          showToast("操作超时，请重新设置");
          CheckMobileActivity.start(SetPwdActivity.this);
        }else{
          super.onApiError(e);
        }
      }
    });
  }

  @Override protected String getConfirmTip() {
    return "确认提现密码(6位数字)";
  }

  @Override protected String getInputTip() {
    return "设置提现密码(6位数字)";
  }

  @Override protected String getTitleText() {
    return "设置密码";
  }
}
