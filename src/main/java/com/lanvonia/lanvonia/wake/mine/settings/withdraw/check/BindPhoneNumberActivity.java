/*
 * Lets the user bind a mobile number. Once the number passes local checks, a code request is sent
 * and the code button starts a countdown. The typed code is then submitted with the number, and a
 * successful reply updates the cached account and energy data, saves the session, posts
 * AccountUpdatedEvent and opens the real-name step. The countdown task is the only state kept
 * across calls. The WithdrawSecurity methods expose the typed code and choose the next
 * security-setup screen.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.check;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.events.AccountUpdatedEvent;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.EnergyNotifyCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.VerifyCountdownTask;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.WithdrawSecurity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay.SetAlipayActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd.SetPwdActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.realname.RealnameActivity;

import de.greenrobot.event.EventBus;

/**
 * 绑定手机号
 */
public class BindPhoneNumberActivity extends BaseActivity implements WithdrawSecurity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_auth_code_button)
    Button getAuthCodeButton;
    @BindView(R.id.next_button)
    Button nextBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPhoneNumberActivity.class));
    }

    /**
     * Countdown running on the code button; it is null until the first code request and is
     * replaced on each later one.
     */
    private AsyncTask countdownTask;

    /**
     * The activity itself is the click listener for the back, code and next buttons, and their
     * taps are handled by view id in onClickEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity_bind_phone_number);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        leftButton.setOnClickListener(this);
        getAuthCodeButton.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        title.setText("绑定手机号");

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;

            case R.id.get_auth_code_button:
                requestAuthCode();
                break;

            case R.id.next_button:
                bindPhone();
                break;
        }
    }

    /**
     * Checks for an empty field first, then for a number PhoneUtils rejects, and shows a matching
     * toast for each failure; both callers stop when it returns false.
     */
    private boolean validatePhoneNumber() {
        String phoneNumber = editNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return false;
        }
        if (!PhoneUtils.isValidPhoneNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return false;
        }
        return true;
    }


    private void requestAuthCode() {
        // 验证手机号
        if (!validatePhoneNumber()) {
            return;
        }

        // 先给服务器提交手机号
        WithdrawApi.bindApi.submitMobileNumber(editNumber.getText().toString(), "smscode", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
            }
        });

        // The countdown starts right after the request is sent, without waiting for its reply.
        // Cancelling any earlier task first keeps two countdowns from driving the same button.
        cancelCountdown();
        countdownTask = new VerifyCountdownTask(getAuthCodeButton, "重新获取")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private void bindPhone() {
        // 验证手机号
        if (!validatePhoneNumber()) {
            return;
        }

        final String code = editCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.code_error));
            return;
        }

        // 验证码, 更新手机号
        final String number = editNumber.getText().toString();
        // The number is read once into a final local, so the callback uses exactly the number that
        // was sent even if the field is edited before the reply.
        WithdrawApi.bindApi.submitMobileCkc(number, code, "bind", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                showToast("绑定成功");
                Logger.d(data);
                // The reply is parsed as a DKBean; its energy value and bonus notify are copied
                // into the session in onBindSuccess.
                DKBean dkBean = GsonHolder.GSON.fromJson(data, DKBean.class);
                onBindSuccess(dkBean, number, code);
            }
        });
    }

    /**
     * Changes the session's account and detail objects in place and saves both together. Only
     * after that does it post AccountUpdatedEvent and move on.
     */
    private void onBindSuccess(DKBean bean, String number, String code) {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        UserAccountDetail accountDetail = UserSession.getInstance().getUserAccountDetail();
        userAccount.mobile_number = number;
        accountDetail.ud_energy_value = bean.ud_energy_value;
        EnergyNotifyCache.saveEnergyNotify(bean.energyTriggerBonusNotify);
        EnergyNotifyCache.applyEnergyNotifyToAccount(userAccount, bean.energyTriggerBonusNotify);
        UserSession.getInstance().saveAccount(userAccount, accountDetail);
        EventBus.getDefault().post(new AccountUpdatedEvent());
        // 去实名认证
        RealnameActivity.start(this, code);
        // The real-name screen is started before this one finishes, so Back from real-name does
        // not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }

    /**
     * Nulls the field only when it cancels a task; a task that was already cancelled stays
     * referenced until the next request replaces it.
     */
    private void cancelCountdown() {
        if (countdownTask != null && !countdownTask.isCancelled()) {
            countdownTask.cancel(true);
            countdownTask = null;
        }
    }

    /**
     * Returns the current text of the code field, which is empty if nothing was typed.
     */
    @Override
    public String getSmsCode() {
        return editCode.getText().toString();
    }

    /**
     * True while the account has not finished the pay-password flow.
     */
    @Override
    public boolean needsSetPayPwd() {
        return !UserSession.getInstance().getUserAccount().hasFinishSetPayPwdFlow();
    }

    /**
     * Opens the first missing step in the order real-name, Alipay account, withdraw security, and
     * passes the current code along. When all three are bound, nothing is started.
     */
    @Override
    public void openSecuritySetup() {
        UserAccount account = UserSession.getInstance().getUserAccount();
        if (!account.hasBindIdnumber()) {
            RealnameActivity.start(this, getSmsCode());
        } else if (!account.hasBindAlipayAccount()) {
            SetAlipayActivity.start(this, getSmsCode());
        } else if (!account.hasBindWithdrawCashSecurity()) {
            SetPwdActivity.start(this, getSmsCode());
        }
    }
}
