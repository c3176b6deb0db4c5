/*
 * First step of changing the bound number, which proves the user still controls the current
 * number. onCreate caches the account from UserManager, shows the masked number in the tip when it
 * has 11 characters, and keeps the OK button disabled. requestAuthCode starts the countdown and
 * asks the server to text the current number; OK is enabled only when that send succeeds.
 * verifyCode posts the number and the typed code, and on success passes the code to
 * ChangeBindNumberActivity and closes this screen.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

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
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.CountdownTask;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.StringUtils;

import java.util.Map;

public class YZPhoneNumberActivity extends BaseActivity {
    @BindView(R.id.left_button) ImageButton leftButton;
    @BindView(R.id.edit_code) EditText editCode;
    @BindView(R.id.get_auth_code_button) Button getAuthCodeButton;
    @BindView(R.id.ok_button) Button okButton;
    @BindView(R.id.text_tips) TextView textTips;

    /**倒计时*/
    private AsyncTask countdownTask;
    /**
     * Read once in onCreate; both requests take the current number from it.
     */
    private UserAccount userAccount;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzphone_number);
        ButterKnife.bind(this);
        getAuthCodeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // OK stays disabled until a send succeeds, so on this screen verifyCode cannot run before
        // a code has been requested.
        okButton.setEnabled(false);
        userAccount = UserManager.getInstance().getUserAccount();
        // Masking needs exactly 11 characters, for example "13812345678" shown as "138****5678".
        // For any other length the tip keeps the text from the layout.
        if (!TextUtils.isEmpty(userAccount.mobile_number) && userAccount.mobile_number.length() == 11) {
            String showMobile = String.format("%s****%s",
                    userAccount.mobile_number.substring(0, 3), userAccount.mobile_number.substring(7));//隐藏中间四位
            textTips.setText(String.format("点击“获取验证码”后向手机号%s发送验证码", showMobile));
        }
    }

    @Override public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.get_auth_code_button:
                requestAuthCode();
                break;
            case R.id.ok_button:
                verifyCode();
                break;
        }
    }

    /**效验验证码是否正确*/
    private void verifyCode() {
        Map<String, String> params = ApiParams.createParams(this);
        // Uses the same "mn" and "ckc" keys as the confirm request in ChangeBindNumberActivity,
        // with the current number instead of the new one.
        params.put("mn", userAccount.mobile_number);
        params.put("ckc", editCode.getText().toString());
        String realParams = ApiParams.encode(params);
        HttpClient.post().url(ApiUrls.VERIFY_OLD_NUMBER_CODE)
                .content(realParams)
                .build()
                .connTimeOut(5 * 1000)
                .readTimeOut(5 * 1000)
                .writeTimeOut(5 * 1000)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The accepted code travels as the "code" extra. Closing this screen keeps
                        // it off the back stack, so leaving the next screen returns to the screen
                        // before this one.
                        ChangeBindNumberActivity.start(YZPhoneNumberActivity.this, editCode.getText().toString());
                        finish();
                    }
                });
    }

    /**请求发送验证码绑定*/
    private void requestAuthCode() {
        String url = ApiUrls.SEND_OLD_NUMBER_CODE;
        String mobileNumber = userAccount.mobile_number;
        // The stored number is checked like a typed one; a missing or malformed number only shows
        // a toast and sends nothing.
        if (StringUtils.isEmpty(mobileNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
        } else if (!PhoneUtils.isPhoneNumber(mobileNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
        } else {
            Map<String, String> params = getBaseParams();
            // Any running countdown is cancelled before a new one starts. The countdown begins
            // before the request is sent, so the button counts down even when the send fails.
            cancelCountdown();
            countdownTask = AsyncTaskCompat.executeParallel(new CountdownTask(getAuthCodeButton, "重新获取"));
            params.put("mn", userAccount.mobile_number);//发送短信
            HttpClient.post().url(url)
                    .content(ApiParams.encode(params))
                    .build()
                    .execute(new ApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // Tying OK to a successful send means verification always follows a
                            // code that was actually sent.
                            okButton.setEnabled(true);
                        }
                    });
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown task, which holds the code button, from running on after the screen
        // has gone.
        cancelCountdown();
    }

    /**
     * Cancels with interruption and clears the handle; a null or already-cancelled task is left
     * alone.
     */
    private void cancelCountdown() {
        if (countdownTask != null && !countdownTask.isCancelled()) {
            countdownTask.cancel(true);
            countdownTask = null;
        }
    }
}
