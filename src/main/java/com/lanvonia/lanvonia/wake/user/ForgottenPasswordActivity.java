/*
 * Resets a forgotten password in two requests. The first sends a valid number to get a code, and
 * on success a countdown runs on the code button. The second sends the number, the code and the
 * encrypted new password, then closes the screen on success. Input errors are shown as toasts
 * rather than field errors. The back button in the layout simply finishes.
 */
package com.lanvonia.lanvonia.wake.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.CountdownTask;
import com.lanvonia.lanvonia.utils.PhoneUtils;

import java.util.Map;

/**
 * 忘记密码
 */

public class ForgottenPasswordActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_phoneNumber)
    TextInputEditText editPhoneNumber;
    @BindView(R.id.edit_identify_code)
    TextInputEditText editIdentifyCode;
    @BindView(R.id.btn_get_identify_code)
    Button btnGetIdentifyCode;
    @BindView(R.id.edit_password)
    TextInputEditText editPassword;
    @BindView(R.id.btn_reset)
    Button btnReset;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgottenPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotten_password);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Clicks come through onClickEvent for the three views registered as listeners in initViews.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.btn_get_identify_code:
                requestIdentifyCode();
                break;
            case R.id.btn_reset:
                submitReset();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void submitReset() {
        // Validation order and rules match the bind-phone screen (code and password at least 6
        // characters, password also checked by isValidPassword). Each failure shows a toast and
        // returns before any request.
        String phoneNumber = editPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }

        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }

        String code = editIdentifyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.code_null));
            return;
        }

        if (code.length() < 6) {
            showToast(getString(R.string.code_error));
            return;
        }

        String password = editPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.password_null));
            return;
        }

        if (password.length() < 6) {
            showToast(getString(R.string.password_cn_6));
            return;
        }

        if (!PhoneUtils.isValidPassword(password)) {
            showToast(getString(R.string.password_error));
            return;
        }

        Map<String, String> params = getBaseParams();
        params.put("mn", phoneNumber);
        params.put("ckc", code);
        // The password is sent only after encryptPassword transforms it; the raw text never goes
        // into params.
        params.put("ps", encryptPassword(password));
        // Read, write and connect timeouts are each set to 5000 ms for this request.
        HttpClient.post().url(ApiUrls.RESET_PASSWORD_URL).params(ApiParams.build(params)).build().readTimeOut(5000L).writeTimeOut(5000L).connTimeOut(5000L).execute(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                // On success the screen closes and the user is told to log in again.
                ForgottenPasswordActivity.this.showToast("密码修改成功,请重新登陆");
                ForgottenPasswordActivity.this.finish();
            }
        });
    }

    private void initViews() {
        leftButton.setOnClickListener(this);
        btnGetIdentifyCode.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        // Only the button colour follows the field; clickability is not changed, so an empty
        // number is instead caught by the checks in requestIdentifyCode.
        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(s)) {
                    btnGetIdentifyCode.setBackgroundColor(getResources().getColor(R.color.appgreen));
                } else {
                    btnGetIdentifyCode.setBackgroundColor(getResources().getColor(R.color.gay));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    btnGetIdentifyCode.setBackgroundColor(getResources().getColor(R.color.appgreen));
                } else {
                    btnGetIdentifyCode.setBackgroundColor(getResources().getColor(R.color.gay));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取验证码
     */
    public void requestIdentifyCode() {
        String url = ApiUrls.RESET_CODE_URL;
        String phoneNumber = editPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }
        Map<String, String> params = getBaseParams();
        params.put("mn", phoneNumber);
        HttpClient.post().url(url).params(ApiParams.build(params)).build().execute(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                // The countdown starts only after a successful send; on error the button stays as
                // it was.
                CountdownTask task = new CountdownTask(btnGetIdentifyCode, "重新获取");
                Void[] taskParams = new Void[0];
                // start the countdown through the APM instrumentation
                if (!(task instanceof AsyncTask)) {
                    task.execute(taskParams);
                } else {
                    NBSAsyncTaskInstrumentation.execute(task, taskParams);
                }
            }
        });
    }
}
