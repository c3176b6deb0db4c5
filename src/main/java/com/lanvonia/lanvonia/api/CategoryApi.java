/*
 * Builds and sends two course-category requests. The list request goes through the defaultParams
 * and signAndSerialize path on the head() builder with a JSON content type. The subject-detail
 * request goes through the commonParams and encodeSignedBody path on post(). Results reach the
 * caller only through the given callback.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/**
 * 课程分类接口
 */
public class CategoryApi {


    /**
     * @param tag     标示
     */
    public static void fetchCategoryList(int categoryIds,String ids,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        // Only a categoryIds value of 1 adds the id filter and the first page; any other value
        // sends just the default parameters, and ids is ignored.
        if(categoryIds==1){
            params.put("categoryIDs",ids);
            params.put("pageNum","1");
        }
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.asanasListUrl).content(content).addHeader("Content-Type", "application/json").tag(tag)
                .build().execute(callback);
    }

    /**
     * @param content 被查课程
     * @param tag     标示
     */
    public static void fetchSubject(long content,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        params.put("asai", String.valueOf(content));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getAsanaDetailUrl).content(json).tag(tag).build().execute(callback);
    }

}
