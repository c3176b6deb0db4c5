/*
 * Opens a mini program through the WeChat OpenSDK. It creates an API object for a fixed app ID,
 * then fills a launch request with the target user name and an optional page path. The request
 * type follows ApiConstants.configVersion.
 */
package com.lanvonia.lanvonia.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanvonia.lanvonia.config.ApiConstants;

public class MiniProgramLauncher {

    public static void launch(Activity context, String path, String wxAppId) {
        launchMiniProgram(context, path, wxAppId);
    }

    /**
     * 打开微信小程序
     */
    public static void launchMiniProgram(Activity mContext, String path, String WxAppId) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");//微信AppId
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName =WxAppId;
        // configVersion 2 or 3 selects type 0, the SDK's release type. Every other value selects
        // type 1, its test type.
        if (ApiConstants.configVersion == 2||ApiConstants.configVersion == 3) {

            req.miniprogramType = 0;
        } else {

            req.miniprogramType = 1;
        }
        // An empty or null path leaves req.path unset, so the mini program opens at its default
        // page.
        if (!TextUtils.isEmpty(path)) {
            req.path =path;
        }
        wxApi.sendReq(req);
    }
}
