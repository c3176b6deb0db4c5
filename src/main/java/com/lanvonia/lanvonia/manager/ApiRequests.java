/*
 * Posts a paged request for a user's collected articles or videos. Both public methods pass their
 * own endpoint to one shared builder. That builder adds the user id and page number to the common
 * parameters, signs and encodes them into the body, and sends it under the given tag. The reply
 * goes to the caller's callback.
 */
package com.lanvonia.lanvonia.manager;

import android.content.Context;

import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;

import java.util.Map;

/**
 * Life-model calls of the collection lists: a user's collected articles or videos, a page at a time.
 */
public class ApiRequests {

    public static void getArticleCollections(Context context, long ubid, int page, Object tag, ApiCallback callback) {
        getCollections(ApiEndpoints2.getUserLifeModelArticleCollectionsUrl, ubid, page, tag, callback);
    }

    public static void getVideoCollections(Context context, long ubid, int page, Object tag, ApiCallback callback) {
        getCollections(ApiEndpoints2.getUserLifeModelVideoCollectionsUrl, ubid, page, tag, callback);
    }

    /**
     * The user goes out as "ubid" and the page as "pg", both as decimal strings; for example, ubid
     * 42 and page 3 add ubid=42 and pg=3 before signing.
     */
    private static void getCollections(String url, long ubid, int page, Object tag, ApiCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("ubid", String.valueOf(ubid));
        params.put("pg", String.valueOf(page));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(url).content(json).tag(tag).build().execute(callback);
    }
}
