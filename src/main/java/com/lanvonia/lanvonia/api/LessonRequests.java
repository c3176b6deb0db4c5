/*
 * Builds and sends the lesson, venue, activity and home-page requests. Nearly every method follows
 * one pattern: start from RequestParams.defaultParams(), add its own fields as strings, sign and
 * serialize the map with signAndSerialize, and send it as a JSON body through HttpClient.head() to
 * a fixed ApiEndpoints URL. The caller's tag and callback are attached unchanged, so results
 * arrive only through that callback. The two topic methods at the end differ: they start from
 * commonParams(), encode with encodeSignedBody, and use HttpClient.post() against ApiEndpoints2
 * with no explicit Content-Type header. Page sizes are fixed inside the methods, mostly at 10.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

public class LessonRequests {

    /**
     * Sends only the default parameters to venueCityListUrl, with no fields of its own.
     */
    public static void postBaseParams(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.venueCityListUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * The page size is fixed at 10 and pageNum is sent as given; cityId 5 on page 2 sends pageNum
     * "2", pageSize "10" and cityId "5".
     */
    public static void fetchCityLessons(int cityId, int pageNum, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        // A cityId of -1 leaves the cityId field out entirely, so the request carries no city
        // value.
        if (cityId != -1) {
            params.put("cityId", String.valueOf(cityId));
        }
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.venueListUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * apiPath is passed straight to url(), so the caller chooses the endpoint and must supply the
     * full address that HttpClient expects.
     */
    public static void postVenueRequest(int venueId, String apiPath, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("venueId", String.valueOf(venueId));
        String body = RequestParams.signAndSerialize(params);

        HttpClient.head().url(apiPath).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Unlike the booking methods, this one forwards the caller's lessonType and pages by 10
     * against userBookedLessonUrl.
     */
    public static void fetchLessonList2(int pageNum, int lessonType, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        params.put("lessonType", String.valueOf(lessonType));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.userBookedLessonUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Posts to bookedLessonUrl with lessonType fixed at "0"; bookTrialLesson2 uses the same
     * endpoint and fields with "2".
     */
    public static void bookLesson2(int venueId, int lessonId, String phone, String sign, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("venueId", String.valueOf(venueId));
        params.put("lessonId", String.valueOf(lessonId));
        params.put("lessonType", 0+"");
        params.put("mobile", phone);
        // The sign argument travels under the key "num", and the phone under "mobile".
        params.put("num", sign);
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.bookedLessonUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Same request as bookLesson2 except that lessonType is fixed at "2".
     */
    public static void bookTrialLesson2(int venueId, int lessonId, String phone, String sign, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("venueId", String.valueOf(venueId));
        params.put("lessonId", String.valueOf(lessonId));
        params.put("lessonType", 2+"");
        params.put("mobile", phone);
        params.put("num", sign);
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.bookedLessonUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * The booking to cancel is identified by bookedId together with the lessonType passed in.
     */
    public static void unBookLesson2(int bookedId, int lessonType, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("bookedId", String.valueOf(bookedId));
        params.put("lessonType", String.valueOf(lessonType));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.unBookedLessonUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    public static void fetchVenueDetail(int venueId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("venueId", String.valueOf(venueId));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.venueInfoUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * pageNum 1 with pageSize 800 asks for the whole startDate to endDate range in a single page.
     * The dates are sent exactly as given and lessonType is fixed at "0".
     */
    public static void fetchVenueSchedule(int venueId, String startDate, String endDate, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("venueId", String.valueOf(venueId));
        params.put("pageNum", "1");
        params.put("pageSize", String.valueOf(800));
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("lessonType", 0+"");
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.venueLessonForBookedUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Uses the same endpoint as fetchVenueSchedule but sends no dates, pages by 10 from pageIndex,
     * and fixes lessonType at "2".
     */
    public static void fetchVenueSchedulePage(int venueId, int pageIndex, Object tag, HttpCallback callback) {

        Map<String, String> params = RequestParams.defaultParams();
        params.put("venueId", String.valueOf(venueId));
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(10));
        params.put("lessonType", String.valueOf(2));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.venueLessonForBookedUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Looks up a single lesson by lessonId at venueLessonForBookedInfoUrl.
     */
    public static void fetchLessonDetail(int lessonId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("lessonId", String.valueOf(lessonId));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.venueLessonForBookedInfoUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Sends only the bookedId, to bookedLessonSignUrl.
     */
    public static void fetchBookingDetail(int bookedId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("bookedId", String.valueOf(bookedId));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.bookedLessonSignUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Both the activityId and the venueId are sent to activityDetailUrl.
     */
    public static void fetchActivityDetail(int venueId, int activityId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("activityId", String.valueOf(activityId));
        params.put("venueId", String.valueOf(venueId));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.activityDetailUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    public static void joinActivity(int venueId, int activityId, String phone, String activityDate, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("venueId", String.valueOf(venueId));
        params.put("activityId", String.valueOf(activityId));
        params.put("mobile", phone);
        // The activity date travels under "num", the same key the booking methods use for their
        // sign value.
        params.put("num", activityDate);
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.activityRegisterUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Pages a venue's activities by 10; fetchActivityFirstPage hits the same URL without a
     * venueId.
     */
    public static void fetchActivityList(int venueId, int pageNum, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("venueId", String.valueOf(venueId));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.venueActivityListUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Despite its name, the page number is taken from pageNum, so any page can be requested.
     */
    public static void fetchActivityFirstPage(int pageNum, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.venueActivityListUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Cancels an activity booking identified by bookedId, venueId and activityId together.
     */
    public static void cancelActivityBooking(int venueId, int activityId, int bookedId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("bookedId", String.valueOf(bookedId));
        params.put("venueId", String.valueOf(venueId));
        params.put("activityId", String.valueOf(activityId));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.cancelActivityUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    public static void fetchVenueLessons(int pageNum, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        // venueId is always sent as "0" here and pageSize as 10.
        params.put("venueId", String.valueOf(0));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.userVenueActivityListUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Sends only the bookedId, to activitySignUrl rather than the lesson sign URL used by
     * fetchBookingDetail.
     */
    public static void fetchBookingStatus(int bookedId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("bookedId", String.valueOf(bookedId));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.activitySignUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    public static void fetchPositionPage(int pageIndex, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // position is fixed at "6"; only positionPageIndex varies with the argument.
        params.put("position", String.valueOf(6));
        params.put("positionPageIndex", String.valueOf(pageIndex));
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.positionBannerUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Sends only the default parameters to newUpVenueListUrl; fetchUserConfig does the same
     * against recommendListUrl.
     */
    public static void fetchHomeConfig(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.newUpVenueListUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    public static void fetchUserConfig(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        String body = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.recommendListUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Uses the second parameter scheme: commonParams, the page under "pg", and busType fixed at
     * "2". The request is sent with HttpClient.post() instead of the JSON head() path.
     */
    public static void fetchTopicList(int topic, int pageNum, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(pageNum));
        params.put("busType", String.valueOf(2));
        params.put("topic", String.valueOf(topic));
        // encodeSignedBody is used instead of signAndSerialize, and no Content-Type header is
        // added, unlike every head() request above.
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLifeModelArticlesUrl)
                .content(body).tag(tag).build().execute(callback);
    }

    /**
     * Pages through getLifeModelUnionNewsUrl with the page under "pg" and a comma-separated topic
     * list chosen from the type.
     */
    public static void fetchTopicsByType(int type, int pageNum, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(pageNum));
        // type 22 asks for topics 22 and 24, any other type for 23 and 25
        params.put("topics", type == 22 ? "22,24" : "23,25");
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLifeModelUnionNewsUrl)
                .content(body).tag(tag).build().execute(callback);
    }

}
