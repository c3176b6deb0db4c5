/*
 * Drives phone-number registration by SMS or voice code: the user types a phone number and a code,
 * two text watchers enable the submit and get-code controls, and clicks pass through onClick to
 * the network requests. A code request stores the digits-only number in phoneNumber and, on
 * success, starts a 60-second countdown that blocks new requests through isCountingDown.
 * submitRegister later sends that stored number with the code and device details. A server error
 * 4003 on the SMS request opens a dialog offering login instead, while a successful registration
 * is handed to the login handler, a LoginSuccessEvent is posted and the screen finishes.
 */
package com.lanvonia.lanvonia.wake.user.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.LoginSuccessEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.LoginResponseHandler;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ContextStrings;
import com.lanvonia.lanvonia.views.NumberFormatEditText;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.user.ADActivity;
import com.lanvonia.lanvonia.wake.user.login.LoginActivityNew;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar1;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivityNew extends BaseActivity implements View.OnClickListener {

    /**
     * Launches the screen without extras, so for screens opened this way the "extras" string read
     * in handleRegisterResult is null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivityNew.class);
        context.startActivity(intent);
    }

    /**
     * These view fields are injected by ButterKnife.bind in onCreate, so they are null until then
     * and must stay non-private for the generated binding to assign them.
     */
    @BindView(R.id.titleBar)
    CustomTitleBar1 titleBar;
    @BindView(R.id.registerPhNumEd)
    NumberFormatEditText registerPhNumEd;
    @BindView(R.id.delIcon)
    ImageView delIcon;
    @BindView(R.id.registerGetCodeBtn)
    TextView registerGetCodeBtn;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.charge_service_agreement)
    TextView chargeSevAgree;

    /**
     * 获取手机验证码
     */
    @BindView(R.id.get_phone_code_tx)
    TextView getPhoneCodeTx;
    @BindView(R.id.registerCodeEd)
    EditText registerCodeEd;
    @BindView(R.id.phoneCodeDelIcon)
    ImageView phoneCodeDelIcon;
    @BindView(R.id.voice_code_layout)
    LinearLayout voiceCodeLayout;

    /**
     * A new timer is created by each successful code request; it is kept so onDestroy can cancel
     * any pending ticks.
     */
    private CountDownTimer countDownTimer;
    /**
     * Digits-only phone number captured at the last get-code or voice-code click; submitRegister
     * sends this value rather than re-reading the field, and it is null if neither was clicked on
     * this screen instance.
     */
    private String phoneNumber;
    /**
     * At most one "already registered" dialog is kept; showRegisterDialog replaces any earlier
     * one.
     */
    private Dialog registerDialog = null;
    /**
     * True from the first countdown tick until onFinish; the phone watcher checks it so typing
     * cannot re-enable the get-code text mid-countdown.
     */
    private boolean isCountingDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanvonia.lanvonia.R.layout.activity_register_new);
        ButterKnife.bind(this);
        // Registered so onEventMainThread receives LoginSuccessEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initListeners();
    }

    private void initListeners() {
        // The back button finishes the screen and logs a statistics event.
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivityNew.this.finish();
                StatService.onEvent(RegisterActivityNew.this, "back_register", "返回上级（注册）");
            }
        });
        titleBar.setRightTxEnabled(false);

        // phone detect change
        registerPhNumEd.addTextChangedListener(phoneNumberWatcher);

        // register button
        registerGetCodeBtn.setOnClickListener(this);
        // Submit starts disabled and only the two text watchers enable it, once both fields hold
        // enough input.
        registerGetCodeBtn.setEnabled(false);

        // Enabled later by the phone watcher once the number field holds at least 13 characters.
        getPhoneCodeTx.setEnabled(false);

        // code detect change
        registerCodeEd.addTextChangedListener(codeTextWatcher);

        // phone delete icon click
        delIcon.setOnClickListener(this);
        //  code delete icon click
        phoneCodeDelIcon.setOnClickListener(this);

        // service agreement, charge service agreement
        userAgreement.setOnClickListener(this);
        chargeSevAgree.setOnClickListener(this);

        // 获取手机验证码
        getPhoneCodeTx.setOnClickListener(this);

        //语音验证码
        voiceCodeLayout.setOnClickListener(this);

    }

    // register phone number watcher
    TextWatcher phoneNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Reruns every enable rule on each change of the number field. This test counts raw
        // characters, including any non-digits in the field, and needs 13, while codeTextWatcher
        // strips non-digits and needs 11 digits; a 13-character text holding 11 digits passes
        // both, but a bare 11-digit entry passes only the code watcher.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                delIcon.setVisibility(View.GONE);
            } else {
                delIcon.setVisibility(View.VISIBLE);
            }

            String phoneCode = registerCodeEd.getText().toString();
            // Submit needs a long enough number and a code of at least 6 characters; either
            // watcher can toggle it, so whichever field changed last decides its state.
            if (s.length() >= 13 && phoneCode.length() >= 6) {
                registerGetCodeBtn.setEnabled(true);
                registerGetCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
            } else {
                registerGetCodeBtn.setEnabled(false);
                registerGetCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
            }

            // A short number always disables the get-code text, even mid-countdown, but a long
            // enough one re-enables it only when no countdown runs.
            if (s.length() >= 13) {
                if (!isCountingDown) {
                    getPhoneCodeTx.setTextColor(getResources().getColor(R.color.app_40b4b4));
                    getPhoneCodeTx.setEnabled(true);
                }
            } else {
                getPhoneCodeTx.setTextColor(getResources().getColor(R.color.app_cc40b4b4));
                getPhoneCodeTx.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                phoneCodeDelIcon.setVisibility(View.GONE);
            } else {
                phoneCodeDelIcon.setVisibility(View.VISIBLE);
            }

            // This local variable shadows the phoneNumber field, so this watcher never changes the
            // value submitRegister sends.
            String phoneNumber = registerPhNumEd.getText().toString();
            phoneNumber = phoneNumber.replaceAll("\\D", "");
            if (s.length() >= 6 && phoneNumber.length() >= 11) {
                registerGetCodeBtn.setEnabled(true);
                registerGetCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
            } else {
                registerGetCodeBtn.setEnabled(false);
                registerGetCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 请求验证码
     */
    private void sendSmsCode() {
        // Validates the number again with PhoneUtils.isPhoneNumber, after onClick already applied
        // isMobileNumber, then posts it as signed parameter "mn" added to the shared legacy
        // parameters.
        String url = ApiEndpoints2.registerSmsCodeUrl;
        phoneNumber = registerPhNumEd.getText().toString();
        phoneNumber = phoneNumber.replaceAll("\\D", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
            showToast("请输入正确的手机号");
            return;
        }
        showCancelableLoading();
        Map<String, String> params = getLegacyParams();
        params.put("mn", phoneNumber);
        String param = RequestParams.encodeSignedBody(params);
        HttpClient
                .post()
                .url(url)
                .tag(ApiEndpoints2.registerSmsCodeUrl)
                .content(param)
                .tag(ApiEndpoints2.registerSmsCodeUrl)
                .build()
                .execute(new ApiCallback() {
                    // The get-code text is re-enabled here because onClick disabled it before the
                    // request. Code 4003 opens the already-registered dialog, whose login button
                    // passes the stored number to LoginActivityNew and closes this screen; any
                    // other code gets the default handling.
                    @Override
                    protected void onApiError(ApiException e) {
                        dismissLoading();
                        getPhoneCodeTx.setEnabled(true);
                        if (e.code == 4003) {
                            Button loginButton = showRegisterDialog(RegisterActivityNew.this);
                            // showRegisterDialog returns null when the activity is finishing, so
                            // no listener is attached then.
                            if (loginButton != null) {
                                loginButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // login
                                        LoginActivityNew.startWithPhone(RegisterActivityNew.this, phoneNumber);
                                        finish();
                                    }
                                });
                            }
                        } else {
                            super.onApiError(e);
                        }
                    }

                    // Success starts the countdown, which keeps the get-code text disabled until
                    // it ends.
                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        ToastUtils.show("短信验证码发送成功");
                        startCountDown();
                    }
                });
    }

    /**
     * Counts 60 seconds in one-second steps. Each tick shows the whole seconds left by integer
     * division, so 42,300 ms remaining shows "42s". onFinish relabels the text "再次发送", which
     * onClick later reads to log a repeat send, and shows the voice-code option.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isCountingDown = true;
                getPhoneCodeTx.setEnabled(false);
                getPhoneCodeTx.setTextColor(getResources().getColor(R.color.app_cc40b4b4));
                getPhoneCodeTx.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                isCountingDown = false;
                getPhoneCodeTx.setText("再次发送");
                getPhoneCodeTx.setTextColor(getResources().getColor(R.color.app_40b4b4));
                getPhoneCodeTx.setEnabled(true);
                voiceCodeLayout.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Does nothing when no countdown was ever started.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 语音验证码
     */
    private void requestVoiceCode() {
        // Sends the stored phoneNumber without checking it again; the voice-code click, which
        // validates and sets it first, is the only caller. Connect, read and write timeouts are
        // each 10 seconds.
        showCancelableLoading();
        Map<String, String> params = getLegacyParams();
        params.put("mn", phoneNumber);
        String param = RequestParams.encodeSignedBody(params);
        HttpClient
                .post()
                .url(ApiEndpoints2.registerAudioSmsCodeUrl)
                .content(param)
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new ApiCallback() {
                    // On failure the voice-code option reappears so the user can retry, since
                    // onClick hid it before the request.
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        dismissLoading();
                        voiceCodeLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(String result) {
                        // A successful voice request starts the same 60-second countdown as an SMS
                        // code.
                        dismissLoading();
                        ToastUtils.show("语音验证码发送成功");
                        startCountDown();
                    }
                });
    }

    /**
     * 帐号已注册提示框
     */
    private Button showRegisterDialog(Context context) {
        // Returns the dialog's login button for the caller to wire up, or null if the activity is
        // finishing; if building or showing throws, it returns whatever button was found before
        // the failure, possibly null.
        Button btn_login = null;
        if (!this.isFinishing()) {
            try {
                // Dismisses and drops any earlier dialog so that only one is showing.
                if (registerDialog != null) {
                    if (registerDialog.isShowing()) {
                        registerDialog.dismiss();
                    }
                    registerDialog = null;
                }
                registerDialog = new Dialog(context, R.style.loadingDialogStyle);
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_register, null);
                Button btn_cancle = (Button) v.findViewById(R.id.btn_cancel);
                btn_login = (Button) v.findViewById(R.id.btn_login);
                btn_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (registerDialog != null) {
                            registerDialog.cancel();
                        }
                    }
                });
                registerDialog.setCanceledOnTouchOutside(false); // 触摸背景不消失
                registerDialog.setContentView(v);
                registerDialog.show();
                // 设置尺寸
                WindowManager.LayoutParams params = registerDialog.getWindow().getAttributes();
                // The 250 by 150 dp size is converted to pixels and applied to the window after
                // show().
                params.width = (int) DisplayUtil.dp2pxFloat(context, 250);
                params.height = (int) DisplayUtil.dp2pxFloat(context, 150);
                registerDialog.getWindow().setAttributes(params);
                return btn_login;
            } catch (Exception e) {
                return btn_login;
            }
        } else {
            return btn_login;
        }

    }

    // EventBus
    public void onEventMainThread(LoginSuccessEvent event) {
        // Finishes on any LoginSuccessEvent, including the one this screen posts itself in
        // handleRegisterResult.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, dismisses an open dialog so it does not outlive the window,
        // and cancels the countdown so its ticks stop updating this screen's views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (registerDialog != null && registerDialog.isShowing()) {
            registerDialog.dismiss();
            registerDialog = null;
        }
        cancelCountDown();
    }


    /**
     * 注册 用户点击
     */
    private void submitRegister() {
        // Only checks that the code is non-empty; the number comes from the phoneNumber field
        // captured at the last code click, not from the field's current text.
        String code = registerCodeEd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }

        showCancelableLoading();
        // The dev* keys carry values from ContextStrings, the device brand and model, screen
        // height and width, the platform name and the OS release, alongside the market channel.
        Map<String, String> params = getLegacyParams();
        params.put("mn", phoneNumber);
        params.put("ckc", code);
        params.put("dev3", ContextStrings.getPrimaryInfo(this));
        params.put("dev4", ContextStrings.getSecondaryInfo(this));
        params.put("dev5", android.os.Build.BRAND + " " + android.os.Build.MODEL);
        params.put("dev6", DisplayUtil.getScreenHeight(this) + "");
        params.put("dev7", DisplayUtil.getScreenWidth(this) + "");
        params.put("dev8", "android");
        params.put("dev9", Build.VERSION.RELEASE);
        params.put("channel", MarketChannel.getChannel(this));
        // The "RegistrationID" preference is sent as "jregi" only when it is stored and non-empty.
        String jregi = PrefsHelper.getInstance().getString("RegistrationID", "");
        if (!StringUtils2.isEmpty(jregi)) {
            params.put("jregi", jregi);
        }

        String param = RequestParams.encodeSignedBody(params);
        HttpClient
                .post()
                .url(ApiEndpoints2.noPasswordRegisterUrl)
                .content(param)
                .tag(ApiEndpoints2.noPasswordRegisterUrl)
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new RegisterSuccessCallback());
    }

    /**
     * Callback for the registration request: on error it closes the loading indicator after the
     * default handling, and on success it completes the flow.
     */
    class RegisterSuccessCallback extends ApiCallback {

        @Override
        public void onError(Exception e) {
            super.onError(e);
            dismissLoading();
        }

        @Override
        public void onSuccess(String result) {
            // Analytics payload; the user id is read from UserSession before handleRegisterResult
            // passes the new response to LoginResponseHandler, so it reflects the session held at
            // that moment.
            Map map = new HashMap<>();
            map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
            map.put("注册时间", DateUtils.getCurrentTime());
            map.put("下载渠道", MarketChannel.getChannel(RegisterActivityNew.this));
            map.put("注册类型", "手机");
            map.put("手机机型", android.os.Build.BRAND + " " + android.os.Build.MODEL);
            StatService.onEvent(RegisterActivityNew.this, "9o7ns7u3", "V7.1.0_注册后", 1, map);

            dismissLoading();
            // The login type is stored before the result is handled.
            PrefsHelper.getInstance().putString("LOGIN_TYPE", "4");
            handleRegisterResult(result);

            // 收起键盘
            View view = getCurrentFocus();
            // Hides the soft keyboard from whichever view holds focus; with no focused view
            // nothing is done.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) RegisterActivityNew.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * handle login result
     */
    private void handleRegisterResult(String result) {
        // Parses the raw JSON into LoginResp and hands it to LoginResponseHandler, then opens
        // ADActivity with the launching intent's "extras" string.
        LoginResp loginResp = GsonHolder.GSON.fromJson(result, LoginResp.class);
        LoginResponseHandler.onLogin(loginResp);
        ADActivity.startAdWithExtras(this, getIntent().getStringExtra("extras"));
        // This event also reaches this activity's own onEventMainThread, which calls finish as
        // well.
        EventBus.getDefault().post(new LoginSuccessEvent());

        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.registerGetCodeBtn:
                // registerGetCodeBtn submits the registration; the statistics event is logged even
                // when submitRegister stops early on an empty code.
                submitRegister();
                StatService.onEvent(RegisterActivityNew.this, "confirm_VCode_register", "确定验证码（注册）");
                break;
            case R.id.user_agreement:
                H5WithTitleActivity.start(RegisterActivityNew.this, UrlConstants.userAgreementUrl, "用户协议");
                break;
            case R.id.charge_service_agreement:
                H5WithTitleActivity.start(RegisterActivityNew.this, UrlConstants.vipPayAgreementUrl, "服务协议");
                break;
            case R.id.delIcon:
                // Clearing the text fires the phone watcher, which hides the delete icon and
                // disables both submit and get-code.
                registerPhNumEd.setText("");
                break;
            case R.id.phoneCodeDelIcon:
                registerCodeEd.setText("");
                break;
            // 获取手机验证码
            case R.id.get_phone_code_tx:
                // The number is validated here with isMobileNumber before sendSmsCode repeats the
                // check with isPhoneNumber; the phoneNumber field is updated even when validation
                // fails.
                phoneNumber = registerPhNumEd.getText().toString();
                phoneNumber = phoneNumber.replaceAll("\\D", "");
                if (StringUtils2.isEmpty(phoneNumber)) {
                    showToast(getResources().getString(R.string.phonenumber_null));
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phoneNumber)) {
                    showToast(getResources().getString(R.string.phonenumber_error));
                    return;
                }
                sendSmsCode();

                // Disabled right after the request starts to stop repeat taps; onApiError
                // re-enables it, and after success the countdown keeps it disabled.
                getPhoneCodeTx.setEnabled(false);
                voiceCodeLayout.setVisibility(View.GONE);
                Map<String, String> sendSmsMap;
                // The current label sets the analytics flag: "再次发送" is set only by the countdown's
                // onFinish, so it marks a repeat send, and any label other than the two checked
                // sends an empty map.
                if ("发送验证码".equals(getPhoneCodeTx.getText().toString())) {
                    sendSmsMap = new HashMap<>();
                    sendSmsMap.put("是否第一次发送", "是");
                } else if ("再次发送".equals(getPhoneCodeTx.getText().toString())) {
                    sendSmsMap = new HashMap<>();
                    sendSmsMap.put("是否第一次发送", "否");
                } else {
                    sendSmsMap = new HashMap<>();
                }
                StatService.onEvent(this, "send_VCode_register", "发送验证码（注册）", 1, sendSmsMap);
                break;
            case R.id.voice_code_layout:
                phoneNumber = registerPhNumEd.getText().toString();
                phoneNumber = phoneNumber.replaceAll("\\D", "");
                if (StringUtils2.isEmpty(phoneNumber)) {
                    showToast(getResources().getString(R.string.phonenumber_null));
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phoneNumber)) {
                    showToast(getResources().getString(R.string.phonenumber_error));
                    return;
                }
                // The voice option is hidden once the request starts; requestVoiceCode's error
                // path or the next countdown's onFinish shows it again.
                requestVoiceCode();
                voiceCodeLayout.setVisibility(View.GONE);
                break;
        }
    }


}
