/*
 * Verifies the account's current phone number before it may be changed. Requesting a code sends it
 * to the cached mobile number and starts a resend countdown on the button; a successful send
 * enables the OK button. OK then submits the number and the entered code for checking. A passed
 * check opens ChangeBindNumberActivity with the same code and closes this screen. The countdown
 * task is held in a field so that a new request or onDestroy can cancel it.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.account.UserManager;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.AuthCodeCountDown;
import com.lanvonia.lanvonia.utils.InputValidator;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.utils.StringUtils;

import java.util.Map;

import okhttp3.Call;

//修改绑定的手机号(验证原手机号)
public class YZPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_auth_code_button)
    Button getAuthCodeButton;
    @BindView(R.id.text_tips)
    TextView textTips;
    @BindView(R.id.ok_button)
    Button okButton;

    private LoginBean loginBean;
    /**
     * Running resend countdown, or null; cancelCountDown clears it.
     */
    private AsyncTask countDownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzphone_number);
        ButterKnife.bind(this);

        getAuthCodeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Stays disabled until requestAuthCode gets a response other than "-", so no check is sent
        // before a code has been requested.
        okButton.setEnabled(false);

        loginBean = UserManager.getInstance(this).getLoginBean();
        // The tip is filled only for an 11-character number, which keeps both substring calls in
        // range; for example, "98765432100" shows as "987****2100". Otherwise the tip keeps its
        // layout text.
        if(TextUtils.isEmpty(loginBean.mobile_number) || loginBean.mobile_number.length() != 11)
            return;

        String number = loginBean.mobile_number;
        String hideNumber = String.format("%s****%s", number.substring(0, 3), number.substring(7));
        textTips.setText(String.format("点击\u201C获取验证码\u201D后向手机号%s发送验证码", hideNumber));
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.get_auth_code_button:
                //获取验证码
                requestAuthCode();

                break;
            case R.id.ok_button:
                requestBind();
                break;
        }
    }

    /**
     * Sends the cached number as mn and the typed code as ckc to VERIFY_AUTH_CODE, with 5000 ms
     * read, write and connect timeouts.
     */
    private void requestBind() {

        Map<String, String> params = RequestParams.baseParams(this);
        params.put("mn", getLoginBean().mobile_number);
        params.put("ckc", editCode.getText().toString());
        String encodeString = RequestParams.encode(params);

        HttpClient.post()
                .url(ApiUrls.VERIFY_AUTH_CODE)
                .content(encodeString)
                .build()
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .connTimeOut(5000L)
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        String json = ResponseUtils.parse(response);
                        if (!json.equals("-")) {
                            // The checked code is handed to ChangeBindNumberActivity, and this
                            // screen finishes so back does not return to it.
                            ChangeBindNumberActivity.startWithCode(YZPhoneNumberActivity.this, editCode.getText().toString());
                            finish();
                        }
                    }
                });
    }

    /**
     * Checks that the cached number is present and well formed before anything is sent; either
     * failure shows a toast and leaves the countdown untouched.
     */
    private void requestAuthCode() {
        String url = ApiUrls.SEND_AUTH_CODE;
        String phoneNumber = getLoginBean().mobile_number;

        if (StringUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!InputValidator.isPhoneNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }

        //发送验证码
        Map<String, String> mapParams = getBaseParams();

        // Cancels any earlier countdown so only one task drives the button; the new one starts
        // before the request, whatever the request's outcome.
        cancelCountDown();
        //开始倒计时
        countDownTask = AsyncTaskCompat.executeParallel(new AuthCodeCountDown(getAuthCodeButton, "重新获取"), new Void[0]);
        mapParams.put("mn", getLoginBean().mobile_number);

        HttpClient.post()
                .url(url)
                .content(RequestParams.encode(mapParams))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {

                        String json = ResponseUtils.parse(response);//解析返回的数据
                        if (!json.equals("-")) {
                            okButton.setEnabled(true);//当获取验证码成功时候，确定按钮可用
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    /**
     * cancel(true) may interrupt the task's thread; the field is then cleared so a later call
     * skips it.
     */
    private void cancelCountDown() {
        if(countDownTask != null && !countDownTask.isCancelled()){
            countDownTask.cancel(true);
            countDownTask = null;
        }
    }
}
