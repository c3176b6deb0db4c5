/*
 * Validates a phone number, then either requests an SMS or voice code or binds the phone using a
 * received code, and serves as the callback for each request it sends. Each method records its
 * kind in requestType before validating. The callbacks branch on that value to re-enable the code
 * button, show a message, start the activity's countdown or pass the bind response to
 * onLoginResult.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.api.MiscApi;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;

public class PhoneCodeCallback extends ApiNewCallback {

    private BindPhoneActivity activity;
    /**
     * 0 is the SMS code, 1 the voice code and 2 the bind. It is set even when validation returns
     * early, so it always reflects the last call made.
     */
    private int requestType;

    public PhoneCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public void sendSmsCode(String phone, long userId, String token) {
        requestType = 0;

        // Strips every non-digit, so "138 0013-8000" becomes "13800138000". phone must be
        // non-null, or replaceAll throws.
        phone = phone.replaceAll("\\D","");
        if (TextUtils.isEmpty(phone)) {
            activity.showToast("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            activity.showToast("请输入正确的手机号");
            return;
        }
        activity.showCancelableLoading();
        MiscApi.postMobileBindA(token, userId, phone, activity, this);
    }

    public void sendVoiceCode(String phone, long userId, String token) {
        requestType = 1;

        phone = phone.replaceAll("\\D","");
        if (TextUtils.isEmpty(phone)) {
            activity.showToast("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            activity.showToast("请输入正确的手机号");
            return;
        }
        activity.showCancelableLoading();
        MiscApi.postMobileBindB(token, userId, phone, activity, this);
    }

    public void bindPhone(String phone, String smsCode, long userId, String token) {
        requestType = 2;

        phone = phone.replaceAll("\\D","");

        if (TextUtils.isEmpty(phone)) {
            activity.showToast("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            activity.showToast("请输入正确的手机号");
            return;
        }
        // smsCode may be null, since TextUtils.isEmpty treats null as empty and this check runs
        // before length() is called.
        if (TextUtils.isEmpty(smsCode)) {
            activity.codeVertifyEd.setError("请输入验证码");
            return;
        }
        // Codes shorter than six characters, such as "12345", are rejected here without a request.
        // Longer codes are sent as they are.
        if (smsCode.length() < 6) {
            activity.codeVertifyEd.setError("验证码有误");
            return;
        }
        activity.showCancelableLoading();
        MiscApi.postMobileBindWithSms(token, userId, phone, smsCode, activity, this);
    }


    @Override
    public void onError(Exception e) {
        super.onError(e);
        activity.dismissLoading();
        // A failed bind request leaves reGetCode as it was.
        if (requestType == 0 || requestType == 1) {
            activity.reGetCode.setEnabled(true);
        }
    }

    @Override
    public void onApiError(ApiException exception) {
        super.onApiError(exception);
        if (requestType == 0) {
            activity.reGetCode.setEnabled(true);
        }
    }

    @Override
    public void onSuccess(String resp) {

       if (requestType == 0) {
           activity.dismissLoading();
           // Only the SMS branch re-enables reGetCode before starting the activity's countdown.
           // The voice branch starts the countdown without doing so.
           activity.reGetCode.setEnabled(true);
           ToastUtils.show("获取验证码成功");
           activity.startCountDown();
       } else if (requestType == 1) {
           activity.dismissLoading();
           ToastUtils.show("语音验证码发送成功");
           activity.startCountDown();
       } else if (requestType == 2) {
           activity.dismissLoading();
           activity.showToast("绑定成功");
           Logger.d(resp);
           // The bind response is handed to the activity as the raw string, unparsed.
           activity.onLoginResult(resp);
       }
    }


}
