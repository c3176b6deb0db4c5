/*
 * Drives a live-course screen by sending requests through DeviceApi and passing the results back
 * into the owning AliLiveCourseActivity. A detail response is parsed with the shared Gson instance
 * and handed to showDetail, and a successful enrollment calls markAppointed. Paging keeps
 * currentPage, which advances only when a page request succeeds. Each request puts the activity's
 * cleanup in onAfter: stopping the spinner, dismissing loading, or reporting the page.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailResult;
import com.lanvonia.lanvonia.api.DeviceApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

public class AliLiveCourseController {

    private AliLiveCourseActivity activity;

    private CourseCommentAdapter commentAdapter;

    public AliLiveCourseController(AliLiveCourseActivity activity, CourseCommentAdapter adapter) {
        this.activity = activity;
        commentAdapter = adapter;
    }

    /**
     * Shows no loading indicator itself, but onAfter stops the pull-to-refresh spinner and
     * dismisses loading, so whatever the caller started is cleared here.
     */
    public void loadDetail(int id) {
        DeviceApi.postById(id, this.activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                AliLiveDetailResult result = GsonHolder.GSON.fromJson(data, AliLiveDetailResult.class);
                activity.showDetail(result);
            }

            @Override
            public void onAfter() {
                activity.refresh.setRefreshing(false);
                activity.dismissLoading();
            }
        });
    }

    public void enroll(int liveId) {
        // The loading view goes up before the request starts, and onAfter takes it down.
        activity.showLoadingNoCancel();
        DeviceApi.postLiveById(liveId, this.activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                activity.markAppointed();
            }

            @Override
            public void onAfter() {
                activity.dismissLoading();
            }
        });
    }

    /**
     * Last page that loaded successfully. It starts at 0, so a loadNextPage before any load asks
     * for page 1.
     */
    private int currentPage = 0;

    public void loadFirstPage() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(currentPage + 1);
    }

    private void loadPage(int page) {
        DeviceApi.postById(page, this.activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                // Updated only on success, so a failed request leaves the page unchanged. For
                // example, at page 2 a failed page 3 keeps 2, and the next loadNextPage asks for 3
                // again.
                currentPage = page;
                handlePageData(data);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Reports currentPage, which still holds the previous page if this request did not
                // succeed.
                activity.finishLoading(currentPage);
            }
        });
    }

    private void handlePageData(String data) {

    }
}
