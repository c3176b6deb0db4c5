/*
 * Handles cash withdrawal: reading the withdraw page, applying for a withdrawal or an SVIP reward
 * withdrawal, and checking the withdraw password. The nested WithdrawBindApi covers account setup:
 * SMS codes, real-name details, the Alipay account and the withdraw password. Every request is a
 * signed form body built from the common parameter map with encodeSignedBody and sent through the
 * post() builder, with the body argument used only as the tag. Passwords are never sent as typed;
 * each is replaced by Md5Utils.md5Hex before signing, so the payload carries the hex digest rather
 * than the text.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 提现 / 佣金提现接口
 */
public class WithdrawApi {

    /** 获取提现页信息 */
    public static void loadWithdrawInfo(String body, HttpCallback callback) {
        // In every method of this file the tag is typed String rather than Object, but it is still
        // only the tag and is never merged into the payload.
        String bodyString = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post().url(ApiUrls.getUserWithdrawInfoUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 提交提现申请（金额 + 提现密码） */
    public static void submitWithdraw(String amount, String password, String body, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        // amount is sent verbatim, with no parsing and no check for empty, negative or non-numeric
        // text, so the caller's formatting, such as "10.00", is exactly what gets signed.
        map.put("applyamt", amount);
        try {
            // If hashing throws, the exception is only printed and witdrwcassec is left out, but
            // the request is still signed and sent without the password key.
            map.put("witdrwcassec", Md5Utils.md5Hex(password));
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.applyUserWithdrawUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 校验提现密码是否正确 */
    public static void submitWithdrawSecret(String password, String body, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        try {
            // Uses the same hashing and failure handling as submitWithdraw but carries no amount,
            // so only the digest and the common parameters are sent.
            map.put("witdrwcassec", Md5Utils.md5Hex(password));
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.checkWithdrawSecurityUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 提交 SVIP 奖励提现申请 */
    public static void submitSvipWithdraw(String encId, String password, String body, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        // encId is sent under the same svipenc2ui key that SvipApi uses for its user id, but here
        // it is a string supplied by the caller.
        map.put("svipenc2ui", encId);
        try {
            map.put("witdrwcassec", Md5Utils.md5Hex(password));
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.applyUserSvipEncouragementWithdrawUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /**
     * A shared instance of the nested class. Its methods are all static, so calling them through
     * bindApi or through WithdrawApi.WithdrawBindApi reaches the same code.
     */
    public static final WithdrawBindApi bindApi = new WithdrawBindApi();

    /** 提现账户设置：手机验证、实名、支付宝账户与提现密码 */
    public static class WithdrawBindApi {

        /** 发送提现设置的短信验证码 */
        public static void submitMobileNumber(String mnum, String body, HttpCallback callback) {
            // Across WithdrawBindApi the mobile number always goes under mn and the SMS code under
            // ckc. Each send method has a matching check method with its own endpoint; for
            // example, sendWithdrawSettingSmsCodeUrl pairs with checkWithdrawSettingSmsCodeUrl.
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.sendWithdrawSettingSmsCodeUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 校验提现设置的短信验证码 */
        public static void submitMobileCkc(String mnum, String ckc, String body, HttpCallback callback) {
            // Takes the same number as the send call plus the received code; nothing here enforces
            // that the send call was made first.
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            map.put("ckc", ckc);
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.checkWithdrawSettingSmsCodeUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 发送忘记提现密码的短信验证码 */
        public static void submitMobileOnly(String mnum, String body, HttpCallback callback) {
            // The payload is the same as submitMobileNumber; only the forgot-password endpoint
            // differs.
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.sendWithdrawSecurityForgotSmsCodeUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 校验忘记提现密码的短信验证码 */
        public static void submitMobileCkcAlt(String mnum, String ckc, String body, HttpCallback callback) {
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            map.put("ckc", ckc);
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.checkWithdrawSecurityForgotSmsCodeUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 发送支付宝账户变更的短信验证码 */
        public static void submitMobileBind(String mnum, String body, HttpCallback callback) {
            // The same single-key payload again, aimed at the Alipay-reset endpoint; the three
            // send methods differ only by URL.
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.sendAlipayAccountResetSmsCodeUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 校验支付宝账户变更的短信验证码 */
        public static void submitMobileCkcBind(String mnum, String ckc, String body, HttpCallback callback) {
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            map.put("ckc", ckc);
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.checkAlipayAccountResetSmsCodeUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 提交实名信息（手机号 + 验证码 + 姓名 + 身份证号） */
        public static void submitBankAccount(String mnum, String ckc, String unam, String uidnum,
                                            String body, HttpCallback callback) {
            // The real name and ID number are sent as plain strings alongside mn and ckc, without
            // the hashing applied to the password fields in this file.
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            map.put("ckc", ckc);
            map.put("unam", unam);
            map.put("uidnum", uidnum);
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.setWithdrawRealNameUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 提交支付宝账户变更（手机号 + 验证码 + 新支付宝账号） */
        public static void submitAlipayAccount(String mnum, String ckc, String alipyacc,
                                              String body, HttpCallback callback) {
            // The payload is identical to submitAlipayBind; the two methods differ only in
            // endpoint.
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            map.put("ckc", ckc);
            map.put("alipyacc", alipyacc);
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.updateWithdrawAlipayUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 首次绑定支付宝账户 */
        public static void submitAlipayBind(String mnum, String ckc, String alipyacc,
                                           String body, HttpCallback callback) {
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            map.put("ckc", ckc);
            map.put("alipyacc", alipyacc);
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.setWithdrawAlipayUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 通过手机验证码修改提现密码 */
        public static void submitSecretAccount(String mnum, String ckc, String witdrwcassec,
                                              String body, HttpCallback callback) {
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            map.put("ckc", ckc);
            try {
                // Follows the same pattern as submitWithdraw: the new password is sent as its MD5
                // hex digest under witdrwcassec. If hashing throws, the exception is printed and
                // the key is dropped, but the request is still sent.
                map.put("witdrwcassec", Md5Utils.md5Hex(witdrwcassec));
            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.updateWithdrawSecurityUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 首次设置提现密码 */
        public static void submitSecretBind(String mnum, String ckc, String witdrwcassec,
                                           String body, HttpCallback callback) {
            Map<String, String> map = RequestParams.commonParams();
            map.put("mn", mnum);
            map.put("ckc", ckc);
            try {
                // The payload is identical to submitSecretAccount; only the endpoint differs.
                map.put("witdrwcassec", Md5Utils.md5Hex(witdrwcassec));
            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.setWithdrawSecurityUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }

        /** 用旧提现密码修改为新提现密码 */
        public static void submitSecretPair(String owitdrwcassec, String witdrwcassec,
                                           String body, HttpCallback callback) {
            Map<String, String> map = RequestParams.commonParams();
            try {
                // Both passwords are hashed inside one try whose catch does nothing. If the first
                // hash throws, neither key is added; if the second throws, only owitdrwcassec is
                // present. In both cases the request is still sent.
                map.put("owitdrwcassec", Md5Utils.md5Hex(owitdrwcassec));
                map.put("witdrwcassec", Md5Utils.md5Hex(witdrwcassec));
            } catch (Exception ex) {
            }
            String bodyString = RequestParams.encodeSignedBody(map);
            HttpClient.post().url(ApiUrls.changeWithdrawSecurityUrl)
                    .content(bodyString)
                    .tag(body)
                    .build().execute(callback);
        }
    }
}
