package com.lanvonia.lanvonia.views;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The Weibo open API calls under the name the newer screens use; see WeiboFriendApi.
 */
public class WeiboShareApi extends WeiboFriendApi {

    public WeiboShareApi(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }
}
