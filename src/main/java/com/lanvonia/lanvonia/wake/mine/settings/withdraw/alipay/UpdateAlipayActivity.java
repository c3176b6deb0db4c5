/*
 * Screen for replacing an existing Alipay account. It uses the base input and validation but
 * always labels the button "完成" and submits through submitAlipayAccount. On success it updates the
 * cached user account and closes. On code 4011 it starts the update-specific mobile verification
 * and closes itself.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay;

import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.bean.user.SetAlipayResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.WithdrawConstants;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.CheckMobileActivity;

/**
 * 修改支付宝信息
 */
public class UpdateAlipayActivity extends BaseAlipayActivity {
    public static void start(Context context, String smsCode) {
        Intent intent = new Intent(context, UpdateAlipayActivity.class);
        intent.putExtra(WithdrawConstants.SMS_CODE_EXTRA, smsCode);
        context.startActivity(intent);
    }

    @Override
    protected String initUploadManager() {
        // Fixed label, because this flow never branches into pay-password setup.
        return "完成";
    }

    @Override
    protected void submitAccount(String alipayAccount) {
        updateAccount(alipayAccount);
    }

    private void updateAccount(String alipayAccount) {
        UserAccount account = UserSession.getInstance().getUserAccount();
        // Uses the update endpoint rather than the bind endpoint used by SetAlipayActivity, with
        // the same four arguments.
        WithdrawApi.WithdrawBindApi.submitAlipayAccount(account.mobile_number, getSmsCode(), alipayAccount,
                "alipay", new ApiCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        showToast("设置支付宝账号成功");
                        SetAlipayResp resp = GsonHolder.GSON.fromJson(s, SetAlipayResp.class);
                        UserAccount userAccount = UserSession.getInstance().getUserAccount();
                        // Stores the display form returned by the server and marks an Alipay
                        // account as present before saving the account back to the session.
                        userAccount.u_alipay_account_show = resp.u_alipay_account_show;
                        userAccount.hasAlipayAccount = 1;
                        UserSession.getInstance().setUserAccount(userAccount);

                        finish();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if(e.code == 4011) {
                            showToast("操作超时，请重新设置");
                            CheckMobileActivity.startUpdateAlipay(UpdateAlipayActivity.this);
                            // Closes itself after starting verification, so this screen is not
                            // left behind the verification screen.
                            finish();
                        } else {
                            super.onApiError(e);
                        }
                    }
                });
    }
}
