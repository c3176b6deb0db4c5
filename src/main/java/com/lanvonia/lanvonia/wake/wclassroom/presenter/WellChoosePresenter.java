/*
 * Drives the featured-content tab for a fragment. load() starts the live-lesson request and the
 * subject-list request together; the daily practice list is requested only once the subject list
 * succeeds. Parsed results go to the fragment (showData, or onDataLoaded with the last parsed
 * response on error) and to the live and daily views of the top view holder. It also sends
 * impression and progress tracking requests, passing the screen width, height and density of the
 * activity taken from the fragment at construction.
 */
package com.lanvonia.lanvonia.wake.wclassroom.presenter;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.api.DeviceApi;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.bean.alilive.AliNewLiveResult;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetDailyListRes;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WellChooseResp;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.WellChooseFragment;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.HomeTopViewHolder;

import okhttp3.Call;
import okhttp3.Response;

public class WellChoosePresenter {
    private WellChooseFragment fragment;
    private Activity           activity;
    private HomeTopViewHolder      homeTopHolder;
    private WellChooseResp chooseResp;

    public WellChoosePresenter(WellChooseFragment fragment, HomeTopViewHolder homeTopHolder) {
        this.fragment = fragment;
        this.homeTopHolder = homeTopHolder;
        // Captured once here; both tracking methods read screen metrics from it.
        this.activity = fragment.getActivity();
    }

    public void load() {
        loadLive();
        YogaApi.loadAllSubjects(fragment, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                // Issued before parsing, so the daily request is sent even if the subject response
                // fails to parse.
                loadDaily();
                // Kept in a field so a later failed load can refill the page from it.
                chooseResp = GsonHolder.GSON.fromJson(data, WellChooseResp.class);
                fragment.showData(chooseResp);
            }

            @Override
            public void onError(Exception e) {
                // chooseResp stays null if no earlier load succeeded, so onDataLoaded can receive
                // null.
                super.onError(e);
                //拿着缓存数据去填充页面
                fragment.onDataLoaded(chooseResp);
            }
        });
    }

    private void loadLive() {
        DeviceApi.postUserSettings(fragment, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                AliNewLiveResult aliLiveResult = GsonHolder.GSON.fromJson(data, AliNewLiveResult.class);
                // Only liveDetails from the parsed result is passed on to the live lesson view.
                homeTopHolder.liveLessonView.setNewLiveDetail(aliLiveResult.liveDetails);
            }
        });
    }

    private void loadDaily() {
        YogaApi.loadPagedPractice(fragment, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                GetDailyListRes model = GsonHolder.GSON.fromJson(data, GetDailyListRes.class);
                homeTopHolder.dailyLessonView.setDailyLessonList(model);
            }
        });
    }

    /**
     * 上报曝光事件
     */
    public void reportEvent(final String positionName) {
        // parseNetworkResponse delegates to parseBody, which returns null without reading the
        // body, so onResponse hands null to logSuccess, which logs a fixed message and ignores its
        // argument.
        TrackingApi.reportImpression(positionName, WindowUtils.getScreenWidth(activity), WindowUtils.getScreenHeight(activity), WindowUtils.getScreenDensity(activity), fragment, new HttpCallback() {

            @Override
            public void onResponse(Object response) {
                logSuccess((String) response);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                return parseBody(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged with the exception message; nothing is retried.
                Logger.d("曝光失败" + e.getMessage());
            }

            public void logSuccess(String result) {
                Logger.d("曝光成功");
            }

            public String parseBody(Response response) throws Exception {
                return null;
            }

        });
    }

    /**
     * 上报日志
     */
    public void reportProgress(final int index, final int subjectId) {
        // index and subjectId are sent with the screen metrics; only success is logged, and errors
        // fall to ApiNewCallback's own onError because it is not overridden here.
        TrackingApi.reportEvent(index, 3, subjectId, WindowUtils.getScreenWidth(activity), WindowUtils.getScreenHeight(activity), WindowUtils.getScreenDensity(activity), fragment, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                Logger.d("日志" + subjectId + "成功");
            }
        });
    }
}
