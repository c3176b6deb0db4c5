/*
 * Drives the login page's network calls. Each public method sets a numeric requestType, adds the
 * phone number and other fields to the page's base parameter map, signs and encodes it with
 * RequestParams, and posts it with this object as the callback. Every call overwrites that one
 * shared requestType, so onSuccess, onApiError and onError act on whichever request was started
 * last. resumeAction chains requests: it checks the number first, then starts a login,
 * registration or code request itself, depending on the outcome and on nextStep. Successful code
 * sends start a 60-second countdown on the page's SMS button.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.os.Build;
import android.os.CountDownTimer;

import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ContextStrings;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends ApiCallback {
    /**
     * The owning screen supplies the base parameters, the loading dialog, the SMS button and
     * result handling, and it is the tag on every request.
     */
    private LoginPageAct page;
    /**
     * Preference store that supplies the saved RegistrationID and receives LOGIN_TYPE after
     * logins.
     */
    private PrefsHelper settings;

    //当前请求类型，回调时据此区分
    private int requestType = 0;

    //申请的参数
    private String phone, code;

    //判断下步需要进行的操作
    private int nextStep = -1;

    //倒计时
    private CountDownTimer timer;

    public LoginRequest(LoginPageAct page) {
        this.page = page;
        settings = PrefsHelper.getInstance();
    }

    //倒计时
    private void startCountdown() {
        // Cancels any earlier timer so that two countdowns never write the button label at the
        // same time.
        cancelCountdown();
        // Counts down 60000 ms in 1000 ms steps; with 59400 ms left the label reads "59s", because
        // integer division drops the remainder.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                page.btnSmsCode.setEnabled(false);
                page.btnSmsCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // sendSmsCode compares the button text with this exact string to tell a repeat
                // send from a first one.
                page.btnSmsCode.setText("再次发送");
                page.btnSmsCode.setEnabled(true);
            }
        }.start();
    }

    public void cancelCountdown() {
        // The timer is null until the first countdown starts, so an early call does nothing.
        if (timer != null) {
            timer.cancel();
        }
    }

    //获取语音验证码
    public void loginWithPhone(String phone) {
        // Success and failure of this request only dismiss the loading dialog; no countdown
        // starts.
        requestType = 0;
        page.showCancelableLoading();
        Map<String, String> params = page.getLegacyParams();
        params.put("mn", phone);
        String encode = RequestParams.encodeSignedBody(params);
        // Connect, read and write timeouts are all 10 seconds here; requestFindPasswordCode,
        // sendResetCode and resumeAction set none, so they use the client's defaults.
        HttpClient.post().tag(page).url(ApiEndpoints2.codeLoginAudioSmsCodeUrl).content(encode).build().connectTimeout(10000).readTimeout(10000).writeTimeout(10000).execute(this);
    }

    //密码登录
    public void registerByPassword(String phone, String pwd) {
        requestType = 1;
        page.showCancelableLoading();
        Map params = page.getLegacyParams();
        params.put("mn", phone);
        params.put("ps", pwd);
        // The dev3 to dev9 fields carry device details: two values from ContextStrings, brand and
        // model, screen height and width, the fixed text "android" and the OS release.
        params.put("dev3", ContextStrings.getPrimaryInfo(page));
        params.put("dev4", ContextStrings.getSecondaryInfo(page));
        params.put("dev5", Build.BRAND + " " + Build.MODEL);
        params.put("dev6", DisplayUtil.getScreenHeight(page) + "");
        params.put("dev7", DisplayUtil.getScreenWidth(page) + "");
        params.put("dev8", "android");
        params.put("dev9", Build.VERSION.RELEASE);
        // An empty saved RegistrationID is left out rather than sent blank; every login and
        // register request in this class follows the same rule.
        String jregi = settings.getString2("RegistrationID", "");
        if (!StringUtils2.isEmpty(jregi)) {
            params.put("jregi", jregi);
        }
        String encode = RequestParams.encodeSignedBody(params);
        // On success the reply goes to page.handleLoginResult, and LOGIN_TYPE is saved as "0".
        HttpClient.post().tag(page).url(ApiEndpoints2.loginUrl).content(encode).build().connectTimeout(10000).readTimeout(10000).writeTimeout(10000).execute(this);
    }

    public void sendSmsCode(String phone) {
        requestType = 2;
        page.showCancelableLoading();
        // The button stays disabled until the reply arrives: a failure re-enables it, and a
        // success starts the countdown.
        page.btnSmsCode.setEnabled(false);
        Map<String, String> extra = new HashMap<>();
        if ("发送验证码".equals(page.btnSmsCode.getText().toString())) {
            extra.put("是否第一次发送", "是");
        } else if ("再次发送".equals(page.btnSmsCode.getText().toString())) {
            extra.put("是否第一次发送", "否");
        } else {
            extra = new HashMap<>();
        }

        Map params = page.getLegacyParams();
        params.put("mn", phone);
        String encode = RequestParams.encodeSignedBody(params);
        HttpClient.post().tag(page).url(ApiEndpoints2.codeLoginSmsCodeUrl).content(encode).build().connectTimeout(10000).readTimeout(10000).writeTimeout(10000).execute(this);
    }

    //短信验证码登录
    public void registerByCode(String phone, String code) {
        requestType = 3;
        page.showCancelableLoading();

        Map params = page.getLegacyParams();
        params.put("mn", phone);
        // The body matches registerByPassword except that ckc carries the SMS code in place of ps,
        // and a success saves LOGIN_TYPE "4".
        params.put("ckc", code);
        params.put("dev3", ContextStrings.getPrimaryInfo(page));
        params.put("dev4", ContextStrings.getSecondaryInfo(page));
        params.put("dev5", Build.BRAND + " " + Build.MODEL);
        params.put("dev6", DisplayUtil.getScreenHeight(page) + "");
        params.put("dev7", DisplayUtil.getScreenWidth(page) + "");
        params.put("dev8", "android");
        params.put("dev9", Build.VERSION.RELEASE);
        String jregi = settings.getString2("RegistrationID", "");
        if (!StringUtils2.isEmpty(jregi)) {
            params.put("jregi", jregi);
        }
        String encode = RequestParams.encodeSignedBody(params);
        HttpClient.post().tag(page).url(ApiEndpoints2.codeLoginUrl).content(encode).build().connectTimeout(10000).readTimeout(10000).writeTimeout(10000).execute(this);

    }

    //第三方登录
    public void thirdPartyLogin(Map<String, String> params) {
        // No loading dialog is shown here, and the caller's map is changed in place: channel, and
        // jregi when one is saved, are added to it.
        requestType = 4;
        params.put("channel", MarketChannel.getChannel(page));
        String jregi = settings.getString2("RegistrationID", "");
        if (!StringUtils2.isEmpty(jregi)) {
            params.put("jregi", jregi);
        }
        String encode = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.thirdPartyLoginUrl).content(encode).tag(page).build().connectTimeout(10000).readTimeout(10000).writeTimeout(10000).execute(this);
    }

    //找回密码
    public void requestFindPasswordCode(String phone) {
        requestType = 5;
        // Kept so that onSuccess can pass the number on to FindPassWordActivity.
        this.phone = phone;
        page.showCancelableLoading();

        Map<String, String> params = page.getLegacyParams();
        params.put("mn", phone);
        String encode = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.forgetPasswordSmsCodeUrl).tag(page).content(encode).build().execute(this);
    }

    //验证码发送
    public void sendResetCode(String phone) {
        // Posts to the register code endpoint; an API error with code 4003 shows a "phone already
        // registered" toast instead of the default handling.
        requestType = 6;
        page.showCancelableLoading();

        Map<String, String> params = page.getLegacyParams();
        params.put("mn", phone);
        String encode = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.registerSmsCodeUrl).tag(page).content(encode).build().execute(this);
    }

    //验证码注册，带上下载渠道
    public void registerWithChannel(String phone, String smsCode) {
        requestType = 7;
        page.showCancelableLoading();
        Map params = page.getLegacyParams();
        params.put("mn", phone);
        params.put("ckc", smsCode);
        params.put("dev3", ContextStrings.getPrimaryInfo(page));
        params.put("dev4", ContextStrings.getSecondaryInfo(page));
        params.put("dev5", Build.BRAND + " " + Build.MODEL);
        params.put("dev6", DisplayUtil.getScreenHeight(page) + "");
        params.put("dev7", DisplayUtil.getScreenWidth(page) + "");
        params.put("dev8", "android");
        params.put("dev9", Build.VERSION.RELEASE);
        // Unlike the login requests, this registration also sends the market channel.
        params.put("channel", MarketChannel.getChannel(page));
        String jregi = settings.getString2("RegistrationID", "");
        if (!StringUtils2.isEmpty(jregi)) {
            params.put("jregi", jregi);
        }
        String encode = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.noPasswordRegisterUrl).content(encode).tag(page).build().connectTimeout(10000).readTimeout(10000).writeTimeout(10000).execute(this);
    }

    //校验手机号状态
    public void resumeAction(String phone, String smsCode, int nextStep) {
        requestType = 8;
        // Saved in fields because the follow-up request, started from a callback, needs them.
        this.phone = phone;
        this.code = smsCode;
        // The value 0, -1 or any other number picks the follow-up request in both onSuccess and
        // onApiError.
        this.nextStep = nextStep;
        page.showCancelableLoading();
        Map<String, String> params = page.getLegacyParams();
        params.put("mn", phone);
        String encode = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.checkMobileUnregisteredUrl).tag(page).content(encode).build().execute(this);
    }

    @Override
    public void onError(Exception error) {
        // The superclass handling runs first, then the loading dialog closes; for types 2 and 6
        // the SMS button, disabled while sending, is enabled again so the user can retry.
        super.onError(error);
        page.dismissLoading();

        if (requestType == 0) {

        } else if (requestType == 2) {
            page.btnSmsCode.setEnabled(true);
        } else if (requestType == 6) {
            page.btnSmsCode.setEnabled(true);
        }

    }

    @Override
    protected void onApiError(ApiException exception) {
        page.dismissLoading();
        if (requestType == 1) {
            super.onApiError(exception);
        } else if (requestType == 2) {
            super.onApiError(exception);
            page.btnSmsCode.setEnabled(true);
        } else if (requestType == 6) {
            page.btnSmsCode.setEnabled(true);
            //如果是已经注册过的，
            if (exception.code == 4003) {
                ToastUtils.show("手机号已注册");
            } else {
                super.onApiError(exception);
            }
        } else if (requestType == 8) {
            // Codes 4004 and 4006 are not reported but continue the flow: nextStep 0 shows the
            // register dialog, -1 registers with the saved phone and code through
            // registerWithChannel, and any other value requests a register code through
            // sendResetCode.
            if (exception.code != 4004 && exception.code != 4006) {
                super.onApiError(exception);
            } else {
                if (nextStep == 0) {
                    page.showRegisterDialog();
                } else if (nextStep == -1) {
                    registerWithChannel(phone, code);
                } else {
                    sendResetCode(phone);
                }
            }
        } else {
            // Types 0, 3, 4, 5 and 7 get only the default handling.
            super.onApiError(exception);
        }
    }


    @Override
    protected void onSuccess(String message) {
        page.dismissLoading();


        if (requestType == 0) {
            //获取语音验证码


        } else if (requestType == 1) {
            //密码登录
            settings.putValue("LOGIN_TYPE", "0");
            page.handleLoginResult(message);

        } else if (requestType == 2) {
            // Re-enabled here, but the countdown's ticks disable it again until onFinish.
            page.btnSmsCode.setEnabled(true);

            ToastUtils.show("短信验证码发送成功");
            startCountdown();

        } else if (requestType == 3) {
            //短信验证码登录
            settings.putValue("LOGIN_TYPE", "4");
            page.handleLoginResult(message);

        } else if (requestType == 4) {
            //第三方登录
            page.handleLoginResult(message);

        } else if (requestType == 5) {
            ToastUtils.show("验证码发送成功");
            // Opens the reset screen with the number saved by requestFindPasswordCode.
            FindPassWordActivity.start(page, phone);

        } else if (requestType == 6) {
            ToastUtils.show("短信验证码发送成功");

            startCountdown();
        } else if (requestType == 7) {
            Map<String, String> extra = new HashMap<>();
            extra.put("用户WID", UserSession.getInstance().getUserAccount().wid);
            extra.put("注册时间", DateUtils.getCurrentTime());
            extra.put("下载渠道", MarketChannel.getChannel(page));
            extra.put("注册类型", "手机");
            extra.put("手机机型", Build.BRAND + " " + Build.MODEL);
            settings.putValue("LOGIN_TYPE", "4");
            // A successful registration saves the same LOGIN_TYPE "4" as an SMS code login.
            page.handleLoginResult(message);
        } else if (requestType == 8) {
            // Example: when resumeAction(p, c, -1) succeeds, it calls registerByCode(p, c), which
            // switches requestType to 3, so the next success is handled as an SMS login; with
            // nextStep 0, the saved code is sent as the password instead.
            if (nextStep == 0) {
                //走密码登录大流程
                registerByPassword(phone, code);
            } else if (nextStep == -1) {
                //走登录大流程
                registerByCode(phone, code);
            } else {
                //走短信验证码大流程
                sendSmsCode(phone);
            }
        }
    }
}
