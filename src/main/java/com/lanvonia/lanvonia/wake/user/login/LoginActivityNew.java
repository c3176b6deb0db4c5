/*
 * Drives a phone-number login screen that signs in either with an SMS code or with a password,
 * switched by loginMode. onCreate binds the views, reads an optional phone number from the
 * launching Intent, and wires one click handler and three text watchers that enable or disable the
 * login button and the send-code text as the fields change. The send-code, voice-code,
 * password-reset and login actions each build a map from getLegacyParams, sign it with
 * RequestParams.encodeSignedBody, POST it through HttpClient and handle the reply in an
 * ApiCallback. A successful login goes through handleLoginResult, which hands the parsed response
 * to LoginResponseHandler, posts MarkerEventTwentyOne and finishes. The activity is registered on
 * EventBus from onCreate until onDestroy, so it also finishes whenever that event arrives.
 */
package com.lanvonia.lanvonia.wake.user.login;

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

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.events.MarkerEventTwentyOne;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.LoginResponseHandler;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ContextStrings;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.NumberFormatEditText;
import com.lanvonia.lanvonia.wake.user.ADActivity;
import com.lanvonia.lanvonia.wake.user.login.history.LoginHistory;
import com.lanvonia.lanvonia.wake.user.register.RegisterActivityNew;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar1;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick switch handles taps on every view wired in
 * setupListeners.
 */
