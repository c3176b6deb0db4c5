/*
 * Sends the logged-in user's profile to the app-ticket endpoint as a signed JSON body. The account
 * is read from the session, and its id, nickname, large avatar URL and mobile number are copied
 * into the default parameter map. The map is then signed and sent through the head() builder, with
 * the body argument used only as the tag.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.JsonApiUrls;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.user.UserSession;

import java.util.Map;

/**
 * 用户账号相关接口
 */
public class UserAccountApi {

    /**
     * 提交当前用户的 id、昵称、头像和手机号。
     *
     * @param body     请求标签
     * @param callback 网络结果回调
     */
    public static void submitUserAccount(Object body, HttpCallback callback) {
        Map<String, String> map = RequestParams.defaultParams();
        // The session must hold an account at this point; a null account throws
        // NullPointerException on the next line, before any request is built.
        UserAccount account = UserSession.getInstance().getUserAccount();
        map.put("openUserId", String.valueOf(account.id));
        map.put("nickname", account.nickname);
        map.put("headurl", account.u_icon_url_big);
        map.put("telephone", account.mobile_number);

        String bodyString = RequestParams.signAndSerialize(map);
        HttpClient.head().url(JsonApiUrls.appTicketUrl)
                .content(bodyString)
                .addHeader("Content-Type", "application/json")
                .tag(body)
                .build().execute(callback);
    }
}
