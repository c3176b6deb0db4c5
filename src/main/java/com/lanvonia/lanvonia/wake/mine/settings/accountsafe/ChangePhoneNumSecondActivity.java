/*
 * Runs the second step of changing the login phone number. The old number arrives as the "lmn"
 * extra. The user types a new number and requests an SMS code, then submits that code to bind the
 * new number. Two text watchers read both input fields to decide whether the bind button and the
 * resend link are enabled. A successful code request starts a 60-second countdown on the link and
 * clears codeNotSent. A successful bind writes the number into the cached UserAccount, posts
 * ChangePhoneNumEvent on the default EventBus and closes the screen.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.NumberFormatEditText;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChangePhoneNumSecondActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.newPhoneNumEd)
    NumberFormatEditText newPhoneNumEd;
    @BindView(R.id.del_icon)
    ImageView delIcon;
    @BindView(R.id.bindNewPhoneBtn)
    Button bindNewPhoneBtn;
    @BindView(R.id.reGetCode)
    TextView reGetCode;
    @BindView(R.id.changeNewPhoneCodeEd)
    EditText changeNewPhoneCodeEd;
    @BindView(R.id.phoneCodeDelIcon)
    ImageView phoneCodeDelIcon;
    //获取验证码计时器
    private CountDownTimer countDownTimer;
    /**
     * Old number taken from the launching intent and sent as "lmn" in both requests; it stays null
     * if the intent carries no such extra.
     */
    private String oldPhone;
    /**
     * Digits-only new number captured by the last sendVerifyCode call. bindNewPhone sends this
     * value, not the current field text, so edits made after requesting a code are not what gets
     * bound.
     */
    private String newPhone;

    /**
     * True until a code request succeeds. While true, phoneNumWatcher decides whether the resend
     * link is enabled; afterwards only the request callbacks and the countdown change it.
     */
    private boolean codeNotSent = true;

    /**
     * Entry point for this screen. The old number travels under the same "lmn" key that
     * readIntentExtras reads, so the two must change together.
     */
    public static void start(Context context, String oldPhoneNum) {
        Intent intent = new Intent(context, ChangePhoneNumSecondActivity.class);
        intent.putExtra("lmn", oldPhoneNum);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_new_phonenum);
        // Binding must come before setupListeners, which uses the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);

        readIntentExtras();
        setupListeners();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            oldPhone = getIntent().getStringExtra("lmn");
        }
    }

    private void setupListeners() {
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("修改登录手机号");
        newPhoneNumEd.addTextChangedListener(phoneNumWatcher);
        changeNewPhoneCodeEd.addTextChangedListener(codeWatcher);
        bindNewPhoneBtn.setOnClickListener(this);
        bindNewPhoneBtn.setEnabled(false);
        reGetCode.setOnClickListener(this);
        phoneCodeDelIcon.setOnClickListener(this);
        delIcon.setOnClickListener(this);
    }


    /**
     * Keeps the clear icon, bind button and resend link in step with the phone field. The
     * 13-character test counts the field's raw text, separators included if any, whereas
     * codeWatcher strips non-digits and needs 11 digits; e.g. "138 0013 8000" is 13 characters and
     * 11 digits, so it passes both.
     */
    TextWatcher phoneNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                delIcon.setVisibility(View.VISIBLE);
            } else {
                delIcon.setVisibility(View.GONE);
            }
            String phoneCode  = changeNewPhoneCodeEd.getText().toString();
            // Both fields are read here so that finishing either one can enable the button. The
            // drawables chosen here differ from those codeWatcher uses.
            if(s.length() >= 13 && phoneCode.length()>= 6){
                bindNewPhoneBtn.setEnabled(true);
                bindNewPhoneBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
            }else{
                bindNewPhoneBtn.setEnabled(false);
                bindNewPhoneBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
            }

            // Once a code has been sent, editing the number no longer touches the link, so the
            // countdown keeps control of it.
            if (codeNotSent) {
                if (s.length() >= 13) {
                    reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                    reGetCode.setEnabled(true);
                } else {
                    reGetCode.setEnabled(false);
                    reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Counterpart of phoneNumWatcher for the code field. A code of at least 6 characters plus at
     * least 11 digits in the phone field enables the bind button.
     */
    TextWatcher codeWatcher = new TextWatcher() {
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
            String phoneNum = newPhoneNumEd.getText().toString().replaceAll("\\D", "");
            //验证码
            if(s.length() >= 6 && phoneNum.length()>= 11){
                bindNewPhoneBtn.setEnabled(true);
                bindNewPhoneBtn.setBackgroundResource(R.drawable.phone_code_select_btn_bg);
            }else{
                bindNewPhoneBtn.setEnabled(false);
                bindNewPhoneBtn.setBackgroundResource(R.drawable.phone_code_btn_bg);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * One listener serves four views and dispatches on the view id. The clear icons just empty
     * their field, which fires the matching watcher and disables the bind button.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bindNewPhoneBtn:
                bindNewPhone();
                break;
            case R.id.reGetCode:
                sendVerifyCode();
                break;
            case R.id.del_icon:
                newPhoneNumEd.setText("");
                break;
            case R.id.phoneCodeDelIcon:
                changeNewPhoneCodeEd.setText("");
                break;
        }
    }

    /**
     * Validates the digits-only new number, then posts it with the old number as a signed body. An
     * empty number and an invalid one each show their own toast and send nothing.
     */
    private void sendVerifyCode() {
        newPhone = newPhoneNumEd.getText().toString();
        // Stripping non-digits removes any formatting before validation and sending; e.g. "138
        // 0013 8000" becomes "13800138000".
        newPhone = newPhone.replaceAll("\\D", "");
        if (!StringUtils2.isEmpty(newPhone)) {
            if (PhoneUtils.isPhoneNumber(newPhone)) {
                showCancelableLoading();
                Map<String, String> params = RequestParams.commonParams();
                params.put("mn", newPhone);
                params.put("lmn", oldPhone);
                String encodedParams = RequestParams.encodeSignedBody(params);
                // The link is disabled only when a request starts, so repeated taps don't send
                // again. onApiError and onSuccess enable it again.
                reGetCode.setEnabled(false);
                HttpClient.post().url(ApiEndpoints2.changeMobileSmsCodeUrl).content(encodedParams)
                        .build().readTimeOut(10000L).writeTimeOut(10000L).connTimeOut(10000L).execute(
                        new ApiCallback() {
                            @Override
                            public void onApiError(ApiException e) {
                                dismissLoading();
                                // Error code 4003 gets a specific message saying the number is
                                // already registered; other errors fall back to the callback's
                                // default handling. In both cases the link is enabled again.
                                if(e.code == 4003){
                                    ToastUtils.showLong("该手机已注册，请更换未注册的新手机号。如果您希望更换为该手机号，请先解绑该手机号，之后再尝试绑定。");
                                }else{
                                    super.onApiError(e);
                                }
                                reGetCode.setEnabled(true);
                            }

                            @Override
                            protected void onSuccess(String response) {
                                dismissLoading();
                                // The link is enabled here, but the countdown started just below
                                // disables it again on each tick until it finishes.
                                reGetCode.setEnabled(true);
                                ToastUtils.show("验证码发送成功");
                                initUploadManager();
                                codeNotSent = false;
                            }
                        });
            } else {
                showToast(getResources().getString(R.string.phonenumber_error));
            }
        } else {
            showToast(getResources().getString(R.string.phonenumber_null));
        }

    }
    //获取验证码 60秒倒计时
    private void initUploadManager() {

        // 60-second timer that ticks once a second. Each tick shows the whole seconds left, e.g.
        // 45500 ms shows "45s". onFinish restores the resend text and enables the link.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                reGetCode.setEnabled(false);
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setText(millisUntilFinished / 1000L + "s");
            }

            @Override
            public void onFinish() {
                reGetCode.setText("再次发送");
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setEnabled(true);
            }
        };
        countDownTimer.start();

    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Cancelling the timer on destroy stops its ticks from updating the link of a finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    /**
     * Submits the new number, the typed code and the old number as a signed body with 5-second
     * timeouts. Only success is handled here; failures go to the callback's default handling.
     */
    private void bindNewPhone() {
        Map<String, String> params = RequestParams.commonParams();
        params.put("mn", newPhone);
        params.put("ckc", changeNewPhoneCodeEd.getText().toString());
        params.put("lmn", oldPhone);
        String encodedParams = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.changeMobileUrl).content(encodedParams)
                .build().readTimeOut(5000L).writeTimeOut(5000L).connTimeOut(5000L).execute(
                new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("更换手机号成功");
                        onBindSuccess();
                    }
                });
    }

    /**
     * Updates the cached account's mobile number before posting the event, so subscribers that
     * read UserSession see the new number, then closes the screen.
     */
    private void onBindSuccess() {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        userAccount.mobile_number = newPhone;
        UserSession.getInstance().setUserAccount(userAccount);

        //修改成功后，发送手机号已更换的事件
        ChangePhoneNumEvent event = new ChangePhoneNumEvent();

        EventBus.getDefault().post(event);
        finish();
    }
}
