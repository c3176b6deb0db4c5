/*
 * Builds the camp requests. Most methods take the signed JSON path: defaultParams, extra fields as
 * strings, signAndSerialize, then HttpClient.head() with a JSON Content-Type to an ApiEndpoints
 * URL. uploadFile instead uses commonParams and encodeSignedBody and sends through
 * HttpClient.post() to an ApiEndpoints2 URL without setting a Content-Type. Each method tags the
 * request with caller and reports through the HttpCallback.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

public class CampApi {

    /**
     * The file is not read here; only the path string goes under the "file" key and is encoded
     * with the rest of the body.
     */
    public static void uploadFile(String path, Object caller, HttpCallback cb) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("file", path);
        String sign = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getCampPm3u8Url)
                .content(sign)
                .tag(caller)
                .build()
                .execute(cb);
    }


    /**
     * The long id is written with String.valueOf, so large values keep every digit, e.g.
     * 9000000001 becomes "9000000001".
     */
    public static void postByLongId(Object caller,long campId, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("id", String.valueOf(campId));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.campInfoUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller)
                .build()
                .execute(cb);
    }

    public static void postNoParams(Object caller, HttpCallback cb) {
        String sign = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head().url(ApiEndpoints.campListUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller)
                .build()
                .execute(cb);
    }

    /**
     * Unlike the other paged calls, the caller chooses the page size here.
     */
    public static void postPagedById(Object caller, long id,int pageNum, int pageSize, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("id", String.valueOf(id));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.campJoinUserListUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller)
                .build()
                .execute(cb);
    }

    public static void postLongId(Object caller, long id, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("id", String.valueOf(id));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addCampRemindUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller)
                .build()
                .execute(cb);
    }
    /**
     * totalTime is divided by 1000 before sending and the remainder is dropped: 90500 becomes
     * "90", and any value under 1000 becomes "0". Note that totalTime sits between the two ids in
     * the argument order.
     */
    public static void postCampTime(Object caller,long activityCampId,long totalTime, long activityCampItemId, HttpCallback cb) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("activityCampId", String.valueOf(activityCampId));
        params.put("activityCampItemId", String.valueOf(activityCampItemId));
        params.put("totalTime", String.valueOf(totalTime / 1000L));
        String sign = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addCampItemLogUrl)
                .content(sign)
                .addHeader("Content-Type", "application/json")
                .tag(caller)
                .build()
                .execute(cb);
    }
}
