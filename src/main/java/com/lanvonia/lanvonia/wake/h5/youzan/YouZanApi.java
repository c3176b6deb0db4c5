/*
 * Posts a signed request carrying the current user's wId and hands the response to the caller's
 * callback. The params argument is not sent; it only tags the request.
 */
package com.lanvonia.lanvonia.wake.h5.youzan;

import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;

import java.util.Map;

public class YouZanApi {
    /**
     * Sends the current user's wId to the YouZan key endpoint.
     */
    public static void postSigned(Object params, HttpCallback callback){
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        Map<String, String> map = RequestParams.defaultParams();
        map.put("wId", String.valueOf(userAccount.wid));
        // The wId is added before signing, so it is covered by the signature that signAndSerialize
        // computes over the map.
        String dataJson = RequestParams.signAndSerialize(map);
        HttpClient.head()
                .url(ApiEndpoints.yzKeyUrl)
                .content(dataJson)
                .addHeader("Content-Type", "application/json")
                .tag(params)
                .build()
                .execute(callback);
    }
}
