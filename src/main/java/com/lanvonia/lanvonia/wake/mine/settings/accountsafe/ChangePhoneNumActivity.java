/*
 * Lets the user confirm their identity before changing the account's phone number, either with an
 * SMS code or with the login password. The mode field verifyMode (0 or 1) decides which input
 * layout is shown, which hint phoneNumTv carries, and which request submit() sends when getCodeBtn
 * is tapped. Both text watchers enable getCodeBtn only while the field they watch holds six or
 * more characters. A successful check opens ChangePhoneNumSecondActivity with the number from the
 * launch intent. A ChangePhoneNumEvent arriving on EventBus closes the screen.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChangePhoneNumActivity extends BaseActivity implements View.OnClickListener {
    // 验证方式，0：验证码验证；1：密码验证
    private int verifyMode = 0;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.phoneNumTv)
    TextView phoneNumTv;
    @BindView(R.id.get_phone_code)
    Button getCodeBtn;
    @BindView(R.id.psdEd)
    EditText psdEd;
    @BindView(R.id.psd_del_icon)
    ImageView psdDelIcon;
    @BindView(R.id.psd_input_layout)
    RelativeLayout psdInputLayout;
    @BindView(R.id.code_vertify_ed)
    EditText codeVertifyEd;
    @BindView(R.id.reGetCode)
    TextView reGetCode;
    @BindView(R.id.code_del)
    ImageView codeDel;
    @BindView(R.id.code_input_layout)
    RelativeLayout codeInputLayout;
    @BindView(R.id.vertify_type_tv)
    TextView vertifyTypeTv;
    /**
     * Held so that onDestroy can cancel it. It stays null until a code request succeeds, and each
     * success replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Comes from the launch intent. It is shown masked in phoneNumTv and sent as "mn" by
     * verifySmsCode, while the other two requests read the number from UserSession instead.
     */
    private String phoneNumber;


    /**
     * @param phoneNumber 手机号码
     */
    public static void start12(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ChangePhoneNumActivity.class);
        // The "phoneNum" key must match the one loadPhoneNumber reads.
        intent.putExtra("phoneNum", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_psd);
        // Must run before initViews and the status-bar setup, because they use the @BindView
        // fields.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(this.titleBar);
        // Paired with the unregister call in onDestroy, and required for onEventMainThread to
        // receive events.
        EventBus.getDefault().register(this);
        // Must come before initViews, because buildPhoneHint reads phoneNumber.
        loadPhoneNumber();
        initViews();
    }

    private void loadPhoneNumber() {
        if (getIntent() != null) {
            this.phoneNumber = getIntent().getStringExtra("phoneNum");
        }
    }

    private void initViews() {
        this.titleBar.setTitle("修改登录手机号");
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This wording matches the starting mode 0, and toggleVerifyType swaps it with the
        // password-mode text.
        vertifyTypeTv.setText(Html.fromHtml("收不到验证码，使用<font color='#40cecc'>密码验证</font>"));
        phoneNumTv.setText(buildPhoneHint(this.phoneNumber));
        getCodeBtn.setOnClickListener(this);
        psdEd.addTextChangedListener(this.psdWatcher);
        codeVertifyEd.addTextChangedListener(this.codeWatcher);
        psdDelIcon.setOnClickListener(this);
        codeDel.setOnClickListener(this);
        vertifyTypeTv.setOnClickListener(this);
        reGetCode.setOnClickListener(this);
    }


    /**
     * Keeps the first and last four characters and masks the rest, so 13812345678 becomes
     * 1381****5678. It expects a number of at least four characters.
     */
    private String buildPhoneHint(String phoneNumber) {
        StringBuilder sb = new StringBuilder();
        sb.append("该账号已与");
        String phone = phoneNumber;
        sb.append(phone.substring(0, 4));
        sb.append("****");
        sb.append(phone.substring(phone.length() - 4, phone.length()));
        sb.append("绑定，请输入验证码，确认身份");
        return sb.toString();
    }

    /**
     * Uses the same masking as buildPhoneHint, with password wording. toggleVerifyType switches
     * phoneNumTv between the two hints.
     */
    private String buildPasswordHint(String phoneNumber) {
        StringBuilder sb = new StringBuilder();
        sb.append("该账号已与");
        String phone = phoneNumber;
        sb.append(phone.substring(0, 4));
        sb.append("****");
        sb.append(phone.substring(phone.length() - 4, phone.length()));
        sb.append("绑定，请输入密码，确认身份");
        return sb.toString();
    }

    TextWatcher psdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon shows only while the field has text. onClick on psd_del_icon empties
            // the field, which brings the call back here with length 0.
            psdDelIcon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            // At six characters or more the submit button turns active. For example, deleting the
            // sixth character disables it again.
            if (s.length() >= 6) {
                getCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
                getCodeBtn.setEnabled(true);
            } else {
                getCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
                getCodeBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Mirrors psdWatcher for the code field. Both watchers drive the same getCodeBtn, so its state
     * follows whichever field changed last.
     */
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            codeDel.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            if (s.length() >= 6) {
                getCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
                getCodeBtn.setEnabled(true);
            } else {
                getCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
                getCodeBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * getCodeBtn calls this. Mode 0 checks the SMS code, and mode 1 checks the password through
     * initUploadManager.
     */
    private void submit() {
        if (verifyMode == 0) {
            verifySmsCode();
        } else if (verifyMode == 1) {
            initUploadManager();
        }
    }

    /**
     * Checks the password. It first requires the UserSession number to be non-empty and a valid
     * mobile number, showing a toast and sending nothing otherwise.
     */
    private void initUploadManager() {
        String userPhone = UserSession.getInstance().getUserAccount().mobile_number;
        if (StringUtils2.isEmpty(userPhone)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isMobileNumber(userPhone)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }

        String psc = psdEd.getText().toString();
        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", String.valueOf(userPhone));
        // The password goes through encodePassword before it is put into the signed JSON body.
        params.put("passWord", encodePassword(psc));
        String signed_jsonbody = RequestParams.signAndSerialize(params);
        // The request is tagged with the class name and sent as JSON. Only onSuccess moves on, and
        // errors go to the callback's base handling.
        HttpClient.head()
                .url(ApiEndpoints.updateMobileNumberCheckUrl)
                .content(signed_jsonbody)
                .addHeader("Content-Type", "application/json")
                .tag(ChangePhoneNumActivity.class.getSimpleName())
                .build()
                .execute(new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String data) {
                        ChangePhoneNumSecondActivity.start(ChangePhoneNumActivity.this, phoneNumber);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Asks for a code for the UserSession number. onClick disables reGetCode before this call; both
     * callbacks and the early returns re-enable it.
     */
    private void requestSmsCode() {
        String url = ApiEndpoints2.unbindMobileSmsCodeUrl;
        String userPhone = UserSession.getInstance().getUserAccount().mobile_number;
        if (StringUtils2.isEmpty(userPhone)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            reGetCode.setEnabled(true);
            return;
        }
        if (!PhoneUtils.isMobileNumber(userPhone)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            reGetCode.setEnabled(true);
            return;
        }
        Map<String, String> params = RequestParams.commonParams();
        params.put("mn", userPhone);
        HttpClient.post()
                .url(url)
                .content(RequestParams.encodeSignedBody(params))
                .build()
                .execute(new ApiCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        reGetCode.setEnabled(true);
                    }

                    // reGetCode is enabled here, but the first onTick of the countdown disables it
                    // again until the timer ends.
                    @Override
                    public void onSuccess(String responseBean) {
                        reGetCode.setEnabled(true);
                        ToastUtils.showToast("获取验证码成功");
                        startCountDown();
                    }
                });

    }

    /**
     * Sends the typed code with the intent's number and no local format checks. All three timeouts
     * are 5000 ms, and only success is overridden, so failures use ApiCallback's own handling.
     */
    private void verifySmsCode() {
        String url = ApiEndpoints2.checkUnbindMobileSmsCodeUrl;
        Map<String, String> params = RequestParams.commonParams();
        params.put("mn", this.phoneNumber);
        params.put("ckc", codeVertifyEd.getText().toString());
        String signedJsonBody = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(url)
                .content(signedJsonBody)
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String responseBean) {
                        ChangePhoneNumSecondActivity.start(ChangePhoneNumActivity.this, phoneNumber);
                    }
                });
    }

    private void startCountDown() {
        // Runs for 60 000 ms and ticks every 1000 ms. The label uses integer seconds, so 42 700 ms
        // remaining shows "42s".
        countDownTimer =
                new CountDownTimer(1000 * 60, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // The button is disabled again on every tick so it cannot be tapped
                        // mid-countdown. Only onFinish re-enables it.
                        reGetCode.setEnabled(false);
                        reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                        reGetCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    public void onFinish() {
                        reGetCode.setText("再次发送");
                        reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                        reGetCode.setEnabled(true);
                    }
                };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        // The null check covers a screen closed before any code was requested.
        if (countDownTimer != null) countDownTimer.cancel();
    }


    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so finish()
     * runs there whenever any ChangePhoneNumEvent is posted.
     */
    public void onEventMainThread(ChangePhoneNumEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating reGetCode after the activity is destroyed.
        cancelCountDown();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Swaps between modes 0 and 1 and clears the field being hidden. That clearing fires its
     * watcher with length 0, which disables getCodeBtn until the newly shown field reaches six
     * characters.
     */
    private void toggleVerifyType() {
        if (verifyMode == 0) {//验证码验证
            verifyMode = 1;
            codeInputLayout.setVisibility(View.GONE);
            psdInputLayout.setVisibility(View.VISIBLE);
            vertifyTypeTv.setText(Html.fromHtml("忘记密码，使用<font color='#40cecc'>手机验证码</font>"));
            //重置 各种状态
            codeVertifyEd.setText("");
            phoneNumTv.setText(buildPasswordHint(this.phoneNumber));
        } else if (verifyMode == 1) {//密码验证
            verifyMode = 0;
            codeInputLayout.setVisibility(View.VISIBLE);
            psdInputLayout.setVisibility(View.GONE);
            vertifyTypeTv.setText(Html.fromHtml("收不到验证码，使用<font color='#40cecc'>密码验证</font>"));
            //重置 各种状态
            psdEd.setText("");
            phoneNumTv.setText(buildPhoneHint(this.phoneNumber));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vertify_type_tv://切换验证方式
                toggleVerifyType();
                break;
            case R.id.get_phone_code:
                submit();
                break;
            case R.id.psd_del_icon:
                psdEd.setText("");
                break;
            case R.id.code_del:
                codeVertifyEd.setText("");
                break;
            case R.id.reGetCode:
                // It is disabled before the request so repeated taps cannot send duplicates, and
                // requestSmsCode re-enables it on every exit path.
                reGetCode.setEnabled(false);
                requestSmsCode();
                break;
        }
    }


}
