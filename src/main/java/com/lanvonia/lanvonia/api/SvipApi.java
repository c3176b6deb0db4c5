/*
 * Wraps the SVIP and VIP-history endpoints, all as signed form bodies. Each method fills the
 * common parameter map, encodes it with encodeSignedBody, and sends it through the post() builder,
 * tagging the call with the body argument. fetchSvipSales differs in two ways: it takes a typed
 * LoadingCallback for SVipSalesResp, and it sets its own connect, read and write timeouts.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.wake.buy.SVipSalesResp;

import java.util.Map;

/**
 * SVIP 相关接口
 */
public class SvipApi {

    /** 获取 VIP 历史记录（不指定类型） */
    public static void loadSvipPage(int pageNum, String body, HttpCallback callback) {
        // Delegates with vipType 0, which makes the indexed variant leave the type key out
        // entirely.
        loadSvipPageIndexed(0, pageNum, body, callback);
    }

    /** 获取 VIP 历史记录（类型为 0 时不传类型参数） */
    public static void loadSvipPageIndexed(int vipType, int pageNum, String body, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        // Zero means no type filter. For vipType 2 and page 3 the map gains lguviptp="2" and
        // pg="3", while vipType 0 with page 3 sends only pg="3". Negative types are not zero, so
        // they are sent as given.
        if (vipType != 0) {
            map.put("lguviptp", String.valueOf(vipType));
        }
        map.put("pg", String.valueOf(pageNum));
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.getUserVipHistoryUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 获取 SVIP 销售信息（超时均为 5 秒） */
    public static void fetchSvipSales(Object body, LoadingCallback<SVipSalesResp> callback) {
        String bodyString = RequestParams.encodeSignedBody(RequestParams.commonParams());
        // The timeouts are set on the object returned by build(), so they sit between build() and
        // execute(). The other methods here set none and use whatever the client applies.
        HttpClient.post().url(ApiUrls.getSvipSalesUrl)
                .content(bodyString)
                .tag(body)
                .build()
                .connTimeOut(5000L).readTimeOut(5000L).writeTimeOut(5000L)
                .execute(callback);
    }

    /** 获取用户 SVIP 奖励信息 */
    public static void loadSvipInfo(Object body, HttpCallback callback) {
        String bodyString = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post().url(ApiUrls.getUserSvipEncouragementsUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 获取 SVIP 奖励详情，参数：svipenc2ui */
    public static void submitSvipEnc(Object body, long userId, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        // The user id is sent under svipenc2ui as decimal text. WithdrawApi.submitSvipWithdraw
        // puts its encId string under this same key.
        map.put("svipenc2ui", String.valueOf(userId));
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.getUserSvipEncouragementDetailUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 设置 SVIP 奖励自动续期，参数：svipenc2ui + svipenc2uautr */
    public static void submitSvipEncWithType(Object body, long userId, int autoRenew, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        map.put("svipenc2ui", String.valueOf(userId));
        // autoRenew is sent as decimal text with no range check, so 1 becomes "1" and any other
        // int is passed through unchanged.
        map.put("svipenc2uautr", String.valueOf(autoRenew));
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.setUserSvipEncouragementAutoRenewUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }

    /** 查询证书详情（参数：certkey） */
    public static void submitCertificateTime(Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.commonParams();
        // The certificate key is a fixed constant, so this call always asks about that one
        // certificate; querying another one needs a different key.
        map.put("certkey", "WAKE_CERTIFICATE_APP_PRACTICE_TIME_AMOUNT_A");
        String bodyString = RequestParams.encodeSignedBody(map);
        HttpClient.post().url(ApiUrls.getCertificateDetailUrl)
                .content(bodyString)
                .tag(body)
                .build().execute(callback);
    }
}
