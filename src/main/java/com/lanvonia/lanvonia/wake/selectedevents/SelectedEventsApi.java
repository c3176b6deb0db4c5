/*
 * Builds and sends the network requests behind the selected-events screens. Each static method
 * starts from RequestParams.defaultParams(), adds its own fields as strings, and turns the map
 * into a body with RequestParams.signAndSerialize. It then sends that body as JSON to one
 * ApiEndpoints URL through the HttpClient.head() builder, tagging the request and handing the
 * response to the caller's HttpCallback. No state is kept between calls.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.api.RequestParams;

import java.util.Map;

public class SelectedEventsApi {
    //精选活动列表
    public static void loadEventList(int page, Object tag, HttpCallback httpCallback) {
        Map<String, String> pairs = RequestParams.defaultParams();
        // The map holds only strings, so the int page is turned into text; the list activity
        // counts pages from 1.
        pairs.put("pageNum", page + "");
        // Page size is fixed at 10 here and in loadParticipants.
        pairs.put("pageSize", "10");
        // All fields must be in the map before this call, because any field put afterwards is not
        // part of the serialized body.
        String data = RequestParams.signAndSerialize(pairs);

        // The tag is passed through with the request, and the Content-Type header marks the signed
        // body as JSON.
        HttpClient.head().url(ApiEndpoints.boutiqueListUrl)
                .content(data).addHeader("Content-Type", "application/json").tag(tag).build().execute(httpCallback);

    }

    //参与详情
    public static void loadParticipants(int actId, int page, Object tag, HttpCallback httpCallback) {
        Map<String, String> params = RequestParams.defaultParams();
        // actId picks the activity whose participants are paged, 10 at a time.
        params.put("actId", actId + "");
        params.put("pageNum", page + "");
        params.put("pageSize", "10");
        String data = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.boutiqueUserListUrl)
                .content(data).addHeader("Content-Type", "application/json").tag(tag).build().execute(httpCallback);
    }

    /**
     * Sends only actId to ApiEndpoints.addBoutiqueActUrl.
     */
    public static void loadEventDetail(int actId, Object tag, HttpCallback httpCallback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("actId", actId + "");
        String data = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addBoutiqueActUrl)
                .content(data).addHeader("Content-Type", "application/json").tag(tag).build().execute(httpCallback);

    }

    /**
     * Sends only actId to ApiEndpoints.boutiqueDetailsUrl.
     */
    public static void loadEventPrizes(int actId, Object tag, HttpCallback httpCallback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("actId", actId + "");
        String data = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.boutiqueDetailsUrl)
                .content(data).addHeader("Content-Type", "application/json").tag(tag).build().execute(httpCallback);
    }

    /**
     * Sends only actId to ApiEndpoints.boutiqueRewardUrl.
     */
    public static void loadEventUsers(int actId, Object tag, HttpCallback httpCallback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("actId", actId + "");
        String data = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.boutiqueRewardUrl)
                .content(data).addHeader("Content-Type", "application/json").tag(tag).build().execute(httpCallback);
    }
}
