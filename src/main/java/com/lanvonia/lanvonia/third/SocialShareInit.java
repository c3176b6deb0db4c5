/*
 * Sets up third-party sharing and login. initShare applies a share configuration to the UMShareAPI
 * instance for the context, then initPlatforms turns off Umeng logging, initialises the Umeng
 * common SDK, installs the Weibo SDK with its auth info, and registers WeChat, Weibo and QQ
 * credentials with PlatformConfig. The QQ id and key come from the two static fields.
 */
package com.lanvonia.lanvonia.third;

import android.content.Context;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

public class SocialShareInit {

    private static String qqAppId = "YOUR_QQ_APP_ID";
    private static String qqAppKey = "YOUR_QQ_APP_KEY";

    public static void initShare(Context ctx, String appkey){
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(ctx).setShareConfig(config);
        initPlatforms(ctx);
    }


    private static void initPlatforms(Context ctx) {
        com.umeng.commonsdk.UMConfigure.setLogEnabled(false);
        com.umeng.commonsdk.UMConfigure.init(ctx, "YOUR_UMENG_APP_KEY", "umeng", 1, "");
        WbSdk.install(ctx, new AuthInfo(ctx, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "YOUR_WEIBO_APP_SECRET"));
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
    }
}
