/*
 * Changes the bound phone number in two steps: request a verification code for the entered number,
 * then submit the number with that code. A successful code request starts a countdown on the code
 * button; the countdown is kept in countdownTask and cancelled in onDestroy. A successful submit
 * either logs the user out and opens GuideActivity when shouldRelogin says so, or stores the new
 * number in the saved login data and posts BindPhoneSuccessEvent. In both cases the screen then
 * closes.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.config.Constants;
import com.lanvonia.lanvonia.events.BindPhoneSuccessEvent;
import com.lanvonia.lanvonia.events.LogoutEvent;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.AuthCodeCountDown;
import com.lanvonia.lanvonia.utils.InputValidator;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.wake.user.GuideActivity;

import de.greenrobot.event.EventBus;

import java.util.Map;

import okhttp3.Call;

public class ChangeBindNumberActivity extends BaseActivity {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_auth_code_button)
    Button getAuthCodeButton;
    @BindView(R.id.ok_button)
    Button okButton;

    /**
     * Countdown started after a code request succeeds. It is null until then and again after
     * cancelCountdown.
     */
    private AsyncTask countdownTask;

    /**
     * The phone number is passed under the extra key "code".
     */
    public static void startWithCode(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ChangeBindNumberActivity.class);
        intent.putExtra("code", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_number);
        ButterKnife.bind(this);

        okButton.setOnClickListener(this);
        getAuthCodeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.get_auth_code_button:
                requestAuthCode();
                break;
            case R.id.ok_button:
                submitBind();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void requestAuthCode() {
        // Checks run in order. An empty field shows phonenumber_null, a value rejected by
        // InputValidator shows phonenumber_error, and only a valid number is sent to the server
        // under key mn along with the base params.
        String url = ApiUrls.GET_AUTH_CODE;
        String phoneNumber = editNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
        } else if (!InputValidator.isPhoneNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
        } else {
            Map<String, String> map = getBaseParams();
            map.put("mn", editNumber.getText().toString());

            HttpClient.post().url(url).params(RequestParams.create(map)).build().execute(new HttpCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    showNetworkError();
                }

                @Override
                public void onResponse(String responseString) {
                    // The countdown starts only when parse returns something other than "-";
                    // executeParallel keeps it from queuing behind other AsyncTasks.
                    if (!ResponseUtils.parse(responseString).equals("-")) {
                        countdownTask = AsyncTaskCompat.executeParallel(new AuthCodeCountDown(getAuthCodeButton, "重新获取"), new Void[0]);
                    }
                }
            });
        }
    }

    /**
     * Sends the number from editNumber and the code from editCode to the change-bind endpoint.
     * Only the code is checked locally.
     */
    private void submitBind() {
        String code = editCode.getText().toString();
        // Only an exactly empty code is rejected; a code made of spaces is still sent.
        if (code.equals("")) {
            showToast(getString(R.string.code_error));
            return;
        }
        Map<String, String> map = getBaseParams();
        map.put("mn", editNumber.getText().toString());
        map.put("ckc", code);

        // Each connect, read and write phase is limited to 5000 ms. A timeout ends in onError and
        // shows the network error message.
        HttpClient.post()
                .url(ApiUrls.CHANGE_BIND_NUMBER)
                .params(RequestParams.create(map))
                .build()
                .connTimeOut(5000)
                .readTimeOut(5000)
                .writeTimeOut(5000)
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showNetworkError();
                    }

                    @Override
                    public void onResponse(String responseString) {
                        // When parse returns "-", nothing below runs and the screen stays open.
                        if (!ResponseUtils.parse(responseString).equals("-")) {
                            if (shouldRelogin()) {
                                // Logout clears the saved user under Constants.USER_KEY and the
                                // login type, tells listeners through LogoutEvent, and then opens
                                // the guide screen.
                                sessionManager.remove(Constants.USER_KEY);
                                sessionManager.remove("logintype");
                                EventBus.getDefault().post(new LogoutEvent());
                                GuideActivity.launch(ChangeBindNumberActivity.this);
                            } else {
                                // The saved login data is updated in place and written back, so
                                // later reads through getLoginBean see the new number.
                                LoginBean loginBean = getLoginBean();
                                loginBean.mobile_number = editNumber.getText().toString();
                                saveLoginBean(loginBean);
                                EventBus.getDefault().post(new BindPhoneSuccessEvent());
                            }

                            // Reached in both branches, so the screen closes whether or not a new
                            // login is needed.
                            finish();
                            showToast("绑定成功");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating the button of a destroyed screen.
        cancelCountdown();
    }

    private void cancelCountdown() {
        // cancel(true) may interrupt the running task. A task that is already cancelled is left as
        // is, and the field keeps its reference.
        if (countdownTask != null && !countdownTask.isCancelled()) {
            countdownTask.cancel(true);
            countdownTask = null;
        }
    }
}
