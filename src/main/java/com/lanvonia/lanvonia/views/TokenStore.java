package com.lanvonia.lanvonia.views;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The Weibo token store under the name the newer screens use; see AccessTokenStore.
 */
public class TokenStore extends AccessTokenStore {

    public static void saveToken(Context context, Oauth2AccessToken token) {
        writeAccessToken(context, token);
    }
}
