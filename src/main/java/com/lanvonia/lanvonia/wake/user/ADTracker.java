/*
 * Sends ad tracking hits for one ad screen. Each report method reads window data from the
 * ADActivity given at construction and passes it, with a fixed tag, to a TrackingApi call. The
 * data is either width, height and density as separate values or one WindowUtils.getWindowInfo
 * object. Exposure and click each have one variant of each kind, and reportLog sends a numbered
 * event through an ApiNewCallback. Results are only logged, and no report method returns anything
 * to its caller.
 */
package com.lanvonia.lanvonia.wake.user;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.utils.WindowUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ADTracker {

    /**
     * Source of window metrics for every report, held for the tracker's lifetime, so it must still
     * be able to answer WindowUtils when a report method runs.
     */
    private ADActivity activity;
    private int adId;


    public ADTracker(int adId, ADActivity activity) {
        this.adId = adId;
        this.activity = activity;
    }

    /**
     * Exposure variant that packs the window data into one WindowUtils.getWindowInfo value instead
     * of separate width, height and density; both exposure variants tag the hit "ADexposure".
     */
    public void reportExposure(String url) {
        TrackingApi.reportTrackingUrl(url, WindowUtils.getWindowInfo(activity), "ADexposure", new HttpCallback() {
            @Override
            public void onResponse(Object response) {
                onSuccess((String) response);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                // parseResponse below always yields null, so onResponse hands null to onSuccess
                // and the response body is never read here.
                return parseResponse(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                Logger.d("曝光失败" + e.getMessage());
            }

            public void onSuccess(String response) {

                Logger.d("曝光成功");
            }

            public String parseResponse(Response response) throws Exception {
                return null;
            }
        });
    }

    /**
     * Exposure variant that passes width, height and density as separate arguments to
     * TrackingApi.reportImpression.
     */
    public void reportExposureDetailed(String url) {
        TrackingApi.reportImpression(url, WindowUtils.getWindowWidth(activity),
                WindowUtils.getWindowHeight(activity),
                WindowUtils.getDensity(activity),
                "ADexposure",
                new HttpCallback() {
                    @Override
                    public void onResponse(Object response) {
                        onSuccess((String) response);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        return parseResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Logger.d("曝光失败" + e.getMessage());
                    }

                    public void onSuccess(String response) {

                        Logger.d("曝光成功");
                    }

                    public String parseResponse(Response response) throws Exception {
                        return null;
                    }
                });
    }

    /**
     * Arguments reach TrackingApi.reportEvent in the order fromType, refId, logIndex, so the
     * second and third parameters of this method swap places; logIndex is echoed in the success
     * log line.
     */
    public void reportLog(int fromType, int logIndex, int refId) {
        TrackingApi.reportEvent(fromType, refId, logIndex,
                WindowUtils.getWindowWidth(activity),
                WindowUtils.getWindowHeight(activity),
                WindowUtils.getDensity(activity),
                "addlog", new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String result) {
                        Logger.d("log", "日志" + logIndex + "成功");
                    }

                    @Override
                    public void onError(Exception e) {
                        // super.onError runs before the local log so whatever ApiNewCallback does
                        // on error is kept.
                        super.onError(e);
                        Logger.d("日志上报失败" + e.getMessage());
                    }
                });
    }

    /**
     * Click variant with separate window metrics; reportClickSimple sends the same "ADclick" tag
     * using the packed window info and TrackingApi.reportTrackingUrlAlt.
     */
    public void reportClick(String url) {
        TrackingApi.reportClick(url,
                WindowUtils.getWindowWidth(activity),
                WindowUtils.getWindowHeight(activity),
                WindowUtils.getDensity(activity),
                "ADclick", new HttpCallback() {
                    @Override
                    public void onResponse(Object response) {
                        onSuccess((String) response);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        return parseResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Logger.d("点击失败" + e.getMessage());
                    }

                    public void onSuccess(String response) {

                        Logger.d("点击成功");
                    }

                    // Like the exposure callbacks, this returns null, so onSuccess only logs and
                    // ignores its argument.
                    public String parseResponse(Response response) throws Exception {
                        return null;
                    }
                });
    }

    public void reportClickSimple(String url) {
        TrackingApi.reportTrackingUrlAlt(url, WindowUtils.getWindowInfo(activity), "ADclick", new HttpCallback() {
            @Override
            public void onResponse(Object response) {
                onSuccess((String) response);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                return parseResponse(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                Logger.d("点击失败" + e.getMessage());
            }

            public void onSuccess(String response) {

                Logger.d("点击成功");
            }

            public String parseResponse(Response response) throws Exception {
                return null;
            }
        });
    }
}
