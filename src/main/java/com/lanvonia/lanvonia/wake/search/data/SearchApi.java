/*
 * Sends the three search requests as signed POST bodies. Each method starts from the shared common
 * parameters, adds its own fields, and encodes and signs the map through RequestParams. It then
 * posts the body to its endpoint with the caller's tag, and the response goes to the given
 * callback.
 */
package com.lanvonia.lanvonia.wake.search.data;

import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.api.RequestParams;

import java.util.Map;

public class SearchApi {


    /**
     * Sends only the common parameters, with no keyword.
     */
    public static void searchHot(Object tag, HttpCallback callback){
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getSearchPagePreUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 根据关键字搜索
     */
    public static void searchByKeyword(String keyword,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        params.put("searchstr",keyword);
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getSearchContentsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }


    /**
     * 根据关键字查找更多列表
     * @param searchType 搜索类型
     * @param keyword  关键字
     * @param page  分页
     */
    public static void searchPaged(int searchType, String keyword, int page, String tag, HttpCallback callback){
        // For searchType 2, keyword "yoga" and page 3, the body carries searchstr=yoga,
        // searchdttp=2 and pg=3 in addition to the common fields.
        Map<String, String> params = RequestParams.commonParams();
        params.put("searchstr",keyword);
        params.put("searchdttp",String.valueOf(searchType));
        params.put("pg",String.valueOf(page));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getSearchContentsMoreUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }



}
