/*
 * Sends practice check-in data, video play logs and repair batches for failed uploads, and queries
 * practice records. PracticeParams carries the values for single uploads, with one constructor per
 * use. PunchRecord is the per-item shape for repair batches, which Gson turns into a JSON array
 * string carried in a single field. Some methods post commonParams through encodeSignedBody to
 * ApiEndpoints2; others send defaultParams through signAndSerialize via HttpClient.head() with a
 * JSON Content-Type to ApiEndpoints. The check-in, play-log and repair uploads set longer timeouts
 * on the built call. Each method only enqueues and returns.
 */
package com.lanvonia.lanvonia.api;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.request.RequestCall;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.wake.practice.lesson.UpLoadDataFailedBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PracticeApi {

    /**
     * The string literal reaches submitPracticeLog as its tag argument, so it is attached to the
     * request rather than sent as a field.
     */
    public static void uploadPracticeLog(Context context, PracticeParams params, HttpCallback callback) {
        submitPracticeLog(params, "practice_zhogntu", callback);
    }

    /**
     * 上传练习打卡数据
     *
     * @param params
     * @param callback
     */
    public static void submitPracticeLog(PracticeParams params, Object tag, HttpCallback callback) {
        // Reads the fields set by the two-argument and live-course constructors. Unset values are
        // sent as "0", so the two-argument form uploads zeros for praenevl, prabream, prapraam and
        // cpl.
        Map<String, String> keyValues = RequestParams.commonParams();
        keyValues.put("lssi", String.valueOf(params.lssi));
        keyValues.put("praenevl", String.valueOf(params.praenevl));
        keyValues.put("prabream", String.valueOf(params.prabream));
        keyValues.put("prapraam", String.valueOf(params.prapraam));
        keyValues.put("cpl", String.valueOf(params.cpl));
        keyValues.put("acspra", String.valueOf(params.acspra));
        // -1 marks "no index". The live-course constructor sets it, so those uploads leave idx out
        // entirely, while any other value, including 0, is sent.
        if (params.idx != -1) {
            keyValues.put("idx", String.valueOf(params.idx));
        }

        String body = RequestParams.encodeSignedBody(keyValues);

        // The 20 * 1000 timeouts are set after build(), so only this call gets them.
        RequestCall client = HttpClient.post().url(ApiEndpoints2.addPracticedDataUrl)
                .body(body)
                .tag(tag)
                .build()
                .writeTimeout(20 * 1000)
                .connectTimeout(20 * 1000)
                .readTimeout(20 * 1000);
        client.enqueue(callback);
    }

    /**
     * 子点播课加推课程播放日志
     *
     * @param params
     * @param tag
     * @param callback
     */
    public static void submitVodPlayLog(PracticeParams params, Object tag, HttpCallback callback) {
        // Uses the fields set by the third PracticeParams constructor. Numbers are stringified, so
        // an unset lessonReasonLogId is sent as "0".
        Map<String, String> keyValues = RequestParams.defaultParams();
        keyValues.put("sourceId", String.valueOf(params.sourceId));
        keyValues.put("lessonReasonLogId", String.valueOf(params.lessonReasonLogId));
        keyValues.put("playLength", String.valueOf(params.playLength));
        keyValues.put("targetay", String.valueOf(params.targetay));
        keyValues.put("targetUserId", String.valueOf(params.targetUserId));
        keyValues.put("vodPlayLogType", String.valueOf(params.vodPlayLogType));
        // definition and videoId are put in as given, while sourceName goes through
        // String.valueOf, so a null name is sent as the text "null".
        keyValues.put("definition", params.definition);
        keyValues.put("sourceName", String.valueOf(params.sourceName));
        keyValues.put("videoId", params.videoId);

        String body = RequestParams.signAndSerialize(keyValues);

        RequestCall client = HttpClient.head().url(ApiEndpoints.addWVodPlayLogAltUrl)
                .body(body)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build()
                .writeTimeout(30 * 1000)
                .connectTimeout(30 * 1000)
                .readTimeout(30 * 1000);
        client.enqueue(callback);
    }


    /**
     * 补正未正常上传打卡
     *
     * @param data
     * @param tag
     * @param callback
     */
    public static void uploadRepairPunch(List<UpLoadDataFailedBean> data, Object tag, HttpCallback callback) {

        // Each failed upload becomes one PunchRecord, with fixed "0" for environment, breath and
        // access span and "1" for cpl; lessonId fills lssi and uploadPracticeTime fills prapraam.
        // For example, a bean with lessonId 42, uploadPracticeTime 300 and uploadTime 1700 yields
        // "42", "0", "0", "300", "1", "0", "1700". A null list throws in the loop.
        List<PracticeApi.PunchRecord> punchRecords = new ArrayList<>();
        for (UpLoadDataFailedBean bean : data) {
            PracticeApi.PunchRecord record = new PracticeApi.PunchRecord(bean.lessonId + "", 0 + "", 0 + "",
                    bean.uploadPracticeTime + "", 1 + "", 0 + "", bean.uploadTime + "");
            punchRecords.add(record);
        }
        // Gson names the JSON keys after the PunchRecord fields, so renaming a field changes the
        // uploaded key. An empty list serializes as "[]" and is still sent.
        Gson gson = new Gson();
        String punch = gson.toJson(punchRecords);

        Map<String, String> keyValue = RequestParams.defaultParams();
        // The whole array travels as one string value under repairPunchPracticed, not as separate
        // fields.
        keyValue.put("repairPunchPracticed", String.valueOf(punch));
        String body = RequestParams.signAndSerialize(keyValue);

        RequestCall client = HttpClient.head().url(ApiEndpoints.addWVodPlayLogRepairUrl)
                .body(body)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build()
                .writeTimeout(30 * 1000)
                .connectTimeout(30 * 1000)
                .readTimeout(30 * 1000);
        client.enqueue(callback);
    }


    /**
     * 补正未正常上传打卡
     *
     * @param data
     * @param tag
     * @param callback
     */
    public static void uploadRepairPunchLegacy(List<UpLoadDataFailedBean> data, Object tag, HttpCallback callback) {

        // Builds the same records as uploadRepairPunch. Only the request differs: a form post of
        // commonParams to repairPracticedDataUrl instead of the JSON call.
        List<PracticeApi.PunchRecord> punchRecords = new ArrayList<>();
        for (UpLoadDataFailedBean bean : data) {
            PracticeApi.PunchRecord record = new PracticeApi.PunchRecord(bean.lessonId + "", 0 + "", 0 + "",
                    bean.uploadPracticeTime + "", 1 + "", 0 + "", bean.uploadTime + "");
            punchRecords.add(record);
        }
        Gson gson = new Gson();
        String punch = gson.toJson(punchRecords);

        Map<String, String> keyValue = RequestParams.commonParams();
        keyValue.put("repairPunchPracticed", String.valueOf(punch));
        String body = RequestParams.encodeSignedBody(keyValue);

        RequestCall client = HttpClient.post().url(ApiEndpoints2.repairPracticedDataUrl)
                .body(body)
                .tag(tag)
                .build()
                .writeTimeout(30 * 1000)
                .connectTimeout(30 * 1000)
                .readTimeout(30 * 1000);
        client.enqueue(callback);
    }

    /**
     * 获取打卡记录
     *
     * @param tag
     * @param callback
     */
    public static void fetchPracticeRecord(Object tag, HttpCallback callback) {
        // Adds no fields, so the body is just the signed default map.
        Map<String, String> keyValues = RequestParams.defaultParams();
        String body = RequestParams.signAndSerialize(keyValues);
        RequestCall client = HttpClient.head().url(ApiEndpoints.userPlayDataResUrl)
                .body(body)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        client.enqueue(callback);

    }

    public static void fetchPracticeRecordDefault(Object tag) {
        Map<String, String> keyValues = RequestParams.defaultParams();
        String body = RequestParams.signAndSerialize(keyValues);
        RequestCall client = HttpClient.head().url(ApiEndpoints.addPracticedShareLogUrl)
                .body(body)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        // CALLBACK_DEFAULT takes the place of a caller callback, so the caller of this method
        // never sees the response.
        client.enqueue(HttpCallback.CALLBACK_DEFAULT);

    }

    //补正打卡记录，字段名即上传的 JSON 键
    public static class PunchRecord implements Serializable {

        /**
         * Every field is a String, so numbers arrive already formatted and Gson writes them
         * quoted, for example "42" rather than 42.
         */
        public String lssi;
        public String praenevl;
        public String prabream;
        public String prapraam;
        public String cpl;
        public String acspra;
        public String uploadTime;


        /**
         * Parameters map by position onto the seven fields. uploadRepairPunch relies on that order
         * to put uploadPracticeTime into prapraam.
         */
        public PunchRecord(String lessonSessionId, String practiceEnvironment, String practiceBreath, String practiceParam, String completeFlag, String accessSpan, String uploadTime) {
            this.lssi = lessonSessionId;
            this.praenevl = practiceEnvironment;
            this.prabream = practiceBreath;
            this.prapraam = practiceParam;
            this.cpl = completeFlag;
            this.acspra = accessSpan;
            this.uploadTime = uploadTime;
        }

    }

    //打卡参数
    public static class PracticeParams implements Serializable {
        /**
         * lssi through idx serve submitPracticeLog, while sourceId and definition through
         * sourceName serve submitVodPlayLog. Each constructor fills only its own group and leaves
         * the rest at 0 or null; none of the constructors sets uploadTime.
         */
        public long sourceId;
        public long lssi;
        public long uploadTime;
        public int praenevl;
        public int prabream;
        public int prapraam;
        public int cpl;
        public int acspra;
        public int idx;

        public String definition;
        public int lessonReasonLogId;
        public int playLength;
        public int targetUserId;
        public int targetay;
        public int vodPlayLogType;
        public String videoId;
        public String sourceName;

        /**
         * Sets only lssi and acspra. idx stays 0, so submitPracticeLog sends it.
         */
        public PracticeParams(long lessonSessionId, int accessSpan) {
            this.lssi = lessonSessionId;
            this.acspra = accessSpan;
        }

        //直播课构造方法
        public PracticeParams(long lessonSessionId, int practiceEnvironment, int practiceBreath,
                              int practiceParam, int completeFlag, int accessSpan) {
            // Sets every check-in field, and idx = -1 keeps idx out of the upload.
            this.lssi = lessonSessionId;
            this.praenevl = practiceEnvironment;
            this.prabream = practiceBreath;
            this.prapraam = practiceParam;
            this.cpl = completeFlag;
            this.acspra = accessSpan;
            this.idx = -1;
        }

        //加推子课程构造方法
        public PracticeParams(long sourceId, String definition, int lessonReasonLogId, int playLength, int targetUserId, int targetDay, String videoId, String sourceName, int vodPlayLogType) {
            // targetDay is stored in the field named targetay, and submitVodPlayLog sends it under
            // that same key. lssi and idx stay 0 here.
            this.sourceId = sourceId;
            this.definition = definition;
            this.lessonReasonLogId = lessonReasonLogId;
            this.playLength = playLength;
            this.targetUserId = targetUserId;
            this.targetay = targetDay;
            this.videoId = videoId;
            this.sourceName = sourceName;
            this.vodPlayLogType = vodPlayLogType;
        }

    }
}