public class LoginActivityNew extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    CustomTitleBar1 titleBar;
    /**
     * Holds the 60-second resend timer that startCountdown creates; onDestroy cancels it through
     * cancelCountdown so ticks stop touching views once the activity is gone.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.phoneNumEd)
    NumberFormatEditText phoneNumEd;
    @BindView(R.id.delete_icon)
    ImageView deleteIcon;
    @BindView(R.id.getIdentifyCodeBtn)
    TextView getIdentifyCodeBtn;
    @BindView(R.id.mainview)
    View mainview;

    @BindView(R.id.find_password_tx)
    TextView findPsdTx;

    @BindView(R.id.login_type_tx)
    TextView loginTypeTx;


    @BindView(R.id.forget_psd_layout)
    LinearLayout forgetPsdLayout;

    @BindView(R.id.countDownTx)
    TextView countDownTx;
    @BindView(R.id.psdEd)
    EditText passWordEd;

    @BindView(R.id.codeEd)
    EditText codeEd;


    @BindView(R.id.psd_del_icon)
    ImageView psdDelIcon;

    @BindView(R.id.voice_code_layout)
    LinearLayout voiceCodeLayout;

    /**
     * Only the values 0 and 1 are handled; updateLoginModeViews, submitLogin and the watchers
     * branch on it, and a tap on login_type_tx flips it between them.
     */
    private int loginMode = 0; //0--短信验证码  1--密码
    /**
     * Starts true and turns false only after a voice-code request succeeds; while it is true and
     * no countdown runs, updateLoginModeViews keeps the voice-code row hidden in SMS mode.
     */
    private boolean canSendVoiceCode = true;

    /**
     * Launches the screen with no prefilled number, so readPhoneFromIntent leaves phoneNumber
     * null.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivityNew.class));
    }

    /**
     * Shared by the action methods: the send-code branch of onClick, loginWithPassword,
     * loginWithSmsCode and requestPasswordReset overwrite it with the digits of phoneNumEd, while
     * requestSmsCode and initUploadManager read whatever value was stored last.
     */
    private String phoneNumber;

    /**
     * Only assigned at its declaration, so in this class it stays 0 and recordLoginType takes its
     * clearing branch.
     */
    private int thirdPartyLoginType = 0;

    /**
     * The number travels under the "phonenum" extra, which readPhoneFromIntent reads and
     * setupListeners copies into phoneNumEd.
     */
    public static void startWithPhone(Context context, String phoneNum) {
        Intent intent = new Intent(context, LoginActivityNew.class);
        intent.putExtra("phonenum", phoneNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout, and must come before setupListeners uses them.
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive MarkerEventTwentyOne; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);

        readPhoneFromIntent();//尝试读取传过来的手机号
        setupListeners();//绑定CLickListener和Watcher
        // Applies the starting mode 0 layout: code field and send-code text shown, password field
        // and forgot-password row hidden.
        updateLoginModeViews();
    }

    /**
     * When the extra is absent phoneNumber stays null; when present it is kept exactly as passed,
     * without removing non-digits.
     */
    private void readPhoneFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phonenum");
        }
    }


    /**
     * The phone text is set at the end, after phoneWatcher is attached, so a prefilled number runs
     * the watcher at once and updates the delete icon, the login button and the send-code state.
     */
    private void setupListeners() {
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivityNew.this.finish();
            }
        });
        titleBar.setLeftBtnVisible(true);

        // The send-code text starts disabled; phoneWatcher enables it once the phone field reaches
        // 13 characters while no countdown is running.
        countDownTx.setEnabled(false);

        // 注册一个电话格式化edittext的监听事件
        phoneNumEd.addTextChangedListener(phoneWatcher);
        //自动获得焦点
        phoneNumEd.requestFocus();

        passWordEd.addTextChangedListener(passwordWatcher);
        codeEd.addTextChangedListener(codeWatcher);

        deleteIcon.setOnClickListener(this);
        getIdentifyCodeBtn.setOnClickListener(this);
        mainview.setOnClickListener(this);
        countDownTx.setOnClickListener(this);
        findPsdTx.setOnClickListener(this);
        psdDelIcon.setOnClickListener(this);

        loginTypeTx.setOnClickListener(this);
        voiceCodeLayout.setOnClickListener(this);

        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumEd.setText(phoneNumber);
        }
    }

    /**
     * 更新切换登录方式后的布局:密码登录/验证码登录
     */
    private void updateLoginModeViews() {
        // Clearing both inputs runs passwordWatcher and codeWatcher with empty text, which is
        // shorter than 6, so the login button is disabled and a mode switch needs the code or
        // password typed again.
        passWordEd.setText("");
        psdDelIcon.setVisibility(View.GONE);
        codeEd.setText("");
        if (loginMode == 0) {
            passWordEd.setVisibility(View.GONE);
            codeEd.setVisibility(View.VISIBLE);

            countDownTx.setVisibility(View.VISIBLE);
            // During a countdown the voice-code row stays hidden; the timer's onFinish shows it
            // again in SMS mode.
            if (countingDown) {
                voiceCodeLayout.setVisibility(View.GONE);
            } else {
                if (canSendVoiceCode) {
                    voiceCodeLayout.setVisibility(View.GONE);
                } else {
                    voiceCodeLayout.setVisibility(View.VISIBLE);
                }
            }
            forgetPsdLayout.setVisibility(View.GONE);
            // The label names the other mode, the one a tap on loginTypeTx switches to.
            loginTypeTx.setText("使用密码登录");
        } else if (loginMode == 1) {
            passWordEd.setVisibility(View.VISIBLE);
            codeEd.setVisibility(View.GONE);
            voiceCodeLayout.setVisibility(View.GONE);
            forgetPsdLayout.setVisibility(View.VISIBLE);
            countDownTx.setVisibility(View.GONE);
            loginTypeTx.setText("使用验证码登录");
        }
    }


    /**
     * Set true on each tick and false in onFinish; phoneWatcher reads it so that editing the
     * number cannot re-enable the send-code text in the middle of a countdown.
     */
    private boolean countingDown=false;
    /**
     * Runs on each phone-field edit. Example: at 13 characters with a 6-character code in SMS mode
     * the login button turns on; deleting one character leaves 12, which disables both the login
     * button and the send-code text.
     */
    TextWatcher phoneWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                // 隐藏X
                deleteIcon.setVisibility(View.GONE);
            } else {
                // 显示X
                deleteIcon.setVisibility(View.VISIBLE);
            }
            // Reads whichever input belongs to the current mode, so the login button follows the
            // field that will actually be submitted.
            String passwordText = loginMode == 0 ? codeEd.getText().toString() : passWordEd.getText().toString();

            // The raw field text is measured here without stripping non-digits, so 13 counts any
            // characters the field inserts. The other watchers strip non-digits and require 11
            // instead. Login is enabled only if the field shown for the current mode (code or
            // password) also holds at least 6 characters.
            if (s.length() >= 13 && passwordText.length() >= 6) {
                getIdentifyCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
                getIdentifyCodeBtn.setEnabled(true);
            } else {
                getIdentifyCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
                getIdentifyCodeBtn.setEnabled(false);
            }
            // Send-code state depends only on the phone length, not on the mode; at 13 or more
            // characters during a countdown the text's disabled state is left as it is.
            if (s.length() >= 13) {
                if (!countingDown) {
                    countDownTx.setTextColor(getResources().getColor(R.color.app_40b4b4));
                    countDownTx.setEnabled(true);
                }
            } else {
                countDownTx.setTextColor(getResources().getColor(R.color.app_cc40b4b4));
                countDownTx.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Attached to passWordEd; the password delete icon follows the text length only in password
     * mode and is kept hidden in SMS mode.
     */
    TextWatcher passwordWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (loginMode==1) {
                if (s.length() == 0) {
                    // 隐藏X
                    psdDelIcon.setVisibility(View.GONE);
                } else {
                    // 显示X
                    psdDelIcon.setVisibility(View.VISIBLE);
                }
            }else{
                psdDelIcon.setVisibility(View.GONE);
            }

            // Here every non-digit is removed before counting, so 11 digits pass however the field
            // formats them; e.g. a 6-character password with 11 phone digits enables login.
            String numText = phoneNumEd.getText().toString().replaceAll("\\D", "");

            if (s.length() >= 6 && numText.length() >= 11) {
                getIdentifyCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
                getIdentifyCodeBtn.setEnabled(true);
            } else {
                getIdentifyCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
                getIdentifyCodeBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same checks as passwordWatcher applied to codeEd: login needs at least 6 code characters and
     * 11 phone digits, and in SMS mode psdDelIcon stays hidden.
     */
    TextWatcher codeWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (loginMode==1) {
                if (s.length() == 0) {
                    // 隐藏X
                    psdDelIcon.setVisibility(View.GONE);
                } else {
                    // 显示X
                    psdDelIcon.setVisibility(View.VISIBLE);
                }
            }else{
                psdDelIcon.setVisibility(View.GONE);
            }

            String numText = phoneNumEd.getText().toString().replaceAll("\\D", "");
            if (s.length() >= 6 && numText.length() >= 11) {
                getIdentifyCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
                getIdentifyCodeBtn.setEnabled(true);
            } else {
                getIdentifyCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
                getIdentifyCodeBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Requests a voice verification code from codeLoginAudioSmsCodeUrl with 10-second connect,
     * read and write timeouts. On success canSendVoiceCode becomes false and the same 60-second
     * countdown as for SMS starts; on error the voice-code row, which the click handler hid, is
     * shown again in SMS mode so the request can be retried.
     */
    private void initUploadManager() {
        showCancelableLoading();


        String url = ApiEndpoints2.codeLoginAudioSmsCodeUrl;

        Map<String, String> params = getLegacyParams();
        // Uses the stored phoneNumber without reading the field again, so it sends the value left
        // by the last send-code or login attempt.
        params.put("mn", phoneNumber);

        String jsonText = RequestParams.encodeSignedBody(params);

        HttpClient.post().url(url)
                .content(jsonText)
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new ApiCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        dismissLoading();
                        if (loginMode == 0) {
                            voiceCodeLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onSuccess(String response) {
                        canSendVoiceCode = false;
                        dismissLoading();
                        ToastUtils.show("语音验证码发送成功");
                        // 开始倒计时
                        startCountdown();
                    }
                });
    }

    /**
     * 处理登录请求的结果
     */
    private void handleLoginResult(String response) {

        // Parses the body with the shared Gson instance, lets LoginResponseHandler apply the login
        // and then records the login type, in that order.
        LoginResp r = GsonHolder.GSON.fromJson(response, LoginResp.class);
        LoginResponseHandler.onLogin(r);
        recordLoginType();
        // The ad screen opens only when the returned user has a mobile number, and it receives the
        // launching Intent's "extras" string.
        if(!TextUtils.isEmpty(r.user.mobile_number)){
            ADActivity.startAdWithExtras(this,getIntent().getStringExtra("extras"));
        }
        // This post also reaches this activity's own onEventMainThread, which calls finish as
        // well.
        EventBus.getDefault().post(new MarkerEventTwentyOne());
        finish();
    }

    /**
     * With thirdPartyLoginType at 0 the stored login-history entry is cleared; otherwise the type,
     * large avatar URL and nickname of the current UserSession account are saved as one JSON
     * string, and a JSONException only prints its stack trace and skips the save.
     */
    private void recordLoginType(){
        // 将 登录类型 和 登录名称都登记
        if (thirdPartyLoginType == 0) {
            LoginHistory.getInstance().clearLoginInfo();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("logintype", thirdPartyLoginType);
                jsonObject.put("loginpic", UserSession.getInstance().getUserAccount().u_icon_url_big);
                jsonObject.put("loginname", UserSession.getInstance().getUserAccount().nickname);
                LoginHistory.getInstance().saveLoginInfo(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 执行密码登录
     */
    private void loginWithPassword() {
        phoneNumber = phoneNumEd.getText().toString();
        // Keeps only the digits, e.g. a formatted 13-character entry becomes its 11 digits, before
        // the checks below run on it.
        phoneNumber = phoneNumber.replaceAll("\\D", "");

        String phoneNumberText = phoneNumber;
        // The encoded value is what goes out as "ps", while the emptiness and 6-character checks
        // below measure the raw field text.
        String passwordText = encodePassword(passWordEd.getText().toString());
        // Checks run in order: empty phone, invalid mobile, missing password, password under 6
        // characters; each shows its toast and returns before any request.
        if (TextUtils.isEmpty(phoneNumberText)) {

            showToast(getString(R.string.phonenumber_null));
            return;
        } else if (!PhoneUtils.isValidMobile(phoneNumberText)) {
            showToast(getString(R.string.phonenumber_error));
            return;
        } else if (passwordText == null || passWordEd.getText().toString().equals("")) {
            showToast(getString(R.string.password_null));
            return;
        } else if (passWordEd.getText().toString().length() < 6) {
            showToast(getString(R.string.password_cn_6));
            return;
        }

        showCancelableLoading();


        String url = ApiEndpoints2.loginUrl;
        // Device details dev3 to dev9 go with the credentials; "jregi" is added only when prefs
        // holds a non-empty RegistrationID.
        Map params = getLegacyParams();
        params.put("mn", phoneNumberText);
        params.put("ps", passwordText);
        params.put("dev3", ContextStrings.getPrimaryInfo(this));
        params.put("dev4", ContextStrings.getSecondaryInfo(this));
        params.put("dev5", Build.BRAND + " " + Build.MODEL);
        params.put("dev6", DisplayUtil.getScreenHeight(this) + "");
        params.put("dev7", DisplayUtil.getScreenWidth(this) + "");
        params.put("dev8", "android");
        params.put("dev9", Build.VERSION.RELEASE);
        String RegistrationID = prefs.getString("RegistrationID", "");
        if (!StringUtils2.isEmpty(RegistrationID)) {
            params.put("jregi", RegistrationID);
        }
        String jsonText = RequestParams.encodeSignedBody(params);

        HttpClient.post().url(url)
                .content(jsonText)
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new ApiCallback() {
                    @Override
                    protected void onApiError(ApiException e) {
                        dismissLoading();
                        // Codes 4004 and 4006 open the not-registered dialog with its register
                        // button; any other API error falls through to the default ApiCallback
                        // handling.
                        switch (e.code) {
                            case 4004:
                            case 4006:
                                showRegisterPrompt();
                                break;
                            default:
                                super.onApiError(e);


                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // Writes "0" here, while the SMS path writes "4", before handleLoginResult
                        // finishes the activity.
                        prefs.putString("LOGIN_TYPE", "0");
                        handleLoginResult(response);

                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                });

    }


    /**
     * 执行验证码登录
     */
    private void loginWithSmsCode() {
        // Checks run in order: empty phone, invalid mobile, empty code. There is no length check
        // on the code here, though codeWatcher only enables the button at 6 characters.
        String smsCodeText = codeEd.getText().toString();
        phoneNumber = phoneNumEd.getText().toString();
        phoneNumber = phoneNumber.replaceAll("\\D", "");

        String phoneNumberText = phoneNumber;
        if (TextUtils.isEmpty(phoneNumberText)) {

            showToast(getString(R.string.phonenumber_null));
            return;
        } else if (!PhoneUtils.isValidMobile(phoneNumberText)) {
            showToast(getString(R.string.phonenumber_error));
            return;
        } else if (TextUtils.isEmpty(smsCodeText)) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }

        showCancelableLoading();


        String url = ApiEndpoints2.codeLoginUrl;
        Map params = getLegacyParams();
        params.put("mn", phoneNumberText);
        // The code goes out as typed, with no encoding step.
        params.put("ckc", smsCodeText);

        params.put("dev3", ContextStrings.getPrimaryInfo(this));
        params.put("dev4", ContextStrings.getSecondaryInfo(this));
        params.put("dev5", Build.BRAND + " " + Build.MODEL);
        params.put("dev6", DisplayUtil.getScreenHeight(this) + "");
        params.put("dev7", DisplayUtil.getScreenWidth(this) + "");
        params.put("dev8", "android");
        params.put("dev9", Build.VERSION.RELEASE);
        String RegistrationID = prefs.getString("RegistrationID", "");
        if (!StringUtils2.isEmpty(RegistrationID)) {
            params.put("jregi", RegistrationID);
        }
        String jsonText = RequestParams.encodeSignedBody(params);

        HttpClient.post().url(url)
                .content(jsonText)
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new ApiCallback() {
                    // Only transport errors are overridden; API errors are left to ApiCallback's
                    // own onApiError, so this path shows no register prompt.
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        prefs.putString("LOGIN_TYPE", "4");
                        handleLoginResult(response);

                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                });
    }

    /**
     * 执行登录请求
     */
    private void submitLogin() {
        // Dispatches on loginMode; any value other than 0 or 1 does nothing.
        if (loginMode == 0) {
            loginWithSmsCode();
        } else if (loginMode == 1) {
            loginWithPassword();
        }
    }

    private void showRegisterPrompt() {

        // showTipDialog returns null when the activity is finishing or building the dialog threw,
        // and the null check then skips wiring the button.
        Button button = showTipDialog(this, "该手机号暂未注册", "立即注册");

        if (button != null) {
            // The register button dismisses the dialog and clears tipDialog before opening
            // RegisterActivityNew, leaving this screen in the back stack.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tipDialog != null) {
                        if (tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                        tipDialog = null;
                    }
                    RegisterActivityNew.start(LoginActivityNew.this);
                }
            });
        }
    }


    /**
     * 向服务器请求找回密码的验证码
     */
    private void requestPasswordReset() {
        // Validates with PhoneUtils.isValidPhone, not the isValidMobile used by the login and
        // send-code paths. No loading dialog or custom timeouts are set, and on success
        // FindPassWordActivity opens with the stored digits.
        phoneNumber = phoneNumEd.getText().toString();
        phoneNumber = phoneNumber.replaceAll("\\D", "");

        String url = ApiEndpoints2.forgetPasswordSmsCodeUrl;

        final String phone = phoneNumber;

        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }
        Map<String, String> params = getLegacyParams();
        params.put("mn", phone);
        String jsonParam = RequestParams.encodeSignedBody(params);

        HttpClient.post().url(url)
                .content(jsonParam)
                .build()
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The title bar's right button is enabled in both outcomes.
                        titleBar.setRightBtnEnabled(true);
                        ToastUtils.show("验证码发送成功");

                        FindPassWordActivity.start(LoginActivityNew.this, phoneNumber);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        titleBar.setRightBtnEnabled(true);
                    }
                });
    }


    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {

        // Expects validated digits in phoneNumber; the send-code branch of onClick stores them
        // just before calling this.
        showCancelableLoading();


        String url = ApiEndpoints2.codeLoginSmsCodeUrl;
        Map<String, String> params = getLegacyParams();
        params.put("mn", phoneNumber);

        String jsonText = RequestParams.encodeSignedBody(params);

        HttpClient.post().url(url)
                .content(jsonText)
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new ApiCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        dismissLoading();
                        countDownTx.setEnabled(true);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        // Re-enabled in both outcomes; on success the first tick of the new
                        // countdown disables it again and starts showing the seconds left.
                        countDownTx.setEnabled(true);
                        dismissLoading();
                        ToastUtils.show("短信验证码发送成功");
                        // 开始倒计时
                        startCountdown();
                    }
                });
    }


    /**
     * 点击获取短信验证码按钮后开始计时
     */
    private void startCountdown() {
        // Counts 60 seconds in 1-second ticks and shows whole seconds left by integer division,
        // e.g. 42500 ms remaining displays "42s".
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flag is set on a tick, so between start and the first tick countingDown is
                // still false.
                countingDown = true;
                countDownTx.setEnabled(false);
                countDownTx.setTextColor(getResources().getColor(R.color.app_cc40b4b4));
                countDownTx.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // The resend label set below is the exact string onClick compares against.
                countingDown = false;
                // 计时结束
                countDownTx.setText("再次发送");
                countDownTx.setTextColor(getResources().getColor(R.color.app_40b4b4));

                countDownTx.setEnabled(true);
                if (loginMode == 0) {
                    voiceCodeLayout.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }


    /**
     * The null check covers the case where no code was ever requested.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Only one tip dialog is referenced at a time; showTipDialog dismisses and drops the previous
     * one before creating another.
     */
    private Dialog tipDialog = null;

    /**
     * Builds a 250 by 150 dp dialog from dialog_register with the tip line hidden, the given title
     * and button label, a cancel button that cancels it, and touches outside ignored. It returns
     * the main button for the caller to wire, or null if the activity is finishing or any step
     * threw, because the catch swallows every exception.
     */
    public Button showTipDialog(Context context, String title, String btnText) {
        boolean isFinish = isFinishing();
        Button btn = null;
        if (!isFinish) {
            try {
                if (tipDialog != null) {
                    if (tipDialog.isShowing()) {
                        tipDialog.dismiss();
                    }
                    tipDialog = null;
                }

                tipDialog = new Dialog(context, R.style.loadingDialogStyle);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_register, null);
                Button cancel = contentView.findViewById(R.id.btn_cancel);
                btn = contentView.findViewById(R.id.btn_login);
                TextView dialogTitleText = contentView.findViewById(R.id.dialog_title);
                TextView dialogTipText = contentView.findViewById(R.id.dialog_tip);
                dialogTipText.setVisibility(View.GONE);
                dialogTitleText.setText(title);
                btn.setText(btnText);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipDialog != null) {
                            tipDialog.cancel();
                        }
                    }
                });
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.setContentView(contentView);
                tipDialog.show();

                // The size is applied after show, on the attributes of the window that is now
                // displayed.
                WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
                lp.width = (int) DisplayUtil.dp2pxFloat(context, 250);
                lp.height = (int) DisplayUtil.dp2pxFloat(context, 150);

                tipDialog.getWindow().setAttributes(lp);
            } catch (Exception e) {

            }
        }
        return btn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_icon:// 点击手机号后面的删除按钮，清空输入框

                phoneNumEd.setText("");
                break;
            case R.id.countDownTx:// 获取验证码
                // Non-digits are removed and the number validated before any network call, so
                // requestSmsCode receives checked digits in phoneNumber.
                phoneNumber = phoneNumEd.getText().toString();
                phoneNumber = phoneNumber.replaceAll("\\D", "");
                if (StringUtils2.isEmpty(phoneNumber)) {
                    showToast(getResources().getString(R.string.phonenumber_null));
                    return;
                }
                if (!PhoneUtils.isValidMobile(phoneNumber)) {
                    showToast(getResources().getString(R.string.phonenumber_error));
                    return;
                }
                requestSmsCode();
                // Disabled at once so further taps cannot send another request while this one is
                // pending; requestSmsCode's callback enables it again.
                countDownTx.setEnabled(false);

                Map<String, String> event2 = new HashMap<>();
                if ("发送验证码".equals(countDownTx.getText().toString())) {
                    event2.put("是否第一次发送", "是");
                } else if ("再次发送".equals(countDownTx.getText().toString())) {
                    event2.put("是否第一次发送", "否");
                }
                break;
            case R.id.find_password_tx://忘记密码
                requestPasswordReset();
                break;
            case R.id.getIdentifyCodeBtn://登录
                submitLogin();
                break;
            case R.id.login_type_tx://切换验证码登录方式：密码/验证码
                // Any mode other than 0 maps to 0, so the toggle always lands on 0 or 1.
                if (loginMode == 0) {
                    loginMode = 1;
                } else {
                    loginMode = 0;
                }
                updateLoginModeViews();
                break;
            case R.id.mainview:
                hideKeyboard();
                break;
            case R.id.psd_del_icon:
                passWordEd.setText("");
                break;
            case R.id.voice_code_layout:
                initUploadManager();
                // The row is hidden as soon as the request starts; initUploadManager's error path
                // shows it again in SMS mode.
                voiceCodeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * EventBus calls this on the main thread for each MarkerEventTwentyOne post, including the one
     * handleLoginResult sends, and closes the screen.
     */
    public void onEventMainThread(MarkerEventTwentyOne info) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after destruction,
        // and unregistering releases this activity from the default EventBus.
        cancelCountdown();
        EventBus.getDefault().unregister(this);
    }
}
