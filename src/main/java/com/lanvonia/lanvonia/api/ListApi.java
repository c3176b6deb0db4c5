/*
 * Requests distribution marketing-link lists and records through the commonParams and
 * encodeSignedBody path on the post() builder. Each method adds its own keys to the shared signed
 * parameters, such as a type code, a source pair, a link id or a page number. It then hands the
 * result to the callback.
 */
package com.lanvonia.lanvonia.api;

import android.content.Context;

import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/**
 * List 相关接口
 */
public class ListApi {

    /**
     * TYPE_1 is deprecated, which leaves TYPE_2 to TYPE_6 as the current values of this constant
     * set.
     */
    @Deprecated
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;


    public static void fetchTypePage(int content,int page,String tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        // The int is sent as the tp code without any range check.
        params.put("tp", String.valueOf(content));
        params.put("pg",String.valueOf(page));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getDistributionMarketingLinkListUrl).content(json).tag(tag).build().execute(callback);
    }

    public static void fetchSourcePage(int srtp,long sri,String tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        // srtp and sri are sent together, and no pg key is added.
        params.put("srtp",String.valueOf(srtp));
        params.put("sri",String.valueOf(sri));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserDistributionMarketingLinkUrl).content(json).tag(tag).build().execute(callback);
    }

    public static void fetchPageList(Context context, int page, String tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg",String.valueOf(page));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserDistributionMarketingLinkListUrl).content(json).tag(tag).build().execute(callback);
    }

    public static void fetchUdismPage(Context context,long  udist,int page,String tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        // udist is sent under the key udismkli alongside the page number.
        params.put("udismkli",String.valueOf(udist));
        params.put("pg",String.valueOf(page));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserDistributionMarketingLinkRecordsUrl).content(json).tag(tag).build().execute(callback);
    }

}
