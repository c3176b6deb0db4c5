/*
 * Binds a phone number to the signed-in account after a third-party login, using an SMS or voice
 * verification code. Three text-change listeners and a click switch gate the actions: the
 * field-watchers enable the submit and resend controls, and onClick dispatches to sendPhoneCode,
 * sendVoiceCode or bindPhone. All three re-read and digit-strip the phone field into the shared
 * phoneNumber field before validating it. A successful code request starts a single 60-second
 * countdown that owns the resend label. A successful bind writes the number and the returned
 * energy value into the cached session, posts an event and closes the screen.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.api.SmsApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.user.EnergyNotifyCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.NumberFormatEditText;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 第三方登录手机号绑定
 */
public class ThirdLoginBindPhoneActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; each stays null until that call runs.
     */
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.phone_num_ed)
    NumberFormatEditText phoneNumEd;
    @BindView(R.id.num_del)
    ImageView numDel;
    @BindView(R.id.code_vertify_ed)
    EditText codeVertifyEd;
    @BindView(R.id.get_phone_code)
    Button getPhoneCodeBtn;
    @BindView(R.id.reGetCode)
    TextView reGetCode;
    @BindView(R.id.code_del)
    ImageView codeDel;
    @BindView(R.id.voice_code_layout)
    LinearLayout voiceCodeLayout;

    /**
     * Digits-only number from the last send or bind attempt; handleBindSuccess reads it, so it
     * must still hold the number that was bound.
     */
    private String phoneNumber;
    /**
     * At most one live timer is kept here; initUploadManager replaces it and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ThirdLoginBindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin_bind_phone);
        // Must run before initViews, which dereferences the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);
        initViews();
    }

    /**
     * The activity itself handles the click targets, so onClick must cover each id registered
     * here; resend stays disabled until the phone watcher sees enough characters.
     */
    private void initViews() {
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setTitle("绑定手机号");
        numDel.setOnClickListener(this);
        getPhoneCodeBtn.setOnClickListener(this);
        phoneNumEd.addTextChangedListener(phoneNumWatcher);
        codeVertifyEd.addTextChangedListener(codeWatcher);
        reGetCode.setEnabled(false);
        codeDel.setOnClickListener(this);
        reGetCode.setOnClickListener(this);
        voiceCodeLayout.setOnClickListener(this);
    }

    /**
     * Toggles the phone clear icon and recomputes whether submit and resend are enabled on every
     * edit of the phone field.
     */
    TextWatcher phoneNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence.length() == 0) {
                numDel.setVisibility(View.GONE);
            } else {
                numDel.setVisibility(View.VISIBLE);
            }
            String code_str = codeVertifyEd.getText().toString();
            // Counts raw field characters, not digits: for example 13 characters with a
            // 6-character code enables submit, while 12 characters disables it whatever the code
            // holds.
            if (charSequence.length() >= 13 && code_str.length() >= 6) {
                getPhoneCodeBtn.setEnabled(true);
                getPhoneCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
            } else {
                getPhoneCodeBtn.setEnabled(false);
                getPhoneCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
            }
            // Resend follows only the phone length; the text colour is the same in both branches,
            // so only the enabled state changes.
            if (charSequence.length() >= 13) {
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setEnabled(true);
            } else {
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Mirrors the phone watcher for the code field, so submit is re-evaluated whichever field the
     * user edits last.
     */
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence.length() > 0) {
                codeDel.setVisibility(View.VISIBLE);
            } else {
                codeDel.setVisibility(View.GONE);
            }
            String phone_str = phoneNumEd.getText().toString();
            // Strips every non-digit, so "138 0013 8000" counts as 11 digits and, with a
            // 6-character code, enables submit.
            phone_str = phone_str.replaceAll("\\D", "");
            if (charSequence.length() >= 6 && phone_str.length() >= 11) {
                getPhoneCodeBtn.setEnabled(true);
                getPhoneCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
            } else {
                getPhoneCodeBtn.setEnabled(false);
                getPhoneCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Null check covers the case where no code was ever requested before this is called.
     */
    private void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * Requests an SMS code for the digit-stripped number; empty or invalid input shows a toast and
     * sends nothing, which leaves resend disabled by onClick until the user edits the phone field.
     */
    private void sendPhoneCode() {
        String url = ApiEndpoints2.bindMobileSmsCodeUrl;
        phoneNumber = phoneNumEd.getText().toString();
        phoneNumber = phoneNumber.replaceAll("\\D", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }

        // The request is tagged with its URL and the signed body carries the number under "mn".
        Map<String, String> params = getBaseParams();
        params.put("mn", phoneNumber);
        HttpClient.post().tag(url)
                .url(url)
                .content(RequestParams.encodeSignedBody(params))
                .build()
                .execute(new ApiCallback() {
                    @Override
                    public void onApiError(ApiException e) {
                        // Error code 4003 gets its own explanatory toast instead of the default
                        // ApiCallback handling.
                        if (e.code == 4003) {
                            showToast("该手机已注册，请更换未注册的新手机号。如果您希望更换为该手机号，请先解绑该手机号，之后再尝试绑定。");
                        } else {
                            super.onApiError(e);
                        }
                        // onClick disabled resend before the request, so every API error must
                        // re-enable it to allow a retry.
                        reGetCode.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String response) {
                        reGetCode.setEnabled(true);
                        ToastUtils.show("获取验证码成功");
                        // The countdown starts only after the server accepts the request.
                        initUploadManager();
                    }
                });
    }

    /**
     * Runs a 60 s countdown with 1 s ticks on the resend label; for example 59000 ms remaining
     * shows "59s". On finish resend is re-enabled and the voice-code option appears.
     */
    private void initUploadManager() {
        // Cancels any earlier timer so two countdowns never write the same label.
        cancelCountDown();
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                reGetCode.setEnabled(false);
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reGetCode.setText("再次发送");
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setEnabled(true);
                voiceCodeLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Same validation as the SMS path, then a signed voice-code request with 10 s connect, read
     * and write timeouts and a cancelable loading dialog.
     */
    private void sendVoiceCode() {
        phoneNumber = phoneNumEd.getText().toString();
        phoneNumber = phoneNumber.replaceAll("\\D", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return; //phone不为手机号或手机号为空
        }
        if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }
        showCancelableLoading();
        Map<String, String> params = getLegacyParams();
        params.put("mn", phoneNumber);
        String data = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.bindMobileAudioSmsCodeUrl).content(data).build()
                .connTimeout(10000).readTimeout(10000).writeTimeout(10000)
                .execute(new ApiCallback() {
                    @Override
                    public void onError(Exception ex) {
                        // Clears the loading dialog and re-enables resend so the user can try
                        // again after a transport failure.
                        super.onError(ex);
                        dismissLoading();
                        reGetCode.setEnabled(true);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        dismissLoading();
                        ToastUtils.show("语音验证码发送成功");
                        initUploadManager();
                    }
                });
    }

    /**
     * Submits the phone and code with the "bind" action; the code must be non-empty and at least 6
     * characters, with field errors shown on the code input otherwise.
     */
    private void bindPhone() {
        phoneNumber = phoneNumEd.getText().toString();
        phoneNumber = phoneNumber.replaceAll("\\D", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return; //phone不为手机号或手机号为空
        }
        if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }
        String password = codeVertifyEd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            codeVertifyEd.setError(getString(R.string.code_null));
            return;
        }
        if (password.length() < 6) {
            codeVertifyEd.setError(getString(R.string.code_error));
            return;
        }
        SmsApi.sendSmsCode(phoneNumber, password, null, "bind", new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                showToast("绑定成功");
                // The success body is parsed as a DKBean to carry the updated energy value and
                // bonus notice into handleBindSuccess.
                DKBean dkBean = GsonHolder.GSON.fromJson(response, DKBean.class);
                handleBindSuccess(dkBean);
            }
        });

    }

    /**
     * Mutates the session's cached account and detail objects in place, so both must already exist
     * for a signed-in user.
     */
    private void handleBindSuccess(DKBean dkBean) {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
        userAccount.mobile_number = phoneNumber;
        // Sets the emptyPasswd flag to 1 on the cached account alongside the new number.
        userAccount.emptyPasswd = 1;

        userAccountDetail.ud_energy_value = dkBean.ud_energy_value;

        EnergyNotifyCache.saveEnergyNotify(dkBean.energyTriggerBonusNotify);
        EnergyNotifyCache.applyEnergyNotifyToAccount(userAccount, dkBean.energyTriggerBonusNotify);
        // Persisted only after both the number and energy fields are updated, so saved state
        // reflects the bind as a whole.
        UserSession.getInstance().saveAccount(userAccount, userAccountDetail);
        // Broadcasts the new energy value so other screens can refresh before this one finishes.
        EventBus.getDefault().post(new LessonEvent2(dkBean.ud_energy_value));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer touch views of a destroyed activity.
        cancelCountDown();
    }

    /**
     * The get_phone_code button submits the bind; the two code-request branches disable resend and
     * hide the voice option at once to block repeat taps until a callback or the timer restores
     * them.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.num_del:
                phoneNumEd.setText("");
                break;
            case R.id.get_phone_code:
                bindPhone();
                break;
            case R.id.code_del:
                codeVertifyEd.setText("");
                break;
            case R.id.reGetCode:
                sendPhoneCode();
                reGetCode.setEnabled(false);
                voiceCodeLayout.setVisibility(View.GONE);
                break;
            case R.id.voice_code_layout:
                sendVoiceCode();
                reGetCode.setEnabled(false);
                voiceCodeLayout.setVisibility(View.GONE);
                break;

        }
    }
}
