/*
 * Screen for binding an Alipay account for the first time. start passes the SMS code in the
 * intent. It listens on EventBus for FinishPageEvent so other screens can close it. On success it
 * updates the cached user account, then opens pay-password setup if that flow is unfinished, or
 * else closes.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvonia.lanvonia.bean.user.SetAlipayResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.events.FinishPageEvent;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.WithdrawConstants;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.CheckMobileActivity;

import de.greenrobot.event.EventBus;

public class SetAlipayActivity extends BaseAlipayActivity {

    public static void start(Context context, String smsCode) {
        Intent intent = new Intent(context, SetAlipayActivity.class);
        intent.putExtra(WithdrawConstants.SMS_CODE_EXTRA, smsCode);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, because of its method name and parameter type,
     * whenever a FinishPageEvent is posted.
     */
    public void onEventMainThread(FinishPageEvent event) {
        finish();
    }

    @Override
    protected String initUploadManager() {
        String nextString;

        // Label "下一步" when the pay-password flow is still needed after this step, "完成" when
        // binding is the last step.
        if (needsSetPayPwd()) {
            nextString = "下一步";
        } else {
            nextString = "完成";
        }
        return nextString;
    }

    @Override
    protected void submitAccount(String alipayAccount) {
        UserAccount account = UserSession.getInstance().getUserAccount();
        // Sends the user's mobile number, the SMS code from the intent, the entered account and
        // the channel "alipay".
        WithdrawApi.WithdrawBindApi.submitAlipayBind(account.mobile_number, getSmsCode(), alipayAccount,
                "alipay", new ApiCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        SetAlipayResp resp = GsonHolder.GSON.fromJson(s, SetAlipayResp.class);
                        onSetSuccess(resp.u_alipay_account_show);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Code 4011 sends the user back to mobile verification with a timeout
                        // toast; this screen stays open. Other errors go to the default handler.
                        if(e.code == 4011) {
                            showToast("操作超时，请重新设置");
                            CheckMobileActivity.start(SetAlipayActivity.this);
                        } else {
                            super.onApiError(e);
                        }
                    }
                });
    }

    private void onSetSuccess(String accountShow) {
        showToast("设置支付宝账号成功");
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        // The cached account is edited and then written back through setUserAccount, so later
        // session reads see the new Alipay state.
        userAccount.u_alipay_account_show = accountShow;
        userAccount.hasAlipayAccount = 1;
        UserSession.getInstance().setUserAccount(userAccount);

        // If the pay-password flow is unfinished but withdraw security is already bound,
        // openSecuritySetup does nothing and the screen stays open.
        if (needsSetPayPwd()) {
            openSecuritySetup();
        } else {
            finish();
        }
    }
}
