/*
 * Builds and sends course, lesson, category and training-plan requests. Almost every method
 * follows one pattern: start from RequestParams.commonParams(), put the arguments under short
 * string keys as decimal text, encode the map with RequestParams.encodeSignedBody, and post it
 * asynchronously to one ApiEndpoints2 URL, handing the reply to the given callback.
 * postPositionInfo is the exception: it uses defaultParams and signAndSerialize, a head() builder
 * with a JSON content type, and an ApiEndpoints URL. buildLessonPageCall alone returns the built
 * call instead of executing it. There are no fields, so calls share no state and need no order.
 */
package com.lanvonia.lanvonia.api;

import android.content.Context;

import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.http.request.RequestCall;
import com.lanvonia.lanvonia.wake.practice.recommend.bean.RecommendInfoBean;

import java.util.Map;
import java.util.TimeZone;

public class CourseApi {

    public static void postTimezoneOffset(Object tag, HttpCallback callback) {
        // 获取时区
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset is in milliseconds and ignores daylight saving; dividing by 1000 gives
        // seconds. For example, UTC+8 is 28800000 ms and is sent as "28800", while UTC-5 gives
        // "-18000".
        int offset = tz.getRawOffset() / 1000;
        Map<String, String> params = RequestParams.commonParams();
        params.put("tsrawoff", String.valueOf(offset));
        // "oldJumpH5" is always sent as the fixed value "1", whatever the caller passes.
        params.put("oldJumpH5", String.valueOf(1));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getUserDetailPartUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postByTab(Object tag, int tab, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        // The tab number is passed through unchecked as its decimal string.
        params.put("tab", String.valueOf(tab));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getWLessonHomeUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postByLessonPage(long lssi, int pg, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lssi", String.valueOf(lssi));
        // Both lssi and pg go as decimal strings; pg is whatever page number the caller passes.
        params.put("pg", String.valueOf(pg));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getLessonDetailUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 课程详情参数
     * @param lssi
     * @param pg
     * @param tag
     * @return
     */
    @Deprecated
    public static RequestCall buildLessonPageCall(String lssi, int pg, String tag) {
        // Sends the same request as postByLessonPage, but lssi is taken as a String and put in
        // unchanged. The built RequestCall is returned, so the caller decides when to execute it.
        Map<String, String> params = RequestParams.commonParams();
        params.put("lssi", lssi);
        params.put("pg", String.valueOf(pg));
        String body = RequestParams.encodeSignedBody(params);
        return HttpClient.post()
                .url(ApiEndpoints2.getLessonDetailUrl)
                .content(body)
                .tag(tag)
                .build();
    }

    @Deprecated
    public static void postLessonPageDeprecated(String lssi, int pg, String tag, HttpCallback callback) {
        // Builds through buildLessonPageCall and executes at once, so both paths send identical
        // bodies.
        buildLessonPageCall(lssi, pg, tag).execute(callback);
    }

    public static void postPositionInfo(Object tag, HttpCallback callback) {
        // Uses defaultParams rather than commonParams, and signAndSerialize rather than
        // encodeSignedBody, paired with the JSON content type set below.
        Map<String, String> param = RequestParams.defaultParams();
        param.put("position", String.valueOf(1));
        // Both values are fixed constants, so the only caller inputs to this method are the tag
        // and the callback.
        param.put("positionPageIndex", String.valueOf(14)); // 需要的页面 banner 参数
        String body = RequestParams.signAndSerialize(param);
        // Uses a head() builder, unlike the post() of the other methods. The body is still set
        // through content and the Content-Type header is added explicitly.
        HttpClient.head()
                .url(ApiEndpoints.positionBannerUrl)
                .content(body)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postLessonDetail(long lssi, Object tag, HttpCallback httpCallback) {
        Map<String, String> params = RequestParams.commonParams();
        // Posts to addUserLessonUrl. postLessonStatus below sends the identical "lssi" body to
        // deleteUserLessonUrl, so the URL alone separates the two calls.
        params.put("lssi", String.valueOf(lssi));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.addUserLessonUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(httpCallback);
    }

    public static void postLessonStatus(long lssi, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lssi", String.valueOf(lssi));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.deleteUserLessonUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postRecord(HttpCallback httpCallback, String tag) {
        // Reaches getLessonCategoriesAndCarouselUrl with the common parameters only. Here the tag
        // is a String and the callback is the first argument.
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getLessonCategoriesAndCarouselUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(httpCallback);
    }

    public static void postCategoryPage(int lsscate, int pg, Object tag, HttpCallback httpCallback) {
        Map<String, String> params = RequestParams.commonParams();
        // lsscate is the caller's category number. postCoursePage below uses the same
        // getLessonsUrl endpoint with lsscate fixed to 3.
        params.put("lsscate", String.valueOf(lsscate));
        params.put("pg", String.valueOf(pg));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getLessonsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(httpCallback);
    }

    @Deprecated
    public static void postCategoryPageWithContext(Context context, int lsscate, int pg, HttpCallback httpCallback) {
        // Passes the Context itself as the request tag and otherwise behaves exactly like
        // postCategoryPage.
        postCategoryPage(lsscate, pg, context, httpCallback);
    }

    public static void postCoursePage(int pg, long coai, String tag, ApiCallback apiCallback) {
        Map<String, String> params = RequestParams.commonParams();
        // lsscate is hard-wired to 3 and "coai" is added, giving a narrower variant of
        // postCategoryPage's request on getLessonsUrl. The reply goes to an ApiCallback.
        params.put("lsscate", String.valueOf(3));
        params.put("pg", String.valueOf(pg));
        params.put("coai", String.valueOf(coai));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getLessonsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(apiCallback);
    }

    public static void postFileLesson(String fn, long lssi, HttpCallback httpCallback, Object tag) {
        Map<String, String> params = RequestParams.commonParams();
        // The file name goes in as given, with no empty check. postFileLesson, postFileLessonAlt
        // and postFileLessonProgress send the same "file" and "lssi" body to three different URLs.
        // Unlike the other two, this one takes the callback before the tag.
        params.put("file", fn);
        params.put("lssi", String.valueOf(lssi));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getCommonLessonPm3u8Url)
                .content(body)
                .tag(tag)
                .build()
                .execute(httpCallback);
    }

    public static void postFileLessonAlt(String fn, long lssi, Object tag, HttpCallback httpCallback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("file", fn);
        params.put("lssi", String.valueOf(lssi));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getComprehensiveLessonPm3u8Url)
                .content(body)
                .tag(tag)
                .build()
                .execute(httpCallback);
    }

    public static void postAccountInfo(Object tag, ApiCallback apiCallback) {
        // Sends only the common parameters to getUserLessonsUrl and hands the reply to an
        // ApiCallback.
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getUserLessonsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(apiCallback);
    }


    public static void postTrainStart(long lssi, long trainpstartat, Object tag, ApiCallback apiCallback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lssi", String.valueOf(lssi));
        // trainpstartat is passed through unconverted, so its unit is whatever the caller
        // supplies.
        params.put("trainpstartat", String.valueOf(trainpstartat));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.updateUserTrainingPlanStartAtUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(apiCallback);
    }

    public static void postSessionId(String tag, ApiCallback apiCallback) {
        // Sends only the common parameters to getUserTrainingPlansUrl; the String tag is the only
        // other input.
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getUserTrainingPlansUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(apiCallback);
    }

    public static void postFileLessonProgress(String fn, long lssi, Object tag, HttpCallback httpCallback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("file", fn);
        params.put("lssi", String.valueOf(lssi));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getTrainingPlanPm3u8Url)
                .content(body)
                .tag(tag)
                .build()
                .execute(httpCallback);
    }

    public static void postUserCheck(Object tag, HttpCallback httpCallback) {
        // 用户是否过期
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getUserExpiredLessonsAndLivesUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(httpCallback);
    }

    public static void postRecommendation(Object tag, RecommendInfoBean resultInfo, ApiCallback apiCallback) {
        // 推荐
        Map<String, String> params = RequestParams.commonParams();

        // resultInfo is dereferenced without a null check, so a null argument throws
        // NullPointerException before any request is built. Each field goes through
        // String.valueOf, so a null object field would be sent as the text "null".
        params.put("usx", String.valueOf(resultInfo.usx));
        params.put("uagerg", String.valueOf(resultInfo.uagerg));
        params.put("upregnancyst", String.valueOf(resultInfo.upregnancyst));
        params.put("lsstgeffecti", String.valueOf(resultInfo.lsstgeffecti));
        // The list is joined with commas and no spaces, e.g. [2, 5, 7] becomes "2,5,7" and [4]
        // becomes "4". A null or empty list leaves the "lsstgaimatis" key out entirely rather than
        // sending an empty string.
        if (resultInfo.lsstgaimatis != null && resultInfo.lsstgaimatis.size() > 0) {
            String lsstgaimatis = "";
            for (int i = 0; i < resultInfo.lsstgaimatis.size(); i++) {
                // The first element starts the string without a leading comma; each later one is
                // prefixed with ",".
                if (i == 0) {
                    lsstgaimatis = String.valueOf(resultInfo.lsstgaimatis.get(i));
                } else {
                    lsstgaimatis += ("," + String.valueOf(resultInfo.lsstgaimatis.get(i)));
                }
            }
            params.put("lsstgaimatis", lsstgaimatis);
        }

        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.collectUserTagsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(apiCallback);
    }

    public static void postPlainRequest(Object tag, HttpCallback callback) {
        // postPlainRequest, postSecondaryRequest, postWithoutParams and postSessionRequest each
        // send only the common parameters. They differ only in URL: getUserCustomLessonsUrl,
        // getUserTagsUrl, getWLessonUnionsUrl and getWLessonNewLessonsUrl.
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getUserCustomLessonsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postSecondaryRequest(Object tag, HttpCallback callback) {
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getUserTagsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postBySubCategory(Object tag, long catesubid, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        // The sub-category id uses the key "catesubid" and getCategoryUrl. postByCategory below
        // uses "cateid" and getCategoryDetailUrl.
        params.put("catesubid", String.valueOf(catesubid));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getCategoryUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postByCategory(Object tag, long cateid, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("cateid", String.valueOf(cateid));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getCategoryDetailUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postWithoutParams(Object tag, HttpCallback callback) {
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getWLessonUnionsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postByUnionId(Object tag, String unionId, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        // unionId is a String put in unchanged, with no empty or null check.
        params.put("unionId", unionId);
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getUnionWLessonLessonsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postSessionRequest(Object tag, HttpCallback callback) {
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.getWLessonNewLessonsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void postLessonCollect(long lssi, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        // Sends the same "lssi" body as postLessonDetail and postLessonStatus, but posts it to
        // getLessonStatusUrl.
        params.put("lssi", String.valueOf(lssi));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(ApiEndpoints2.getLessonStatusUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }
}
