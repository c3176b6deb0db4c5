/*
 * Stores upload requests in a local LitePal table and resends them later. saveHttpTask records a
 * URL, its body text and a user id. resendUnfinishedTasks loads that user's rows with finish = 0
 * and posts each one synchronously through postTextSync. A row is marked finished only when the
 * reply is JSON whose code is not 5000. A network failure, code 5000 or a non-success status stops
 * the pass, leaving the remaining rows for the next call.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.bean.HttpTaskBean;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.TaggedLog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 重发上传任务队列
 */

public class HttpTaskQueue {

    /**
     * Every resend uses this text/plain UTF-8 type, with the stored params as the raw body.
     */
    private static MediaType TEXT_MEDIA_TYPE = MediaType.parse("text/plain;charset=utf-8");

    public static void postTextAsync(String url, String content, HttpCallback callback) {
        HttpClient.post()
                .url(url)
                .content(content)
                .build()
                .execute(callback);
    }

    public static Response postTextSync(String url, String content) throws IOException {
        Request req = new Request.Builder()
                .url(url)
                .post(RequestBody.create(TEXT_MEDIA_TYPE, content))
                .build();

        // Builds the OkHttp request directly and runs it on HttpClient's shared client, blocking
        // until the response arrives. The caller must close the returned response.
        Call call = HttpClient.getInstance().getClient().newCall(req);
        return call.execute();
    }

    public static boolean saveHttpTask(String url, String params, long uid) {
        HttpTaskBean task = new HttpTaskBean();
        task.setUrl(url);
        task.setParams(params);
        task.setUid(uid);
        // Returns saveFast's result, so false means the task was not stored.
        return task.saveFast();
    }

    public static List<HttpTaskBean> findUnfinishedTasks(long uid) { // 未完成的任务
        // finish is matched against 0, so only rows not yet marked finished are returned, in the
        // order the query yields them.
        return DataSupport
                .where("uid = ? and finish = ?", String.valueOf(uid),
                        String.valueOf(0))
                .find(HttpTaskBean.class);
    }

    public static void resendUnfinishedTasks(long uid) {
        List<HttpTaskBean> tasks = findUnfinishedTasks(uid);
        TaggedLog.debugDefault("http task size : " + tasks.size());
        Response response;
        for (int i = 0; i < tasks.size(); i++) {
            TaggedLog.debugDefault("task " + i);
            HttpTaskBean bean = tasks.get(i);
            try {
                response = postTextSync(bean.getUrl(), bean.getParams());
            } catch (IOException e) {
                TaggedLog.errorThrowableDefault(e);
                TaggedLog.debugDefault("退出 ： 网络请求失败");
                // Returning here leaves this task and all later ones unfinished for the next call.
                return;
            }
            if (response.isSuccessful()) {
                try {
                    String raw = response.body().string();
                    int code = new JSONObject(raw).getInt("code");
                    // Code 5000 stops the whole pass without marking this task, so it will be sent
                    // again next time.
                    if (code == 5000) {
                        TaggedLog.debugDefault("退出 ： 5000 ");
                        return;
                    } else {
                        TaggedLog.debugDefault("code : " + code + " 继续");
                        bean.setFinish(true);
                        bean.saveFast();
                    }
                } catch (JSONException | IOException e) {
                    // An unreadable or non-JSON body leaves this task unfinished, but the loop
                    // moves on to the next one.
                    TaggedLog.verboseDefault("json 错误，继续");
                }
            } else {
                TaggedLog.debugDefault("退出 ： 状态码 != 200 ");
                response.close();
                // Ends the loop just as the returns above do; the unsent tasks stay pending.
                break;
            }
        }
    }
}
