/*
 * Runs the send-code and verify-code steps of password recovery for one phone number, and acts as
 * the callback for its own requests. Each public request method records its kind in step, shows a
 * cancelable loading dialog and sends the request. onSuccess and onError then branch on step. A
 * successful SMS or voice send starts a 60-second countdown on the activity's code button, and a
 * successful verification opens the set-password screen with the phone and the code.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.os.CountDownTimer;
import android.view.View;

import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.api.SmsApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.utils.ToastUtils;

import java.util.Map;

/**
 * 发送验证码的逻辑类
 */
public class FindPasswordCodePresenter extends ApiCallback{

    /**
     * The activity whose code button, voice-code layout and loading dialog the callbacks update.
     */
    private FindPassWordActivity activity;

    private String phone;
    private CountDownTimer countDownTimer;
    /**
     * Kept because onSuccess receives only the response text, yet the set-password screen needs
     * the code that was verified.
     */
    private String verifyCode;

    /**
     * 0 is the SMS send, 1 the voice send and 2 verification. It holds only the latest request, so
     * each response is handled under whichever call set it last.
     */
    private int step = 0;

    public FindPasswordCodePresenter(FindPassWordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }


    public void startCountDown() {

        // Runs for 60 s with one tick per second. The label shows whole seconds by integer
        // division, so 45500 ms left shows "45s". The button stays disabled until onFinish.
        countDownTimer = new CountDownTimer(60000l, 1000l) {
            @Override
            public void onTick(long millisUntilFinished) {
                activity.btnSmsCode.setEnabled(false);
                activity.btnSmsCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                activity.btnSmsCode.setText("再次发送");
                activity.btnSmsCode.setEnabled(true);
                // Shows the voice-code option once the wait has ended.
                activity.voiceCodeLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * countDownTimer stays null until startCountDown has run, hence the check.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode() {
        step = 0;
        activity.showCancelableLoading();
        Map<String, String> params = activity.getLegacyParams();
        params.put("mn", phone);
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.forgetPasswordSmsCodeUrl).tag(activity).content(body).build().execute(this);
    }

    /**
     * 发送语音验证码
     */
    public void sendVoiceCode() {
        step = 1;
        activity.showCancelableLoading();
        Map<String, String> params = activity.getLegacyParams();
        params.put("mn", phone);
        String body = RequestParams.encodeSignedBody(params);
        // Sends the same body as the SMS request, but sets 10-second connect, read and write
        // timeouts explicitly.
        HttpClient.post().url(ApiEndpoints2.forgetPasswordAudioSmsCodeUrl).tag(activity).content(body).build().connTimeOut(10000L).readTimeOut(10000L).writeTimeOut(10000L).execute(this);
    }

    /**
     * 短信验证
     * @param verifycode 验证码
     */
    public void verifyCode(String verifycode) {
        step = 2;
        this.verifyCode = verifycode;
        activity.showCancelableLoading();
        // step is set to 2 before this call, so any response delivered to this presenter is
        // handled by the verification branch.
        SmsApi.verifySmsCode(phone, verifycode, this, this);
    }


    @Override
    public void onError(Exception e) {
        super.onError(e);
        activity.dismissLoading();
        // A failed verification (step 2) only dismisses the loading dialog and leaves the button
        // as it was.
        if (step == 0) {
            activity.btnSmsCode.setEnabled(true);
        } else if (step == 1) {
            activity.btnSmsCode.setEnabled(true);
            activity.voiceCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSuccess(String resp) {

        activity.dismissLoading();
        if (step == 0) {
            ToastUtils.show("验证码发送成功");
            startCountDown();
        } else if (step == 1) {
            ToastUtils.show("语音验证码发送成功");
            startCountDown();
        } else if (step == 2) {
            FindPassWordSetPsdAct.start(activity, phone, verifyCode);
        }
    }

}
