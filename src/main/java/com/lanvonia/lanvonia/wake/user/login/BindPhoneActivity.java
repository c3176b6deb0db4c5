/*
 * Screen where a user enters a phone number and a verification code to bind the phone to the
 * account given by the uid and token that start20 passes in. Text changes from both inputs go
 * through onChanged, which enables the bind and resend controls. Clicks hand the entered values to
 * a PhoneCodeCallback presenter, which requests SMS or voice codes and submits the binding. A
 * 60-second CountDownTimer limits how soon a code can be resent. onLoginResult parses the server
 * reply, stores the login and the login history, and closes the screen; back, skip and a
 * successful bind all finish with RESULT_OK.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.BindMobileResult;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.LoginSuccessEvent;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.LoginResponseHandler;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.views.ClearEditText;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.user.login.history.LoginHistory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机
 *
 */

public class BindPhoneActivity extends BaseActivity implements ClearEditText.TextChangeListener {

    /**
     * Request code used by start20; the caller matches it in onActivityResult to recognise this
     * screen's result.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 18340;
    private long uid;
    private String token;

    @BindView(R.id.leftBtn)
    ImageButton leftBtn;

    @BindView(R.id.phone_num_ed)
    ClearEditText phoneNumEd;

    @BindView(R.id.get_phone_code)
    Button bindPhoneNumBtn;

    @BindView(R.id.skip_btn)
    TextView skipBtn;
    @BindView(R.id.reGetCode)
    public TextView reGetCode;

    @BindView(R.id.code_vertify_ed)
    public ClearEditText codeVertifyEd;

    @BindView(R.id.voice_code_layout)
    LinearLayout voiceCodeLayout;

    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.charge_service_agreement)
    TextView chargeSevAgree;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private PhoneCodeCallback presenter;
    private CountDownTimer countDownTimer;

    /**
     * Login type from the intent, written as logintype into the saved login history; it stays 0
     * when the extra is absent.
     */
    private int loginType = 0;

