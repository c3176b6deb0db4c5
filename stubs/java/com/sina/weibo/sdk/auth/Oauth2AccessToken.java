// Stand-in for the Weibo SDK Oauth2AccessToken (not served by any registry): a Weibo access token read from and written to a
// Bundle (uid, access_token, expires_in in seconds); valid while it has a token that has not expired.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";

    private String uid;
    private String token;
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken result = new Oauth2AccessToken();
        result.uid = bundle.getString(KEY_UID, "");
        result.token = bundle.getString(KEY_TOKEN, "");
        String expiresIn = bundle.getString(KEY_EXPIRES_IN);
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                result.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            } catch (NumberFormatException e) {
                result.expiresTime = 0;
            }
        }
        return result;
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_UID, uid);
        bundle.putString(KEY_TOKEN, token);
        long remaining = Math.max(0, expiresTime - System.currentTimeMillis()) / 1000L;
        bundle.putString(KEY_EXPIRES_IN, String.valueOf(remaining));
        return bundle;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }
}
