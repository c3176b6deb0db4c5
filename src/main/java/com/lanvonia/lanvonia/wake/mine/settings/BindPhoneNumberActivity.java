/*
 * Binds a mobile number to the signed-in account by SMS verification. "Get code" validates the
 * number, disables the button and posts a signed request; when the request succeeds, a countdown
 * task takes over the button. Submit checks the number, code and password in turn, verifies them
 * with the "bind" purpose, then writes the number and the returned energy data into the session
 * account, saves it, broadcasts an update and closes. The countdown task is cancelled on a resend
 * and on destroy.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.api.SmsApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.config.UrlConfig;
import com.lanvonia.lanvonia.events.AccountUpdateEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.user.EnergyNotifyCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.VerifyCountdownTask;

import de.greenrobot.event.EventBus;

import java.util.Map;

/*
功能描述：绑定手机号
*/
public class BindPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_auth_code_button)
    Button getAuthCodeButton;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.ok_button)
    Button okButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Held so a running countdown can be cancelled before a new one starts or when the activity is
     * destroyed.
     */
    private AsyncTask countdownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_number);

        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        leftButton.setOnClickListener(this);
        getAuthCodeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.get_auth_code_button:
                sendAuthCode();
                break;
            case R.id.ok_button:
                submitBind();
                break;
        }
    }

    //验证手机
    private boolean validatePhone() {

        String phoneNumber = editNumber.getText().toString();

        // An empty number and a number that fails the mobile-format check each get their own
        // toast, and the caller stops.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return false;
        } else if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return false;
        }
        return true;
    }

    private void sendAuthCode() {
        if (!validatePhone()) {
            return;
        }
        String url = UrlConfig.bindMobileSmsCodeUrl;
        // The base parameters from BaseActivity get the number added under "mn" before the whole
        // map is signed and encoded into the body.
        Map<String, String> params = getBaseParams();
        params.put("mn", editNumber.getText().toString());
        // The button is disabled before the request to block repeated taps. The error path enables
        // it again, and on success it is handed to the countdown task.
        getAuthCodeButton.setEnabled(false);

        HttpClient.post().url(url).content(RequestParams.encodeSignedBody(params)).build().execute(new ApiCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                getAuthCodeButton.setEnabled(true);
            }

            @Override
            public void onSuccess(String body) {
                // Any earlier countdown is stopped first so two tasks never drive the same button.
                cancelCountdown();
                // Running on THREAD_POOL_EXECUTOR keeps the countdown from waiting behind other
                // AsyncTasks on the default serial executor.
                countdownTask = new VerifyCountdownTask(getAuthCodeButton, "重新获取").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

    }



    /**
     * The checks run in order, and the first failure shows a toast and sends nothing; for example,
     * a valid number and code with password "abc12" (5 characters) stops at the length check.
     */
    private void submitBind(){
        if(!validatePhone()){
            return;
        }
        String code = editCode.getText().toString();
        if(TextUtils.isEmpty(code)){
            showToast(getString(R.string.code_error));
            return;
        }
        String password = editPassword.getText().toString();
        if(TextUtils.isEmpty(password)){
            showToast( getString(R.string.password_null));
            return;
        }
        if(password.length() < 6){
            showToast(getString(R.string.password_cn_6));
            return;
        }
        if(!PhoneUtils.isValidPassword(password)){
            showToast(getString(R.string.password_error));
            return;
        }
        final String number = editNumber.getText().toString();
        // No onError is overridden here, so a failed verification gets only the default
        // ApiCallback handling and the screen stays open.
        SmsApi.verifySmsCode(number,code, password,
                "bind", new ApiCallback() {
                    @Override
                    protected void onSuccess(String body) {
                        showToast("绑定成功");
                        com.orhanobut.logger.Logger.d((Object) body);
                        DKBean dkBean = GsonHolder.GSON.fromJson(body, DKBean.class);
                        onBindSuccess(dkBean, number);
                    }

                });

    }

    private void onBindSuccess(DKBean dkBean, String number) {
        // The session's account and detail objects are changed in place and then saved together,
        // so the stored copy holds both the new number and the new energy value.
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
        userAccount.mobile_number = number;
        userAccountDetail.ud_energy_value = dkBean.ud_energy_value;
        // The energy notice is cached and applied to the account before saveAccount, so the saved
        // account already carries it.
        EnergyNotifyCache.saveEnergyNotify(dkBean.energyTriggerBonusNotify);
        EnergyNotifyCache.applyEnergyNotifyToAccount(userAccount,dkBean.energyTriggerBonusNotify);
        UserSession.getInstance().saveAccount(userAccount,userAccountDetail);



        // Other screens listening on EventBus can reload the account before this one closes.
        EventBus.getDefault().post(new AccountUpdateEvent());
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the countdown from updating the button after the activity is gone.
        cancelCountdown();
    }
    private void cancelCountdown() {
        if(null != countdownTask) {
            // cancel(true) may interrupt the task; the reference is cleared only when this call
            // did the cancelling.
            if (!countdownTask.isCancelled()) {
                countdownTask.cancel(true);
                countdownTask = null;
            }
        }
    }
}
