/*
 * Sends analytics events to a logging endpoint through one shared instance. trackEvent and
 * trackEventWithParams fill a parameter map with user, version, event, label, channel and site
 * fields. They then sign and serialize the map with RequestParams and hand the JSON to postEvent,
 * which posts it with a caller tag. uploadEvent takes that same tag to cancel posts that have not
 * finished.
 */
package com.lanvonia.lanvonia.config;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.user.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EventTracker {
    public static final String labelKey = "Label";
    public static final String standingTimeKey = "Standing_time";

    public static final String userIdKey = "User_ID";
    public static final String versionKey = "Ver";
    public static final String eventIdKey = "EventID";
    public static final String titleKey = "Title";

    @Deprecated
    public static final String practiceTimeKey = "Practice_Time";
    @Deprecated
    public static final String isPracticeOffKey = "IS_Practice_Off";

    public static final String showTriggerEvent = "show_trigger";
    public static final String clickTriggerEvent = "click_trigger";

    public static final String actionA01 = "A01";
    public static final String actionA02 = "A02";
    public static final String actionA03 = "A03";

    /**
     * Creates the tracker lazily; the second null check inside the lock stops two threads that
     * both passed the first check from each creating one.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null)
                    instance = new EventTracker();
            }
        }
        return instance;
    }

    public static EventTracker instance;

    public void trackEvent(String eventName, String label, Object tag) {
        // Passes a fresh map so the caller's data is never touched on this path.
        trackEventWithParams(eventName, label, tag, new HashMap<>());
    }

    public void trackEventWithParams(String eventName, String label, Object tag, Map<String, String> params) {
        // A null or empty map is replaced, so an empty read-only map is never written to; a
        // non-empty caller map is changed in place, and the caller sees the added keys afterwards.
        if (params == null || params.isEmpty()) {
            params = new HashMap<>();
        }
        // These puts come after the caller's entries, so they overwrite any caller values stored
        // under the same keys.
        params.put(userIdKey, UserSession.getInstance().getUserAccount().wid);

        // The version is a literal here, not read from the app's build info.
        params.put(versionKey, "7.9.4");
        params.put(eventIdKey, eventName);
        params.put(labelKey, label);
        params.put("channel", MarketChannel.getChannel(Utils.getApp()));
        params.put("v", ApiConstants.eventApiVersion);
        params.put("site", ApiConstants.siteSuffix);

        com.orhanobut.logger.Logger.d("v1.0 新版 埋点params--->" + new Gson().toJson(params));
        // Signing runs after every put, so any field added after this line would be neither signed
        // nor sent.
        String json = RequestParams.signAndSerialize(params);
        com.orhanobut.logger.Logger.d("v1.0 新版 埋点加密json--->" + json);
        postEvent(json, tag);
    }

    /**
     * Posts the already-signed JSON body; the tag ties the request to uploadEvent for
     * cancellation.
     */
    public void postEvent(String json, Object tag) {
        HttpClient.head()
                .url(ApiEndpoints.saveBuriedPointLogUrl)
                .content(json)
                .addHeader(ApiConstants.contentTypeHeader, ApiConstants.jsonMediaType)
                .tag(tag)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        return readResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed post is only logged; the event is not retried or stored.
                        com.orhanobut.logger.Logger.d("v1.0 新版 埋点失败--->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleSuccess((String) response);
                    }

                    // Returns null without reading the body, so handleSuccess logs the sent json
                    // with a null response.
                    public String readResponse(Response response) throws Exception {
                        return null;
                    }

                    public void handleSuccess(String response) {
                        com.orhanobut.logger.Logger.d("v1.0 新版 埋点成功--->" + "json:->" + json + "\nresponse:->" + response);
                    }
                });
    }

    // Cancels pending requests carrying the given tag.
    public void uploadEvent(Object tag) {
        // Pass the same tag given to trackEvent to drop its pending posts.
        HttpClient.getInstance().cancelByTag(tag);
    }
}
