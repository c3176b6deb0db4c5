/*
 * Fetches private-lesson albums, lists and details, and adds, removes and lists user collections.
 * Two request styles are mixed. Listing and detail calls use commonParams with encodeSignedBody on
 * the post() builder. The collection calls use defaultParams with signAndSerialize on the head()
 * builder and an explicit JSON content type. Each method builds a fresh map, so the calls share no
 * state beyond the session and clock that RequestParams reads.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.bean.chair.LifeTopic;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/**
 * 私教课 接口
 */
public class LessonApi {

    /* 获取私教文章专辑 */
    public static void fetchLifeTopics(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        // Both album calls always ask for page 1; neither takes a page argument.
        params.put("pg", String.valueOf(1));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLifeModelArticleTopicsAndArticlesUrl).content(json).tag(tag).build().execute(callback);
    }

    /* 获取私教课专辑 */
    public static void fetchLifeTopicsAlt(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(1));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLifeModelVideoTopicsAndVideosUrl).content(json).tag(tag).build().execute(callback);
    }

    /* 获取私教文章列表 */
    public static void fetchLessonsByTopic(int topicType,int page,Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        // Comparing against the ALL value lets callers pass it to mean no topic filter, so toptp
        // is left out rather than sent. Any other value, say 2, is sent as toptp 2.
        if (topicType != LifeTopic.ALL.life_topic){
            params.put("toptp",String.valueOf(topicType));
        }
        params.put("pg",String.valueOf(page));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLifeModelArticlesUrl).content(json).tag(tag).build().execute(callback);
    }

    /* 获取私教课列表 */
    public static void fetchTopicCourses(int topicType,int page,Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        // Same topic rule as fetchLessonsByTopic, but sent to the video list endpoint.
        if (topicType != LifeTopic.ALL.life_topic){
            params.put("toptp",String.valueOf(topicType));
        }
        params.put("pg",String.valueOf(page));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLifeModelVideosUrl).content(json).tag(tag).build().execute(callback);
    }


    /* 根据 lifeItemId 的每集列表 */
    public static void fetchPartLessons(long lifeItemId,Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lifi",String.valueOf(lifeItemId));
        // Boolean.TRUE.toString() yields "true". Since fetchLifeItems uses the same detail
        // endpoint, part is the only key that separates the two requests.
        params.put("part", Boolean.TRUE.toString());
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLifeModelDetailUrl).content(json).tag(tag).build().execute(callback);
    }

    /*通过 私教课lifeItemId 直接获取 详情*/
    public static void fetchLifeItems(long lifeItemId,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        params.put("lifi",String.valueOf(lifeItemId));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLifeModelDetailUrl).content(json).tag(tag).build().execute(callback);
    }

    /*User 收藏*/
    public static void collectSource(int type,long id,Object tag, HttpCallback callback){
        // The raw Map type compiles without generics, and every value put into it is still a
        // String. id plus an empty string gives the same decimal text as String.valueOf; for
        // example, 1024 becomes "1024".
        Map params = RequestParams.defaultParams();
        params.put("sourceType",String.valueOf(type));
        params.put("sourceId", id+"");
        String json = RequestParams.signAndSerialize(params);
        // The signature covers sourceType and sourceId together with the defaults, so no key can
        // be added to the body once signAndSerialize has run.
        HttpClient.head().url(ApiEndpoints.addUserCollectionUrl).content(json).addHeader("Content-Type", "application/json")
                .tag(tag).build().execute(callback);
    }

    /* User 取消 收藏 */
    public static void cancelCollection(int type,long userCollectionId,Object tag, HttpCallback callback){
        Map params = RequestParams.defaultParams();
        params.put("sourceType",String.valueOf(type));
        // Callers pass the item's own id (the source id given to collectSource) as userCollectionId.
        params.put("userCollectionId",userCollectionId+"");
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.removeUserCollectionUrl).content(json).addHeader("Content-Type", "application/json")
                .tag(tag).build().execute(callback);
    }

    /* 获取收藏的课程 */
    public static void fetchCollections(int type,int pageNum,String tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum",String.valueOf(pageNum));
        // pageSize is fixed at 10 and is not exposed to callers.
        params.put("pageSize",String.valueOf(10));
        params.put("sourceType",String.valueOf(type));
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.userCollectionUrl).content(json).addHeader("Content-Type", "application/json")
                .tag(tag).build().execute(callback);
    }

    /**
     * Uses the encrypted post() path, with ubid naming whose records are read and pg giving the
     * page. The tag must be a String here, while most other methods accept any Object.
     */
    public static void fetchUserBrowse(long ubid,int pageNum,String tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        params.put("ubid",String.valueOf(ubid));
        params.put("pg",String.valueOf(pageNum));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserLifeModelVideoCollectionsUrl).content(json).tag(tag).build().execute(callback);
    }

}
