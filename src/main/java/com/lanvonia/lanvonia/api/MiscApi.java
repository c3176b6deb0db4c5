/*
 * Groups unrelated one-off calls that use two request shapes. JSON calls start from
 * defaultParams() or appParams(), are signed and serialized by signAndSerialize, and go through
 * the head() builder with an explicit application/json header. Form calls start from
 * commonParams(), are encoded by encodeSignedBody, and go through the post() builder without that
 * header. In every method the body argument is only the request tag and never part of the payload.
 * All parameters must be put into the map before it is signed, since the signed string is produced
 * once and sent as is.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.config.JsonApiUrls;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.user.UserSession;

import java.util.Map;

/**
 * 其他零散接口
 */
public class MiscApi {

    /** 获取终身会员状态 */
    public static void postCdJson(Object body, HttpCallback callback) {
        // No extra keys are added, so the signed payload is exactly the default parameter map, and
        // any change to those defaults changes this request too.
        String bodyString = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head().url(JsonApiUrls.lifetimeMembershipStatusUrl)
                .addHeader("Content-Type", "application/json")
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 获取练习数据 */
    public static void postCeJson(Object body, HttpCallback callback) {
        String bodyString = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head().url(JsonApiUrls.practiseDataUrl)
                .addHeader("Content-Type", "application/json")
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 获取当前用户详情（第 1 页） */
    public static void postPagedList(Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        // The user id is read from the session singleton at call time, so it reflects whoever is
        // logged in when the request is built; it is turned into text with String.valueOf and
        // always sent.
        map.put("ubid", String.valueOf(UserSession.getInstance().getUserId()));
        // The page is fixed at 1, and there is no parameter for requesting later pages.
        map.put("pg", String.valueOf(1));
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.getUserDetailAllUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 快速登录（用 token 换取用户信息） */
    public static void postTokenJson(String token, Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        // The caller's token goes in under tok alongside the defaults, and it is covered by the
        // signature because it is added before signAndSerialize.
        map.put("tok", token);
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.fastLoginUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }

    /** 获取体测数据 */
    public static void postCkRequest(Object body, HttpCallback callback) {
        // Uses the same form shape as postPagedList but adds no keys, so only the common
        // parameters are encoded and sent.
        String bodyString = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post().url(ApiUrls.getPhysicalsUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 提交体测指标 */
    public static void postPhysicalsData(Object body,
                                         String bodyFat,
                                         String bodyAge,
                                         String boneMass,
                                         String muscleMass,
                                         String heightCm,
                                         String weightKg,
                                         String measuredAt,
                                         String bodyType,
                                         String waterPct,
                                         HttpCallback callback) {
        // Each measurement is passed through as the caller's string, with no parsing or unit
        // conversion, so formatting such as decimal places or the layout of measuredAt is the
        // caller's choice. Each value lands under its own short key; for example, bodyFat goes
        // under flb and waterPct under avgs.
        Map<String, String> map = RequestParams.commonParams();
        map.put("flb", bodyFat);
        map.put("bace", bodyAge);
        map.put("fiss", boneMass);
        map.put("pssu", muscleMass);
        map.put("height", heightCm);
        map.put("weight", weightKg);
        map.put("pdat", measuredAt);
        map.put("btype", bodyType);
        map.put("avgs", waterPct);
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.addPhysicalsDataUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 批量添加用户课程 */
    public static void postLssisRequest(Object body, String lssis, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        map.put("lssis", lssis);
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.batchAddUserLessonUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 发送合并手机号的短信验证码 */
    public static void postMobileBindA(String token, long userId, String mobileNumber,
                                       Object body, HttpCallback callback) {
        // Starts from appParams() rather than defaultParams(). The three mobile-merge calls share
        // this base plus tok and uid, and the user id is sent as decimal text, so 42 becomes "42".
        Map<String, String> map = RequestParams.appParams();
        map.put("tok", token);
        map.put("uid", String.valueOf(userId));
        map.put("mobileNumber", mobileNumber);
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.sendMergeMobileSmsCodeUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }

    /** 发送合并手机号的语音验证码 */
    public static void postMobileBindB(String token, long userId, String mobileNumber,
                                       Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.appParams();
        map.put("tok", token);
        map.put("uid", String.valueOf(userId));
        map.put("mobileNumber", mobileNumber);
        String bodyString = RequestParams.signAndSerialize(map);
        // The payload is identical to postMobileBindA; only the endpoint differs.
        HttpClient.head().url(JsonApiUrls.sendMergeMobileSmsCodeVoiceUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }

    /** 提交手机号 + 短信验证码完成合并 */
    public static void postMobileBindWithSms(String token, long userId, String mobileNumber,
                                             String smsCode, Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.appParams();
        map.put("tok", token);
        map.put("uid", String.valueOf(userId));
        map.put("mobileNumber", mobileNumber);
        // Uses the same tok, uid and mobileNumber keys as the two send calls above, plus smsCode.
        map.put("smsCode", smsCode);
        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.mergeMobileNumberUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }
}
