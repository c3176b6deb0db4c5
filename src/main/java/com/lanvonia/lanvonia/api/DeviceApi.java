/*
 * Issues live-room and device requests that all follow one pattern. Each starts from
 * defaultParams, adds any call-specific keys, signs with signAndSerialize, then sends the JSON
 * through the head() builder with a Content-Type of application/json. The methods differ only in
 * their endpoint constant and extra keys; the tag is attached to the request and the callback
 * receives the outcome. postDeviceRegistration also gathers the Android device id and the current
 * user id before signing.
 */
package com.lanvonia.lanvonia.api;

import android.content.Context;
import android.provider.Settings;

import com.lanvonia.interaction.InteractionConfig;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.user.UserSession;

import java.util.Map;

public class DeviceApi {

    public static void postUserSettings(Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        // Every key must be in the map before signAndSerialize runs, because the sign covers only
        // what is present at that moment.
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.liveNewUrl).addHeader("Content-Type", "application/json").content(content)
                .tag(tag).build().execute(callback);
    }


    public static void postUserProfile(Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.liveRecentUrl).addHeader("Content-Type", "application/json").content(content)
                .tag(tag).build().execute(callback);
    }


    public static void postLiveCategories(Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.liveCategoryUrl).addHeader("Content-Type", "application/json").content(content)
                .tag(tag).build().execute(callback);
    }

    /**
     * The page size is fixed at 10. For example, categoryID 3 and pageNum 2 sign categoryId 3,
     * pageNum 2 and pageSize 10 on top of the defaults.
     */
    public static void postCategoryPage(int categoryID,int pageNum,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("categoryId",String.valueOf(categoryID));
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(10));
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.liveListUrl).addHeader("Content-Type", "application/json").content(content)
                .tag(tag).build().execute(callback);
    }

    public static void postById(int id,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("id",String.valueOf(id));
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.liveByIdUrl).addHeader("Content-Type", "application/json").content(content)
                .tag(tag).build().execute(callback);
    }

    public static void postDetail(Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.liveProductListUrl).addHeader("Content-Type", "application/json").content(content)
                .tag(tag).build().execute(callback);
    }

    /**
     * Same body as postLiveDetail; only the endpoint differs, saveLiveAppointmentUrl here and
     * liveRoomIdUrl there.
     */
    public static void postLiveById(int liveId,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("liveId",String.valueOf(liveId));
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.saveLiveAppointmentUrl).addHeader("Content-Type", "application/json").content(content)
                .tag(tag).build().execute(callback);
    }

    public static void postDeviceRegistration(Context context,HttpCallback callback){
        // ANDROID_ID is read from the system secure settings through the context's content
        // resolver; getString returns null when the setting is absent, and that null goes into the
        // map as it is.
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Map<String, String> params = RequestParams.defaultParams();
        params.put("appKey", InteractionConfig.APP_KEY);
        // The app key constant and the session's user id string are read at call time, so they
        // reflect whichever user is stored in the session when this runs.
        params.put("appUid", UserSession.getInstance().getUserIdString());
        params.put("deviceId", deviceId);
        String param = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.liveLoginTokenUrl).addHeader("Content-Type", "application/json").content(param)
                .tag(context).build().execute(callback);
    }

    public static void postLiveDetail(int liveId,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("liveId",String.valueOf(liveId));
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.liveRoomIdUrl).addHeader("Content-Type", "application/json").content(content)
                .tag(tag).build().execute(callback);
    }
}
