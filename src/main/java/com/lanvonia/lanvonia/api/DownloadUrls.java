/*
 * Requests file URLs and resolves download URLs. Three asynchronous methods post a "file"
 * parameter to VideoApiUrls endpoints and deliver the reply to a callback. getDownloadUrl picks
 * one of three synchronous lookups by DownloadFileInfo type. Each lookup blocks on HttpClient's
 * execute(), reads the "url" field from the reply, and returns "" when the file name is empty, the
 * type has no endpoint, or the request fails. Caught exceptions post a DownloadFailEvent on the
 * default EventBus; a non-successful HTTP status only closes the body and returns "" with no
 * event.
 */
package com.lanvonia.lanvonia.api;

import android.text.TextUtils;

import com.lanvonia.lanvonia.net.callback.ApiSigner;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.VideoApiUrls;
import com.lanvonia.lanvonia.events.DownloadFailEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.BaseCallback;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

public class DownloadUrls {
    public static void requestFileUrl(String fileName,
                                      HttpCallback callback,
                                      Object tag) {
        Map<String, String> paramMap = RequestParams.commonParams();
        // Only the file name is added here, with no "lssi", unlike getUrlFromServer's synchronous
        // request to the same lectureAudioUrl.
        paramMap.put("file", fileName);
        String paramBody = RequestParams.encodeSignedBody(paramMap);
        HttpClient.post()
                .url(VideoApiUrls.lectureAudioUrl)
                .content(paramBody)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void requestFileUrlAlt(String fileName,
                                         HttpCallback callback,
                                         Object tag) {
        Map<String, String> paramMap = RequestParams.commonParams();
        paramMap.put("file", fileName);
        String paramBody = RequestParams.encodeSignedBody(paramMap);
        HttpClient.post()
                .url(VideoApiUrls.meditationAudioUrl)
                .content(paramBody)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void requestFileUrlWithBody(String fileName,
                                              Object tag,
                                              HttpCallback callback) {
        Map<String, String> paramMap = RequestParams.commonParams();
        paramMap.put("file", fileName);
        String paramBody = RequestParams.encodeSignedBody(paramMap);
        HttpClient.post()
                .url(VideoApiUrls.asanaDownloadUrl)
                .content(paramBody)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static String getDownloadUrl(DownloadFileInfo fileInfo) {
        // Type 100001 goes to getUrlByFileName and type 2 to getUrlFromServer. Every other type,
        // including 3, 4 and 5, which getUrlFromServer also handles, goes to getUrlByVideoId.
        if (fileInfo.getType() == 100001) {
            // 体式
            return getUrlByFileName(fileInfo);
        } else if (fileInfo.getType() == 2) {
            // 冥想类通过接口获取
            return getUrlFromServer(fileInfo);
        } else {
            // 其他
            return getUrlByVideoId(fileInfo);
        }
    }

    public static String getUrlFromServer(DownloadFileInfo fileInfo) {
        String fileName = fileInfo.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // getOriginId is sent as the "lssi" parameter in decimal text.
        String lssi = String.valueOf(fileInfo.getOriginId()); // 课程lssi
        // 获取url接口并获取
        String apiUrl = "";
        // Types 2, 3, 4, 5 and 100001 each select an endpoint. Any other type leaves apiUrl empty,
        // and the method returns "" without making a request.
        switch (fileInfo.getType()) {
            case 2: // 冥想
                apiUrl = VideoApiUrls.meditationAudioUrl;
                break;
            case 3: // 综合课
                apiUrl = VideoApiUrls.comprehensiveLessonVideoUrl;
                break;
            case 4:
                apiUrl = VideoApiUrls.trainingPlanVideoUrl;
                break;
            case 5:
                apiUrl = VideoApiUrls.lectureAudioUrl;
                break;
            case 100001: // 体式
                apiUrl = VideoApiUrls.asanaDownloadUrl;
                break;
        }
        if (TextUtils.isEmpty(apiUrl)) {
            return "";
        }
        Map<String, String> paramMap = RequestParams.commonParams();
        paramMap.put("file", fileName);
        paramMap.put("lssi", lssi);
        String paramBody = RequestParams.encodeSignedBody(paramMap);
        String url = "";
        try {
            // execute() with no callback returns the Response directly, so this call blocks the
            // calling thread until the reply arrives.
            Response rep = HttpClient.post()
                    .url(apiUrl)
                    .content(paramBody)
                    .build()
                    .execute();
            if (rep.isSuccessful()) {
                String content = BaseCallback.getJsonStringFromGZIP(rep);
                // The reply is read by getJsonStringFromGZIP and parsed into ApiResp. Its message
                // goes through ApiSigner.decrypt before "url" is read from the result. Any
                // exception on this path, including a parse failure, is caught below and yields
                // "".
                ApiResp resp = GsonHolder.GSON.fromJson(content, ApiResp.class);
                String message = resp.message;
                message = ApiSigner.decrypt(message);
                url = JsonUtils.getStringFromJson(message, "url");
            } else {
                rep.body().close();
            }
        } catch (Exception e) {
            // Catches every Exception, not only IOException, and posts DownloadFailEvent. url
            // stays "" because it is assigned only after every step has succeeded.
            EventBus.getDefault().post(new DownloadFailEvent());
        }
        return url;
    }

    public static String getUrlByFileName(DownloadFileInfo fileInfo) {
        String fileName = fileInfo.getFileName();
        String url = "";
        if (TextUtils.isEmpty(fileName)) {
            return url;
        }
        // Unlike getUrlFromServer, this uses defaultParams and signAndSerialize with a JSON head()
        // request. It reads "url" straight from the body with no decrypt step.
        Map<String, String> paramMap = RequestParams.defaultParams();
        paramMap.put("fileName", fileName);
        String body = RequestParams.signAndSerialize(paramMap);
        try {
            Response rep = HttpClient.head()
                    .url(ApiEndpoints.appAsanasVedioUrl)
                    .content(body)
                    .addHeader("Content-Type", "application/json")
                    .build()
                    .execute();
            if (rep.isSuccessful()) {
                url = JsonUtils.getStringFromJson(
                        BaseCallback.getJsonStringFromGZIP(rep), "url");
            } else {
                rep.body().close();
            }
        } catch (IOException e) {
            // Only IOException is caught here, so any other exception propagates to the caller
            // without a DownloadFailEvent.
            EventBus.getDefault().post(new DownloadFailEvent());
            e.printStackTrace();
        }
        return url;
    }

    public static String getUrlByVideoId(DownloadFileInfo info) {
        String fileName = info.getFileName();
        String url = "";
        // Only fileName is checked; videoId is sent as returned, even if it is empty.
        String videoId = info.getVideoId();
        if (TextUtils.isEmpty(fileName)) {
            return url;
        }
        // 1 request params
        Map<String, String> paramMap = RequestParams.defaultParams();
        // The file name is sent under "definition", not "file" or "fileName", alongside "videoId".
        paramMap.put("definition", fileName);
        paramMap.put("videoId", videoId);
        String body = RequestParams.signAndSerialize(paramMap);
        try {
            // 2 post request
            Response rep = HttpClient.head()
                    .url(ApiEndpoints.downLoadVideoPlayInfoUrl)
                    .content(body)
                    .addHeader("Content-Type", "application/json")
                    .build()
                    .execute();
            if (rep.isSuccessful()) {
                // 3 get json
                String json = BaseCallback.getJsonStringFromGZIP(rep);
                // 4 get url from json
                url = JsonUtils.getStringFromJson(json, "url");
            } else {
                rep.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new DownloadFailEvent());
        }
        return url;
    }

}
