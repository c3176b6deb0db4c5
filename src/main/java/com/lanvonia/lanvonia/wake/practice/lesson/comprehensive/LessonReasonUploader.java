/*
 * Builds signed JSON bodies for two lesson-reason requests and sends them through HttpClient with
 * the caller's tag and callback. Each method starts from RequestParams.defaultParams, adds its own
 * fields as strings, signs and serializes the map, and posts it to its endpoint with a JSON
 * content type.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/**
 * Requests for lesson stop reasons.
 */

public class LessonReasonUploader {
    public static void uploadLessonStop(Object tag, int lessonId, int lessonReasonId,
                                        int lessonReasonLogId,
                                        int playTime,
                                        String stopTime, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // A lessonId of 0 is left out of the body, while the reason id, log id and play time are
        // sent even when they are 0.
        if (lessonId != 0) {
            params.put("lessonId", "" + lessonId);
        }
        params.put("lessonReasonId", "" + lessonReasonId);
        params.put("playTime", "" + playTime);
        // stopTime must be a decimal integer string; it is divided by 1000 with integer division,
        // so "90500" is sent as 90, and a non-numeric or null value throws NumberFormatException
        // before any request is made.
        params.put("stopTime", "" + Integer.parseInt(stopTime) / 1000);
        params.put("lessonReasonLogId", String.valueOf(lessonReasonLogId));
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.createLessonReasonLogUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }

    /**
     * Sends only the given type alongside the default parameters to lessonReasonListUrl.
     */
    public static void uploadLessonType(Object tag, int type, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("type", "" + type);
        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.lessonReasonListUrl).content(json).addHeader("Content-Type", "application/json").tag(tag).build().execute(callback);
    }
}
