/*
 * Second step of changing the bound phone number: the user enters a new number, asks the server to
 * text a code to it, then submits the number and the code. requestAuthCode checks the number
 * locally, posts it to the send-code endpoint and starts a countdown on the code button only when
 * the send succeeds. confirmBind posts the number and the code, and on success the result depends
 * on isQuickLogin. Quick-login sessions lose their stored login data, a LogoutEvent is posted and
 * the guide screen opens. Other sessions write the new number into the cached UserAccount and post
 * BindPhoneNumberSuccessEvent, which closes UserSafeActivity. The countdown handle is set in the
 * send callback and cancelled in onDestroy.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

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
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ConfigKeys;
import com.lanvonia.lanvonia.events.LogoutEvent;
import com.lanvonia.lanvonia.events.BindPhoneNumberSuccessEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.CountdownTask;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.wake.user.GuideActivity;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**验证成功后进入更新绑定手机号界面*/
public class ChangeBindNumberActivity extends BaseActivity {

    /**
     * Fields are package-visible rather than private because ChangeBindNumberActivity_ViewBinding,
     * in this package, assigns them directly.
     */
    @BindView(R.id.left_button) ImageButton leftButton;
    @BindView(R.id.edit_number) EditText editNumber;
    @BindView(R.id.edit_code) EditText editCode;
    @BindView(R.id.get_auth_code_button) Button getAuthCodeButton;

    @BindView(R.id.ok_button) Button okButton;

    /**倒计时异步任务*/
    private AsyncTask countdownTask;

    /**
     * Opens this screen with the code in the "code" extra; YZPhoneNumberActivity calls it with the
     * code the server has just accepted for the old number.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, ChangeBindNumberActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /**
     * Views must be bound before the listeners are set, or the fields are still null. The activity
     * itself listens to all three buttons, so their clicks reach onClickEvent.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_number);
        ButterKnife.bind(this);
        okButton.setOnClickListener(this);
        getAuthCodeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    /**
     * Dispatches on view id; clicks on any id not listed here do nothing.
     */
    @Override public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.get_auth_code_button:
                requestAuthCode();//发送短信成功后倒计时提示用户重新获取验证码
                break;
            case R.id.ok_button:
                confirmBind();//更新绑定
                break;
        }
    }

    /**发送短信*/
    private void requestAuthCode() {
        // Checks run in order: an empty field shows the empty-number toast, then PhoneUtils
        // rejects malformed numbers, and only a number that passes both is sent to the server.
        String url = ApiUrls.SEND_NEW_NUMBER_CODE;
        String mobileNumber = editNumber.getText().toString();
        if(TextUtils.isEmpty(mobileNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
        } else if (!PhoneUtils.isPhoneNumber(mobileNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
        } else {
            // getBaseParams supplies the shared request fields, the new number goes under "mn",
            // and ApiParams encodes the whole map into the request body.
            Map<String, String> params = getBaseParams();
            params.put("mn", editNumber.getText().toString());
            HttpClient.post().url(url)
                    .content(ApiParams.encode(params))
                    .build()
                    .execute(new ApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // The countdown starts only after the server reports a successful
                            // send, so a failed send leaves the button ready for another try.
                            // executeParallel runs the task on the parallel thread pool, and the
                            // handle is kept so onDestroy can cancel it.
                            countdownTask = AsyncTaskCompat.executeParallel(new CountdownTask(getAuthCodeButton, "重新获取"));

                        }
                    });
        }
    }

    /**确定绑定,提交表单*/
    private void confirmBind() {
        // Only an empty code is caught here; a wrong code is left for the server to reject.
        String code = editCode.getText().toString();
        if(code.equals("")) {
            showToast(getString(R.string.code_error));
        } else {
            Map<String, String> params = getBaseParams();
            params.put("mn", editNumber.getText().toString());
            params.put("ckc", code);
            // Unlike the send request, this request sets connect, read and write timeouts of 5 *
            // 1000 each.
            HttpClient.post().url(ApiUrls.CHANGE_BIND_NUMBER)
                    .content(ApiParams.encode(params))
                    .build()
                    .connTimeOut(5 * 1000)
                    .readTimeOut(5 * 1000)
                    .writeTimeOut(5 * 1000)
                    .execute(new ApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // Quick-login sessions end here: the login info and the "logintype"
                            // flag are removed, LogoutEvent closes subscribers such as
                            // UserSafeActivity, and the guide screen opens so the user can log in
                            // again.
                            if (isQuickLogin()) {
                                preferences.remove(ConfigKeys.LOGIN_INFO);//清空登录信息
                                preferences.remove("logintype");//清空标记
                                EventBus.getDefault().post(new LogoutEvent());
                                GuideActivity.launch(ChangeBindNumberActivity.this);
                            } else {
                                // The cached account is updated and saved, so UserSafeActivity
                                // reads the new number the next time it builds its views.
                                UserAccount userAccount = UserManager.getInstance().getUserAccount();
                                userAccount.mobile_number = editNumber.getText().toString();
                                UserManager.getInstance().saveUserAccount(userAccount);
                                EventBus.getDefault().post(new BindPhoneNumberSuccessEvent());//关闭UserSafeActivity
                            }
                            // Both branches close this screen. finish only marks the activity to
                            // finish, so the toast that follows still shows.
                            finish();//关闭当前界面
                            showToast("绑定成功");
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
     * Cancels with interruption and clears the handle. A null or already-cancelled task is left
     * alone, so repeated calls do nothing.
     */
    private void cancelCountdown() {
        if (countdownTask != null && !countdownTask.isCancelled()) {
            countdownTask.cancel(true);
            countdownTask = null;
        }
    }
}
