/*
 * Screen that confirms the user's identity before a login password is set or changed. The check
 * uses either an SMS code sent to the account's mobile number or the current password. The launch
 * extra type picks the title and whether the switch to password checking is shown. verifyMode then
 * picks which input row is visible and which request the next button sends. A successful check
 * opens ChangePassWordSecondActivity with the mobile number and either the code or the password.
 * The screen finishes when a ChangePassWordEvent arrives on the EventBus, which it joins in
 * onCreate and leaves in onDestroy.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.ChangePassWordSecondActivity;
import com.lanvonia.lanvonia.wake.mine.settings.event.ChangePassWordEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.psdEd)
    EditText psdEd;
    @BindView(R.id.phoneNumTv)
    TextView phoneNumTv;
    @BindView(R.id.code_vertify_ed)
    EditText codeVertifyEd;
    @BindView(R.id.reGetCode)
    TextView reGetCode;
    @BindView(R.id.code_input_layout)
    RelativeLayout codeInputLayout;
    @BindView(R.id.get_phone_code)
    Button getPhoneCode;
    @BindView(R.id.psd_input_layout)
    RelativeLayout psdInputLayout;
    @BindView(R.id.vertify_type_tv)
    TextView vertifyTypeTv;
    @BindView(R.id.psd_del_icon)
    ImageView psdDelIcon;
    @BindView(R.id.code_del)
    ImageView codeDel;

    /**
     * Changed only by toggleVerifyMode; initUploadManager acts on 0 and 1 and does nothing for any
     * other value.
     */
    private int verifyMode = 0;  //1--密码验证  0--手机短信验证
    /**
     * Read once from the type extra. Any value other than 0 or 1 leaves the title and the switch
     * text's visibility as the layout has them.
     */
    private int sourceType = 0; //1--修改密码 0--设置登录密码

    /**
     * Null until the first successful code request, hence the null check in cancelCountDown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Taken from the logged-in account and sent with every request. Both hint builders need at
     * least four characters in it.
     */
    private String mobileNumber;

    public static void start(Context c, int type) {
        Intent intent = new Intent(c, ChangePasswordActivity.class);
        intent.putExtra("type", type);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Registered here and unregistered in onDestroy, so a ChangePassWordEvent posted while
        // this screen is alive finishes it.
        EventBus.getDefault().register(this);
        loadIntentData();
        setupViews();
    }


    private void loadIntentData() {
        if (getIntent() != null) {
            sourceType = getIntent().getIntExtra("type", 0);
        }
        mobileNumber = UserSession.getInstance().getUserAccount().mobile_number;
    }


    private void setupViews() {
        phoneNumTv.setText(buildCodeHint(mobileNumber));
        if (sourceType == 0) {
            vertifyTypeTv.setVisibility(View.GONE);
            titleTv.setText("设置登录密码");
        } else if (sourceType == 1) {
            vertifyTypeTv.setVisibility(View.VISIBLE);
            titleTv.setText("修改登录密码");
        }
        // The starting text offers password checking, which matches verifyMode 0; toggleVerifyMode
        // swaps it back and forth.
        vertifyTypeTv.setText(Html.fromHtml("收不到验证码，使用<font color='#40cecc'>密码验证</font>"));

        getPhoneCode.setOnClickListener(this);
        psdEd.addTextChangedListener(psdTextWatcher);
        codeVertifyEd.addTextChangedListener(codeTextWatcher);
        psdDelIcon.setOnClickListener(this);
        codeDel.setOnClickListener(this);
        vertifyTypeTv.setOnClickListener(this);
        reGetCode.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    /**
     * Keeps the first and last four characters and masks the rest, so 13812345678 becomes
     * 1381****5678. A null number throws NullPointerException, and one shorter than four
     * characters throws StringIndexOutOfBoundsException.
     */
    private String buildCodeHint(String num) {
        return "该账号已与" + num.substring(0, 4) + "****" +
                num.substring(num.length() - 4, num.length()) + "绑定，请输入验证码，确认身份";
    }

    /**
     * Same masking as buildCodeHint, with text that asks for the password instead of the code.
     */
    private String buildPasswordHint(String num) {
        return "该账号已与" + num.substring(0, 4) + "****" +
                num.substring(num.length() - 4, num.length()) + "绑定，请输入密码，确认身份";
    }


    /**
     * 获取验证码
     */
    private void requestPhoneCode() {
        showCancelableLoading();
        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", mobileNumber);
        String content = RequestParams.signAndSerialize(params);
        // All three timeouts are 10000 ms. Both callbacks dismiss the loading indicator and
        // re-enable the resend view that onClick disabled.
        HttpClient.head().url(ApiEndpoints.sendUpdatePwdSmsCodeUrl).content(content).addHeader("Content-Type", "application/json")
                .build().readTimeOut(10000L).writeTimeOut(10000L).connTimeOut(10000L).execute(new ApiNewCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
                reGetCode.setEnabled(true);
            }

            @Override
            protected void onSuccess(String data) {
                dismissLoading();
                reGetCode.setEnabled(true);
                ToastUtils.show("获取验证码成功");
                // The countdown's ticks disable the resend view again until the 60 seconds have
                // run out.
                startCountDown();
            }
        });
    }

    /**
     * 下一步  验证手机验证码或者登着密码
     */
    private void initUploadManager() {
        // Runs the identity check for the visible input row. Its only caller is the next button,
        // which the TextWatchers enable at six or more characters.
        if (verifyMode == 0) {
            verifyPhoneCode();
        } else if (verifyMode == 1) {
            verifyPassword();
        }


    }

    private void verifyPhoneCode() {
        String code = codeVertifyEd.getText().toString();
        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", mobileNumber);
        params.put("smsCode", code);
        params.put("checkCodeType", 2 + "");
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.verifyMobileSmsCodeUrl).content(content).addHeader("Content-Type", "application/json")
                .tag("ChangePasswordActivity").build().execute(new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                // Passes null for the password, so the next screen gets only the verified code.
                ChangePassWordSecondActivity.start(ChangePasswordActivity.this, mobileNumber, null, code);
            }

            @Override
            public void onError(Exception e) {
                // Errors go to the base callback only. No state here changes, so the user can edit
                // the code and press next again.
                super.onError(e);
            }
        });
    }

    private void verifyPassword() {
        String psd = psdEd.getText().toString();
        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", mobileNumber);
        // The server gets the encoded form, while the next screen below receives the text as
        // typed.
        params.put("passWord", encodePassword(psd));
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.updatePsdByPsdCheckUrl).content(content).addHeader("Content-Type", "application/json")
                .tag("ChangePasswordActivity").build().execute(new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                ChangePassWordSecondActivity.start(ChangePasswordActivity.this, mobileNumber, psd, null);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void startCountDown() {
        // Runs for 60 seconds in 1-second steps. A tick with 59400 ms left shows 59s, because
        // integer division drops the remainder.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on each tick keeps the resend view unclickable for the whole
                // countdown, even though onSuccess re-enabled it just before.
                reGetCode.setEnabled(false);
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reGetCode.setText("再次发送");
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setEnabled(true);
            }
        }.start();
    }


    private void cancelCountDown() {
        // The timer exists only after a successful code request, so a screen closed before that
        // has nothing to cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from writing to this screen's views after it is gone.
        cancelCountDown();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 验证方式切换
     */
    private void toggleVerifyMode() {
        // Each switch clears the input being hidden. That setText fires its TextWatcher with empty
        // text, which disables the next button until the newly shown input reaches six characters.
        if (verifyMode == 0) {
            verifyMode = 1;
            codeInputLayout.setVisibility(View.GONE);
            psdInputLayout.setVisibility(View.VISIBLE);
            vertifyTypeTv.setText(Html.fromHtml("忘记密码，使用<font color='#40cecc'>手机验证码</font>"));
            codeVertifyEd.setText("");
            phoneNumTv.setText(buildPasswordHint(mobileNumber));
        } else if (verifyMode == 1) {
            verifyMode = 0;
            codeInputLayout.setVisibility(View.VISIBLE);
            psdInputLayout.setVisibility(View.GONE);
            vertifyTypeTv.setText(Html.fromHtml("收不到验证码，使用<font color='#40cecc'>密码验证</font>"));
            psdEd.setText("");
            phoneNumTv.setText(buildCodeHint(mobileNumber));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_del:
                codeVertifyEd.setText("");
                break;
            case R.id.psd_del_icon:
                psdEd.setText("");
                break;
            // get_phone_code is this screen's next button and runs the identity check; reGetCode
            // is what requests an SMS.
            case R.id.get_phone_code:
                initUploadManager();
                break;
            case R.id.reGetCode:
                requestPhoneCode();
                // Disabled just after the request is issued, so repeated taps cannot send another
                // code while one is pending. The request callbacks re-enable it.
                reGetCode.setEnabled(false);
                break;
            case R.id.vertify_type_tv:
                toggleVerifyMode();
                break;
            case R.id.left_button:
                finish();
                break;
        }
    }

    /**
     * Shares the next button with codeTextWatcher, so whichever field changed last decides its
     * state. For example, five characters leave it disabled with the normal background, and six
     * enable it with the selected one.
     */
    TextWatcher psdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                psdDelIcon.setVisibility(View.GONE);
            } else {
                psdDelIcon.setVisibility(View.VISIBLE);
            }
            if (s.length() >= 6) {
                getPhoneCode.setBackgroundResource(R.drawable.login_confirm_bg_select1);
                getPhoneCode.setEnabled(true);
            } else {
                getPhoneCode.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
                getPhoneCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Mirrors psdTextWatcher for the code field and its clear icon.
     */
    TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                codeDel.setVisibility(View.GONE);
            } else {
                codeDel.setVisibility(View.VISIBLE);
            }
            if (s.length() >= 6) {
                getPhoneCode.setBackgroundResource(R.drawable.login_confirm_bg_select1);
                getPhoneCode.setEnabled(true);
            } else {
                getPhoneCode.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
                getPhoneCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    //收到修改密码事件时关闭当前activity
    public void onEventMainThread(ChangePassWordEvent event) {
        // EventBus calls this on the main thread, matched by the onEventMainThread name, only
        // while the activity is registered.
        finish();
    }
}
