/*
 * Pages through activities for YogaAllActivityListAct, acting as its own request callback.
 * requestPage stores the page and then fetches it; onSuccess parses the body, passes it to the
 * screen and advances pageIndex, while onError only stops the spinner and leaves pageIndex on the
 * failed page.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.activity;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.bean.yogagym.YogaActivityList;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

public class YogaAllActivityListPresenter extends ApiNewCallback {
    private YogaAllActivityListAct activity;
    private RecyclerRefreshLayout refreshLayout;
    /**
     * Next page to fetch; loadFirstPage resets it to 1 through requestPage.
     */
    private int pageIndex = 1;

    public YogaAllActivityListPresenter(YogaAllActivityListAct activity,RecyclerRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    public void loadFirstPage() {
        requestPage(1);
    }

    public void loadNextPage() {
        // Example: once page 1 succeeds pageIndex is 2, so this asks for page 2; if that fails it
        // stays 2 and the next call retries it.
        requestPage(pageIndex);
    }

    private void requestPage(int page) {
        pageIndex = page;
        LessonRequests.fetchActivityFirstPage(page,activity, this);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onSuccess(String data) {
        // Stops the spinner before parsing, so a refresh ends whether the page replaces or extends
        // the list.
        refreshLayout.setRefreshing(false);
        YogaActivityList yogaActivityList = GsonHolder.GSON.fromJson(data,YogaActivityList.class);
        activity.showActivities(yogaActivityList);
        pageIndex++;
    }
}
