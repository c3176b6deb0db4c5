/*
 * Builds and sends the app's course, live, health, plan and play-log requests as static calls.
 * Each method, unless it returns early, takes the map from RequestParams.defaultParams (or
 * objectParams for plan lessons) and adds its own fields as strings. It then turns the map into a
 * signed JSON body with signAndSerialize (or signObjectBody) and hands that body to an HttpClient
 * builder, together with an ApiEndpoints URL and the caller's tag. The result reaches the caller
 * only through the callback given to execute, since every method returns void. No field here holds
 * request state, so the methods need no set order of calls.
 */
package com.lanvonia.lanvonia.api;

import android.text.TextUtils;

import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.wake.practice.recommend.bean.RecommendInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.activity.PageParams;
import com.lanvonia.lanvonia.wake.wclassroom.bean.PlanLessonTagBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so callers use the methods and constants without creating an instance.
 */
public class YogaApi {

    /**
     * Plain integer codes 1 through 10, plus TYPE_MINUS_ONE. The value -1 is the same one
     * loadLessonList checks on pageParams.type to leave out the lessonCategory field.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;
    public static final int TYPE_MINUS_ONE = -1;

    /**
     * Sends only the default parameters to appIndexCategory2Url. Unlike most methods below, it
     * adds no Content-Type header of its own.
     */
    public static void requestCommonConfig(Object tag, HttpCallback callback) {
       Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.appIndexCategory2Url).content(json).tag(tag).build().execute(callback);

    }

    /**
     * 加载一类课程列表
     *
     * @param id
     * @param pageNum 第几页
     */
    public static void loadCategoryCourses(int id, int pageNum, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // The category id and page number are sent as decimal strings. pageSize is fixed at "10",
        // so callers choose only which page to load, not how many items it holds.
        params.put("category2Id", String.valueOf(id));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        String json = RequestParams.signAndSerialize(params);

        // Like requestCommonConfig, this builder chain sets no explicit Content-Type header, while
        // the later methods add application/json.
        HttpClient.head().url(ApiEndpoints.category2LessonsUrl).content(json).tag(tag).build().execute(callback);
    }

    /**
     * @param lessonId
     * @param callback
     */
    public static void loadLessonDetail(Object tag, long lessonId, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // The long lesson id is turned into its decimal text, so a value beyond the int range is
        // sent in full.
        params.put("lessonId", String.valueOf(lessonId));
        String json = RequestParams.signAndSerialize(params);

        HttpClient.head().url(ApiEndpoints.lessonDetailNewUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);

    }

    /**
     * 推荐的课程列表
     *
     * @param tag
     * @param recommendInfoBean
     * @param callback
     */
    public static void loadRecommendCourses(Object tag, RecommendInfoBean recommendInfoBean, ApiNewCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // recommendInfoBean is dereferenced straight away, so it must not be null. Its usx value
        // is sent under the key "sex".
        params.put("sex", String.valueOf(recommendInfoBean.usx));
        if (recommendInfoBean.lsstgaimatis != null && recommendInfoBean.lsstgaimatis.size() > 0) {
            // Joins the ids with commas and no spaces. For example, the list [3, 7, 12] gives
            // "3,7,12" and the list [5] gives "5".
            String categoryIds = "";
            for (int i = 0; i < recommendInfoBean.lsstgaimatis.size(); i++) {
                if (i == 0)
                    categoryIds = String.valueOf(recommendInfoBean.lsstgaimatis.get(i));
                else
                    categoryIds += "," + String.valueOf(recommendInfoBean.lsstgaimatis.get(i));
            }
            // When the list is null or empty this put never runs, so the body has no categoryIds
            // key at all rather than an empty string.
            params.put("categoryIds", categoryIds);
        }
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.userCustomLessonsUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void requestSimpleList(Object tag, HttpCallback callback) {
        // Sends only the default parameters to lessonCategoryListUrl.
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.lessonCategoryListUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * type 为 0 时请求 lessonCategoryTypeUrl，否则请求 lessonCategoryType2Url
     *
     * @param type
     */
    public static void loadStudyData(int type, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Only the exact value 0 selects lessonCategoryTypeUrl. Any other value, such as 1 or -1,
        // selects lessonCategoryType2Url.
        String url = type == 0 ? ApiEndpoints.lessonCategoryTypeUrl : ApiEndpoints.lessonCategoryType2Url;
        HttpClient.head().url(url).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 按筛选条件分页加载课程列表
     * type 为 0 时请求 lessonAllListByTag2Url，否则请求 lessonAllListByTag3Url
     */
    public static void loadLessonList(int type, PageParams pageParams, Object tag, HttpCallback callback) {
        // With a null pageParams nothing is sent and the callback is never invoked, so the caller
        // receives neither a success nor a failure from this call.
        if (pageParams == null) return; //参数为空不请求
        Map<String, String> params = RequestParams.defaultParams();

        // Each optional string field is added only when it is non-null and non-empty. The keys
        // differ from the field names: sortOrder goes under lessonTags, keyword under
        // lessonLevels, sortBy under lessonTimeAmount, startDate under lessonSects and status
        // under order.
        if (!TextUtils.isEmpty(pageParams.sortOrder))
            params.put("lessonTags", pageParams.sortOrder);
        if (!TextUtils.isEmpty(pageParams.keyword))
            params.put("lessonLevels", pageParams.keyword);
        if (!TextUtils.isEmpty(pageParams.sortBy))
            params.put("lessonTimeAmount", pageParams.sortBy);
        if (!TextUtils.isEmpty(pageParams.startDate))
            params.put("lessonSects", pageParams.startDate);
        // -1 means no category filter. Any other value is sent as text, so a type of 4 puts "4"
        // under lessonCategory.
        if (pageParams.type != -1)
            params.put("lessonCategory", "" + pageParams.type);
        if (!TextUtils.isEmpty(pageParams.status))
            params.put("order", pageParams.status);

        // Unlike the fixed size of 10 used elsewhere, both the page number and the page size come
        // from PageParams, and they are always sent.
        params.put("pageNum", String.valueOf(pageParams.pageNum));
        params.put("pageSize", String.valueOf(pageParams.pageSize));
        String json = RequestParams.signAndSerialize(params);

        // Only type 0 selects lessonAllListByTag2Url. Every other value selects
        // lessonAllListByTag3Url.
        String url = type == 0 ? ApiEndpoints.lessonAllListByTag2Url : ApiEndpoints.lessonAllListByTag3Url;
        HttpClient.head().url(url).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadAllSubjects(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to featuredContentV3Url.
        HttpClient.head().url(ApiEndpoints.featuredContentV3Url).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadPagedPractice(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // All three values are fixed. The call always asks for the first page of 10 items with
        // "params" set to "2", and the caller cannot change any of them.
        params.put("params", "2");
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.dailyLessonListUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadBannerList(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to dailyLessonList2Url.
        HttpClient.head().url(ApiEndpoints.dailyLessonList2Url).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadTagList(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to classFeaturedLessonUrl.
        HttpClient.head().url(ApiEndpoints.classFeaturedLessonUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadLevelList(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to planLessonPartUrl.
        HttpClient.head().url(ApiEndpoints.planLessonPartUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 分页加载计划课程列表
     *
     * @param tag
     * @param planLessonTagBean
     * @param callback
     */
    public static void loadPlanLessons(Object tag, PlanLessonTagBean planLessonTagBean, int pageNum, HttpCallback callback) {
        // objectParams gives a map with Object values, so a whole bean can be placed in the body
        // next to the string page fields.
        Map<String, Object> params = RequestParams.objectParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        // The bean is added under lessonOrder only when it is non-null and its name is non-empty.
        // Otherwise the request carries just the paging fields, with a size fixed at 10.
        if (planLessonTagBean != null && !TextUtils.isEmpty(planLessonTagBean.name)) {
            params.put("lessonOrder", planLessonTagBean);
        }
        // Because the map holds Object values, it is signed with signObjectBody rather than
        // signAndSerialize, which every other method here uses.
        String json = RequestParams.signObjectBody(params);
        HttpClient.head().url(ApiEndpoints.planLessonsUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadHealthList(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to comprehensivePartUrl.
        HttpClient.head().url(ApiEndpoints.comprehensivePartUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadPagedData(Object tag, int pageNum, int pageSize, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // Both the page number and the page size are chosen by the caller and sent as decimal
        // strings, for example 2 and 20 become "2" and "20".
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.comprehensiveLessonsUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * Loads the coach list.
     *
     * @param tag
     * @param callback
     */
    public static void loadCoachList(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to coachListUrl.
        HttpClient.head().url(ApiEndpoints.coachListUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadNoticeList(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to meditationLessonsUrl.
        HttpClient.head().url(ApiEndpoints.meditationLessonsUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadSubjectCount(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to meditationLessonsChargeUrl.
        HttpClient.head().url(ApiEndpoints.meditationLessonsChargeUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 根据主题获取课程列表
     *
     * @param tag
     * @param pageNum
     * @param subjectTypeBean
     * @param callback
     */
    public static void loadSubjectLessons(Object tag, int pageNum, SubjectTypeBean subjectTypeBean, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        // subjectTypeBean is dereferenced here, so it must not be null. nameType is always sent,
        // and it also decides which id field follows.
        params.put("nameType", String.valueOf(subjectTypeBean.nameType));
        // The choice of id field depends on nameType. With nameType 5 and id 12, the body gets
        // nameTypeId "12" and no categoryId. With any other nameType, it gets the bean's
        // categoryId string and no nameTypeId.
        if (subjectTypeBean.nameType == 5) {
            params.put("nameTypeId", String.valueOf(subjectTypeBean.id));
        } else {
            params.put("categoryId", subjectTypeBean.categoryId);
        }
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.lessonsByPositionUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadCourseInfo(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to live2ListUrl.
        HttpClient.head().url(ApiEndpoints.live2ListUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 加载直播详情
     *
     * @param tag
     * @param callback
     * @param liveId
     */
    public static void loadLiveDetail(long liveId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // The key is spelled "live2ID", with a capital ID. The long id is turned into text by
        // string concatenation.
        params.put("live2ID", liveId + "");
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.live2DetailUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     * @param lessonId
     */
    public static void loadLessonComments(int lessonId, int pageNum, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // Here the lesson id is an int, while loadLessonDetail takes a long. The page size is
        // fixed at 10.
        params.put("lessonId", lessonId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.lessonCommentListUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param fileName
     * @param tag
     * @param callback
     */
    public static void loadFileUrl(String fileName, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // The file name is put into the map unchanged. What happens to a null value depends on how
        // RequestParams serializes it.
        params.put("fileName", fileName);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.appAsanasVedioUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     * @param definition
     * @param videoId
     * @param playReasonId
     */
    public static void reportVideoPlay(String definition, String videoId, int playReasonId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // The definition and videoId strings are sent as given. Only playReasonId is converted
        // from an int.
        params.put("definition", definition);
        params.put("videoId", videoId);
        params.put("playReasonId", String.valueOf(playReasonId));
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.videoPlayInfoUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadSignInfo(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to newUserMustSeeUrl.
        HttpClient.head().url(ApiEndpoints.newUserMustSeeUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadPlanDetail(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to wTargetRelationVodUrl.
        HttpClient.head().url(ApiEndpoints.wTargetRelationVodUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadCourseSummary(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to targetUrl.
        HttpClient.head().url(ApiEndpoints.targetUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadRecommendedLessons(Object tag, ArrayList<Integer> categoryIds, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // type is always "3" for this request.
        params.put("type", "3");
        // Uses the same comma join as loadRecommendCourses, so [2, 9] gives "2,9". A null or empty
        // list leaves out the categoryIds key.
        if (categoryIds != null && categoryIds.size() > 0) {
            String categoryIdsStr = "";
            for (int i = 0; i < categoryIds.size(); i++) {
                if (i == 0) {
                    categoryIdsStr = String.valueOf(categoryIds.get(i));
                } else {
                    categoryIdsStr += "," + String.valueOf(categoryIds.get(i));
                }
            }
            params.put("categoryIds", categoryIdsStr);
        }
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.targetProblemUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 提交健康问卷
     *
     * @param tag
     * @param callback
     */
    public static void submitHealthSurvey(Object tag, int weight, int height, int gender, int score, List<Integer> answers, ArrayList<Integer> targetIds, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("weight", String.valueOf(weight));
        params.put("height", String.valueOf(height));
        params.put("sex", String.valueOf(gender));
        params.put("score", String.valueOf(score));
        // The answers are read as pairs. An even index starts a new entry, separated by a comma,
        // and the odd index after it is joined with a colon. For example, [1, 2, 3, 4] builds "1",
        // then "1:2", then "1:2,3", then "1:2,3:4". An odd-length list such as [1, 2, 3] ends with
        // an entry that has no colon: "1:2,3".
        if (answers != null && answers.size() > 0) {
            String answer = "";
            for (int i = 0; i < answers.size(); i++) {
                if (i % 2 == 0) {
                    if (i == 0) {
                        answer = String.valueOf(answers.get(i));
                    } else {
                        answer += "," + String.valueOf(answers.get(i));
                    }
                } else {
                    answer += ":" + String.valueOf(answers.get(i));
                }
            }
            params.put("problemsAnswers", answer);
        }
        // The target ids use a plain comma join, so [4, 6] becomes "4,6". A null or empty list
        // leaves the targets key out of the body.
        if (targetIds != null && targetIds.size() > 0) {
            String answer = "";
            for (int i = 0; i < targetIds.size(); i++) {
                if (i == 0) {
                    answer = String.valueOf(targetIds.get(i));
                } else {
                    answer += "," + String.valueOf(targetIds.get(i));
                }
            }
            params.put("targets", answer);
        }
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addWTargetUserUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 上报播放记录
     *
     * @param tag
     * @param callback
     * @param playLength
     * @param sourceId
     * @param vodType
     * @param videoId
     * @param logSource
     * @param targetUserId
     * @param definition
     * @param sourceType
     * @param lessonReasonLogId
     */
    public static void reportPlayLog(Object tag, int playLength, int sourceId, int vodType, String videoId, String logSource, int targetUserId,
                                     String definition, int sourceType, int lessonReasonLogId, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // Every argument is sent. Note that vodType goes under the key "targetay" and sourceType
        // goes under vodPlayLogType.
        params.put("playLength", String.valueOf(playLength));
        params.put("sourceId", String.valueOf(sourceId));
        params.put("targetay", String.valueOf(vodType));
        params.put("videoId", videoId);
        params.put("sourceName", logSource);
        params.put("targetUserId", String.valueOf(targetUserId));
        params.put("definition", definition);
        params.put("vodPlayLogType", String.valueOf(sourceType));
        params.put("lessonReasonLogId", String.valueOf(lessonReasonLogId));
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addWVodPlayLogAltUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 上报播放记录
     *
     * @param tag
     * @param callback
     * @param playLength
     * @param sourceId
     * @param vodType
     * @param videoId
     * @param logSource
     * @param targetUserId
     * @param definition
     * @param lessonReasonLogId
     */
    public static void reportPlayLogDefault(Object tag, int playLength, int sourceId, int vodType, String videoId, String logSource, int lessonReasonLogId, int targetUserId, String definition, HttpCallback callback) {
        // This posts to the same endpoint as reportPlayLog, but vodPlayLogType is always "3". Its
        // int parameters come in a different order, with lessonReasonLogId before targetUserId, so
        // callers switching between the two must reorder their arguments.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("playLength", String.valueOf(playLength));
        params.put("sourceId", String.valueOf(sourceId));
        params.put("targetay", String.valueOf(vodType));
        params.put("videoId", videoId);
        params.put("sourceName", logSource);
        params.put("lessonReasonLogId", String.valueOf(lessonReasonLogId));
        params.put("targetUserId", String.valueOf(targetUserId));
        params.put("vodPlayLogType", String.valueOf(3));
        params.put("definition", definition);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addWVodPlayLogAltUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param healthManagerId
     * @param tag
     * @param callback
     */
    public static void loadHealthManager(long healthManagerId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // The long manager id is turned into text by concatenation.
        params.put("healthManagerId", healthManagerId + "");
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.healthManagerUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadHealthDays(Object tag, int healthId, List<String> days, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("healthId", healthId + "");
        // The days are joined with commas, for example ["1", "3"] becomes "1,3". String.valueOf
        // turns a null element into the text "null". A null or empty list leaves out the days key.
        if (days != null && days.size() > 0) {
            String dayParam = "";
            for (int i = 0; i < days.size(); i++) {
                if (i == 0) {
                    dayParam = String.valueOf(days.get(i));
                } else {
                    dayParam += "," + String.valueOf(days.get(i));
                }
            }
            params.put("days", dayParam);
        }

        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addHealthUserUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param healthManagerId
     * @param tag
     * @param callback
     */
    public static void loadHealthManagerInfo(int healthManagerId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("healthManagerId", healthManagerId + "");
        String json = RequestParams.signAndSerialize(params);
        // The int manager id is posted to delHealthManagerUrl.
        HttpClient.head().url(ApiEndpoints.delHealthManagerUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 目标
     *
     * @param tag
     * @param purposeId
     * @param callback
     */
    public static void loadPurposeDetail(int purposeId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // Sends purposeId to choiceUserPurposeUrl.
        params.put("purposeId", purposeId + "");

        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.choiceUserPurposeUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param healthDetailId
     * @param callback
     */
    public static void loadHealthDetail(int healthDetailId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // Sends healthDetailId to healthUserVodUrl.
        params.put("healthDetailId", healthDetailId + "");

        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.healthUserVodUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 视频详情
     *
     * @param videoId
     * @param tag
     * @param callback
     */
    public static void loadVideoDetail(String videoId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // videoId is put into the map unchanged and posted to videoPlayAuthUrl.
        params.put("videoId", videoId);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.videoPlayAuthUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadStudyRecords(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        // Sends only the default parameters to userAppLessonsUrl.
        HttpClient.head().url(ApiEndpoints.userAppLessonsUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param purposeId
     * @param callback
     */
    public static void loadPurposeCourses(int purposeId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // Sends the same purposeId field as loadPurposeDetail, but to addChoiceUserPurposeUrl.
        params.put("purposeId", purposeId + "");
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addChoiceUserPurposeUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * Sends only the default parameters to purposeQrCodeUrl. It has no doc comment, unlike its
     * neighbours.
     */
    public static void loadAchievements(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.purposeQrCodeUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 瑜伽课程方案
     *
     * @param tag
     * @param sex
     * @param age
     * @param purposeId
     * @param yogaLevel
     * @param callback
     */
    public static void loadYogaPlan(int sex, int age, int purposeId, int yogaLevel, Object tag, HttpCallback callback) {
        // All four int arguments are sent as decimal strings. Note that the parameter order is
        // sex, age, purposeId, yogaLevel, which callers must match.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("sex", sex + "");
        params.put("age", age + "");
        params.put("purposeId", purposeId + "");
        params.put("yogaLevel", yogaLevel + "");
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.userPurposeLessonAndSaveUserExtendedUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * 加入课程到计划里
     *
     * @param addLessonJson json 形式的课程数据
     * @param tag
     * @param callback
     */
    public static void addLessonToPlan(String addLessonJson, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // The caller's JSON text is placed as one string value, so after signAndSerialize it ends
        // up nested inside the outer JSON body rather than merged into it.
        params.put("addLessonJson", addLessonJson);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.batchAddLessionUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * @param tag
     * @param callback
     */
    public static void loadPlanSummary(Object tag, HttpCallback callback) {

        // Sends only the default parameters to userDetailUrl.
        Map<String, String> params = RequestParams.defaultParams();
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.userDetailUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }
}
