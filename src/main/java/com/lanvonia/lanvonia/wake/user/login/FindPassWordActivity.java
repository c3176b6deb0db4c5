/*
 * Screen that confirms identity for password recovery with a verification code sent to the phone
 * number that start passes in. It shows the number masked and enables confirm once six characters
 * are typed. Send, voice-code and verify actions go to a FindPassWordPresenter built with that
 * number. The activity stays registered on the default EventBus for its lifetime and finishes when
 * a CloseFindPassWordEvent arrives.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.views.ClearEditText;

import de.greenrobot.event.EventBus;

/**
 * 忘记密码 找回密码
 */

public class FindPassWordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.llBack)
    LinearLayout llBack;

    @BindView(R.id.tvSmsCodeTips)
    TextView tvSmsCodeTips;
    @BindView(R.id.editSmsCode)
    ClearEditText editSmsCode;

    @BindView(R.id.btnSmsCode)
    TextView btnSmsCode;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.voice_code_layout)
    LinearLayout voiceCodeLayout;

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    private FindPassWordPresenter presenter;
    private String phone;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, FindPassWordActivity.class);
        intent.putExtra("phonenum", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        // Registration here is matched by unregister in onDestroy; without it onEventMainThread
        // would never be called.
        EventBus.getDefault().register(this);
        loadPhoneFromIntent();
        initViews();
    }

    /**
     * @Return:从intent中加载手机号
     */
    private void loadPhoneFromIntent() {
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phonenum");
        }
    }

    /**
     * @Return:初始化UI
     */
    private void initViews() {
        ViewUtils.setSmallHint(editSmsCode, "请输入六位验证码", 12);
        editSmsCode.setTipsView(tvSmsCodeTips);
        // maskPhone needs phone to be non-null with at least 4 characters, or the call throws;
        // loadPhoneFromIntent leaves phone null if the extra is absent.
        tvSmsCodeTips.setText(maskPhone(phone));
        editSmsCode.addTextChangedListener(this);
        // The presenter must exist before any click, since onViewClicked and onDestroy call it
        // without a null check.
        presenter = new FindPassWordPresenter(this, phone);
        presenter.start();
    }

    /**
     * @Return:号码中间四位打码后的提示文字
     */
    private String maskPhone(String phoneNumber) {
        // Keeps the first three and last four characters; for example, 12345678901 becomes
        // 123xxxx8901 inside the prompt text.
        return "该账号已与" + phoneNumber.substring(0, 3) + "xxxx" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length()) + "绑定，请输入验证码，确认身份";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is checked here; checking the content is left to the presenter's
        // verifySmsCode.
        if (s.length() >= 6) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    /**
     * The name follows the EventBus convention for delivery on the main thread, where finish can
     * touch the UI.
     */
    public void onEventMainThread(CloseFindPassWordEvent event) {
        finish();
    }

    @OnClick({R.id.llBack, R.id.btnSmsCode, R.id.btnConfirm, R.id.voice_code_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSmsCode:
                presenter.sendSmsCode();
                // After either kind of send, the SMS button is disabled and the voice option
                // hidden; nothing in this class turns them back on.
                btnSmsCode.setEnabled(false);
                voiceCodeLayout.setVisibility(View.GONE);
                break;
            case R.id.voice_code_layout:
                presenter.sendVoiceCode();
                btnSmsCode.setEnabled(false);
                voiceCodeLayout.setVisibility(View.GONE);
                break;
            case R.id.btnConfirm:
                String smscode = editSmsCode.getText().toString();
                presenter.verifySmsCode(smscode);
                break;
            case R.id.llBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        EventBus.getDefault().unregister(this);
    }
}