    /**
     * Starts this screen for a result under REQUEST_CODE_BIND_PHONE; the extra keys uid, token and
     * loginType must match the ones read in loadIntentExtras.
     */
    public static void start20(Activity activity, long uid, String token, int type) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("token", token);
        intent.putExtra("loginType", type);
        activity.startActivityForResult(intent, REQUEST_CODE_BIND_PHONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        loadIntentExtras();
        bindListeners();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave loginType and uid at 0 and token null, and nothing here rejects
            // them.
            loginType = intent.getIntExtra("loginType", 0);
            uid = intent.getLongExtra("uid", 0);
            token = intent.getStringExtra("token");

        }
    }

    private void bindListeners() {

        presenter = new PhoneCodeCallback(this);
        phoneNumEd.setOnTextChangedListener(this);
        codeVertifyEd.setOnTextChangedListener(this);
        bindPhoneNumBtn.setOnClickListener(this);
        // Bind starts disabled and is enabled only by the text checks in onChanged, once both
        // inputs are long enough.
        bindPhoneNumBtn.setEnabled(false);
        skipBtn.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        voiceCodeLayout.setOnClickListener(this);
        reGetCode.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        chargeSevAgree.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        Map<String, String> params;
        switch (v.getId()) {
            case R.id.get_phone_code://绑定按钮
                // The raw field text is passed on, including any non-digit characters in the phone
                // field.
                String code = codeVertifyEd.getText().toString();
                String num = phoneNumEd.getText().toString();
                presenter.bindPhone(num, code, uid, token);
                break;
            case R.id.skip_btn:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.reGetCode://重新获取
                String phoneNumString = phoneNumEd.getText().toString();
                // Resend and the voice-code option are blocked before the request goes out; the
                // countdown's onFinish is what turns them back on.
                reGetCode.setEnabled(false);
                voiceCodeLayout.setVisibility(View.GONE);
                presenter.sendSmsCode(phoneNumString, uid, token);
                if ("发送验证码".equals(reGetCode.getText().toString())) {
                    params = new HashMap<>();
                    params.put("是否第一次发送", "是");
                } else if ("再次发送".equals(reGetCode.getText().toString())) {
                    params = new HashMap<>();
                    params.put("是否第一次发送", "否");
                } else {
                    params = new HashMap<>();
                }
                break;
            case R.id.voice_code_layout: //语音验证码
                String phoneNumStrings = phoneNumEd.getText().toString();
                // Blocks resend and hides the voice option, as the SMS branch does, before asking
                // for a voice code.
                reGetCode.setEnabled(false);
                voiceCodeLayout.setVisibility(View.GONE);
                presenter.sendVoiceCode(phoneNumStrings, uid, token);
                break;
            case R.id.user_agreement://服务条款
                H5WithTitleActivity.start(BindPhoneActivity.this, UrlConstants.userAgreementUrl, "用户协议");
                break;

            case R.id.charge_service_agreement:
                H5WithTitleActivity.start(BindPhoneActivity.this, UrlConstants.vipPayAgreementUrl, "服务协议");
                break;
        }
    }

    @Override
    public void onChanged(View view, CharSequence sequence) {
        if (view.getId() == R.id.phone_num_ed) {
            updateConfirmForPhone(sequence);
        } else if (view.getId() == R.id.code_vertify_ed) {
            updateConfirmForCode(sequence);
        }
    }

    private void updateConfirmForPhone(CharSequence sequence) {
        String code = codeVertifyEd.getText().toString();
        // Phone length here counts every character, while updateConfirmForCode counts digits only.
        // For the text '123 4567 8901' the length is 13 here and the digit count is 11 there, so
        // both paths enable bind once the code has 6 characters.
        if (sequence.length() >= 13 && code.length() >= 6) {
            bindPhoneNumBtn.setEnabled(true);
            bindPhoneNumBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
        } else {
            bindPhoneNumBtn.setEnabled(false);
            bindPhoneNumBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
        }
        // Resend depends on the phone field alone and is enabled at 13 characters, whatever the
        // code field holds.
        if (sequence.length() >= 13) {
            reGetCode.setTextColor(getResources().getColor(R.color.app_40b4b4));
            reGetCode.setEnabled(true);
        } else {
            reGetCode.setTextColor(getResources().getColor(R.color.app_cc40b4b4));
            reGetCode.setEnabled(false);
        }
    }

    private void updateConfirmForCode(CharSequence sequence) {
        // Non-digits are stripped before counting, so 11 digits are enough here however the number
        // is spaced.
        String num = phoneNumEd.getText().toString().replaceAll("\\D", "");
        if (sequence.length() >= 6 && num.length() >= 11) {
            bindPhoneNumBtn.setEnabled(true);
            bindPhoneNumBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
        } else {
            bindPhoneNumBtn.setEnabled(false);
            bindPhoneNumBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
        }
    }

    /**
     * Runs for 60 seconds with 1-second ticks; each call makes a new timer and stores it in
     * countDownTimer, replacing any earlier reference.
     */
    public void startCountDown() {
        countDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisIniFuture) {
                reGetCode.setEnabled(false);
                reGetCode.setTextColor(getResources().getColor(R.color.app_cc40b4b4));
                // Shows whole seconds left by integer division; for example, 42750 ms left
                // displays '42s'.
                reGetCode.setText(millisIniFuture / 1000L + "s");
            }

            @Override
            public void onFinish() {
                reGetCode.setText("再次发送");
                reGetCode.setTextColor(getResources().getColor(R.color.app_40b4b4));
                reGetCode.setEnabled(true);
                // Resend and the voice option come back only when the countdown ends, after the
                // click handlers blocked them.
                voiceCodeLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public void onLoginResult(String s) {
        BindMobileResult result = GsonHolder.GSON.fromJson(s, BindMobileResult.class);
        saveLoginInfo(result.result);
        // The login is stored before finishing, and LoginSuccessEvent is posted to the default
        // EventBus after finish is requested.
        setResult(RESULT_OK);
        finish();
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    private void saveLoginInfo(LoginResp loginResult) {
        try {
            // onLogin runs first; the icon and nickname for the history entry are then read from
            // the UserSession account.
            LoginResponseHandler.onLogin(loginResult);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("logintype", loginType);
            jsonObject.put("loginpic", UserSession.getInstance().getUserAccount().u_icon_url_big);
            jsonObject.put("loginname", UserSession.getInstance().getUserAccount().nickname);
            // History is stored as a JSON string with keys logintype, loginpic and loginname. If
            // put throws JSONException, the stack trace is printed and no history is saved,
            // although onLogin has already run.
            LoginHistory.getInstance().saveLoginInfo(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is treated like skip: it finishes with RESULT_OK instead of the default
        // RESULT_CANCELED, so the caller cannot tell the two apart by result code.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void cancelCountDown() {
        // Null until startCountDown has run, and only the timer stored last is cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so the timer no longer updates this screen's views after it is
        // destroyed.
        cancelCountDown();
    }
}
