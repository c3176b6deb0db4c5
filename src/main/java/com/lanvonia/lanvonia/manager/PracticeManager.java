/*
 * Sends a finished training session's results to the server. A ParamsBean carries the session id
 * and scores. submitPractice copies each field into a parameter map as a string. The optional idx
 * is added only when set, and the map is signed into a single post body. That body is enqueued to
 * the practice-submit URL under the given tag, and the outcome goes to the caller's callback. The
 * Context overload simply forwards with a fixed string tag.
 */
package com.lanvonia.lanvonia.manager;

import android.content.Context;

import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.OkHttpCallback;

import java.io.Serializable;
import java.util.Map;

public class PracticeManager {


    /**
     * 提交训练结果
     */
    public static void submitPractice(Context context, PracticeManager.ParamsBean paramsBean, OkHttpCallback callBack) {
        // The fixed tag groups these requests, so they can be found later by that tag.
        submitPractice(paramsBean, "practice_zhogntu", callBack);
    }

    public static void submitPractice(ParamsBean paramsBean, Object tag, OkHttpCallback okHttpCallback) {
        // The map starts from ApiParams' common parameters, and the practice fields are added on
        // top of them.
        Map<String, String> params = ApiParams.newParams();
        params.put("lssi", String.valueOf(paramsBean.lssi));
        params.put("praenevl", String.valueOf(paramsBean.praenevl));
        params.put("prabream", String.valueOf(paramsBean.prabream));
        params.put("prapraam", String.valueOf(paramsBean.prapraam));
        params.put("cpl", String.valueOf(paramsBean.cpl));
        params.put("acspra", String.valueOf(paramsBean.acspra));
        // The value -1 means "no index", as set by the six-argument constructor. For example, idx
        // 3 sends "idx"="3". The two-argument constructor leaves idx at the int default 0, so it
        // sends "idx"="0".
        if (paramsBean.idx != -1) {
            params.put("idx", String.valueOf(paramsBean.idx));
        }
        // The body is the signed string, not the raw map, so every field must be put into the map
        // before this call.
        String postData = ApiParams.sign(params);
        HttpClient.getInstance()
                .url(ApiUrls.PRACTICE_SUBMIT_URL)
                .params(postData)
                .tag(tag)
                .build()
                .connectTimeout(5 * 1000)
                .readTimeout(5 * 1000)
                .writeTimeout(5 * 1000)
                .enqueue(okHttpCallback);
    }


    /**
     * A serializable holder for one submission; the field names double as the request keys in
     * submitPractice.
     */
    public static class ParamsBean implements Serializable {

        /**
         * Only the session id and acspra are set here; the scores and idx keep their int default
         * 0.
         */
        public ParamsBean(long lssi, int acspra) {
            this.lssi = lssi;
            this.acspra = acspra;
        }

        /**
         * Stores completion under cpl and marks idx as absent with -1.
         */
        public ParamsBean(long lssi, int praenevl, int prabream, int prapraam, int completion, int acspra) {

            this.lssi = lssi;
            this.praenevl = praenevl;
            this.prabream = prabream;
            this.prapraam = prapraam;
            this.cpl = completion;
            this.acspra = acspra;
            this.idx = -1;

        }

        public ParamsBean(long lssi, int praenevl, int prabream, int prapraam, int completion, int acspra, int idx) {

            this.lssi = lssi;
            this.praenevl = praenevl;
            this.prabream = prabream;
            this.prapraam = prapraam;
            this.cpl = completion;
            this.acspra = acspra;
            this.idx = idx;
        }

        public long lssi;
        public int praenevl;
        public int prabream;
        public int prapraam;
        public int cpl;
        public int acspra;
        public int idx;
    }


}
