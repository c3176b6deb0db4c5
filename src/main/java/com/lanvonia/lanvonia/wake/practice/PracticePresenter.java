/*
 * Loads the practice home screen data and passes the parsed results to the fragment and its header
 * holder. load() posts the timezone offset with the presenter itself as the callback. Its
 * onSuccess parses the home response, hands it to the fragment, and then decides how the refresh
 * spinner ends: on pull-to-refresh it chains loadWellChoose, whose onAfter stops the spinner;
 * otherwise it stops the spinner at once. Banner loading and lesson deletion use their own
 * callbacks, and deletion reports its result through an EventBus event.
 */
package com.lanvonia.lanvonia.wake.practice;

import com.lanvonia.lanvonia.bean.lesson.PracticeResp;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteBannerList;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WellChooseResp;

import de.greenrobot.event.EventBus;

public class PracticePresenter extends ApiCallback {

    private PracticeFragment fragment;
    private PracticeHeaderViewHolder headerHolder;

    /**
     * Mode of the most recent load call, read when a response arrives. A later load overwrites it,
     * so an earlier response still in flight is handled with the newer mode.
     */
    private boolean pullToRefresh;

    public PracticePresenter(PracticeFragment fragment, PracticeHeaderViewHolder headerHolder) {
        this.fragment = fragment;
        this.headerHolder = headerHolder;
    }

    public void load(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
        CourseApi.postTimezoneOffset(fragment, this);
    }

    public void loadWellChoose() {
        YogaApi.loadTagList(fragment, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                WellChooseResp wellChooseResp = GsonHolder.GSON.fromJson(result, WellChooseResp.class);
                fragment.updateSubjects(wellChooseResp);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                fragment.refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Posts a status change for this lesson id. On success it shows a toast and posts a
     * LessonEvent2 of TYPE_REMOVED carrying the id, so subscribers can drop the lesson. On error
     * it shows a failure toast.
     */
    public void deleteLesson(final long lessonId) {
        CourseApi.postLessonStatus(lessonId, fragment, new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                ToastUtils.show("删除课程成功");
                EventBus.getDefault().post(new LessonEvent2(LessonEvent2.TYPE_REMOVED, lessonId));
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("删除课程失败");
            }
        });
    }

    public void loadBanner() {
        CourseApi.postPositionInfo("practiceBanner", new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                // The header holder may be null, and in that case the banner result is dropped
                // without being parsed.
                if (headerHolder == null) return;
                VoteBannerList voteBannerList = GsonHolder.GSON.fromJson(result, VoteBannerList.class);
                headerHolder.practiceHeader.setPracticeBanner(voteBannerList.wPositionBannerVoList);
            }
        });
    }

    @Override
    public void onSuccess(String result) {
        PracticeResp practiceResp = GsonHolder.GSON.fromJson(result, PracticeResp.class);
        // Passes on the mode that the request was started with.
        fragment.updateHome(practiceResp, pullToRefresh);
        afterLoad();
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        fragment.refresh.setRefreshing(false);
    }

    /**
     * Only a non-refresh load stops the spinner here. A pull-to-refresh leaves it running until
     * the well-choose request ends.
     */
    private void afterLoad() {
        if (pullToRefresh) {
            loadWellChoose();
        } else {
            fragment.refresh.setRefreshing(false);
        }
    }
}
