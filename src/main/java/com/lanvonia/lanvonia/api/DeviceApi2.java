/*
 * Builds two device reports from build, screen and context values and posts each one to a
 * different endpoint as a signed form body. reportDeviceInfo starts from the timestamp parameters
 * and adds a resolution string, a fixed site value and the market channel. reportDeviceDetail
 * starts from the common parameters and fills dev3 and dev4 from ContextStrings. Both add the
 * invite code only when it is non-empty, and both return before the response arrives.
 */
package com.lanvonia.lanvonia.api;

import android.content.Context;
import android.os.Build;

import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.request.RequestCall;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ContextStrings;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.WindowUtils;

import java.util.Map;

public class DeviceApi2 {

    /**
     * 上报设备参数
     *
     * @param context
     * @param inviteCode
     * @param callback
     */
    public static void reportDeviceInfo(Context context, String inviteCode, HttpCallback callback) {
        // Starts from timestampParams, not the commonParams that reportDeviceDetail uses, so the
        // two reports begin from different base sets.
        Map<String, String> params = RequestParams.timestampParams();

        //上报设备信息
        params.put("dev3", WindowUtils.getResolution(context));
        params.put("dev5", Build.BRAND + " " + Build.MODEL);
        // Screen height and width become decimal strings through concatenation; for example, 1920
        // becomes "1920".
        params.put("dev6", DisplayUtil.getScreenHeight(context) + "");
        params.put("dev7", DisplayUtil.getScreenWidth(context) + "");
        params.put("dev8", "android");
        params.put("dev9", Build.VERSION.RELEASE);
        params.put("site", "_2");
        params.put("channel", MarketChannel.getChannel(context));

        // When the code is null or empty as StringUtils2.isEmpty judges it, jregi is left out of
        // the body rather than sent blank.
        if (!StringUtils2.isEmpty(inviteCode)) params.put("jregi", inviteCode);//推荐码。

        RequestCall client = HttpClient.post()
                .url(ApiEndpoints2.firstOpenUrl)
                .body(RequestParams.encodeSignedBody(params)).build();
        client.enqueue(callback);
    }

    public static void reportDeviceDetail(Context context, String inviteCode, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();

        //上报设备信息，dev5品牌，dev6屏幕高度，dev7屏幕宽度，dev8设备系统类型，dev9系统版本号
        String appVersionInfoString = ContextStrings.getPrimaryInfo(context);
        params.put("dev3", appVersionInfoString);
        String deviceInfoString = ContextStrings.getSecondaryInfo(context);
        params.put("dev4", deviceInfoString);

        params.put("dev5", Build.BRAND + " " + Build.MODEL);
        params.put("dev6", DisplayUtil.getScreenHeight(context) + "");
        params.put("dev7", DisplayUtil.getScreenWidth(context) + "");
        params.put("dev8", "android");
        params.put("dev9", Build.VERSION.RELEASE);

        if (!StringUtils2.isEmpty(inviteCode)) params.put("jregi", inviteCode);//推荐码。

        // The 5 * 1000 timeouts are set on the built call, so they apply to this request only.
        RequestCall client = HttpClient.post().url(ApiEndpoints2.directLoginUrl).body(RequestParams.encodeSignedBody(params)).build()
                .writeTimeout(5 * 1000)
                .connectTimeout(5 * 1000)
                .readTimeout(5 * 1000);
        client.enqueue(callback);
    }

}
