/*
 * Fetches the recent live sessions and flattens them into one sectioned list for
 * AliLiveMainActivity. The response is parsed with the shared Gson instance into last-week and
 * this-week groups. Each non-empty group becomes a title entry followed by its items, and onAfter
 * stops the refresh spinner.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.bean.alilive.AliLiveAndTitleBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.bean.alilive.AliRecentLiveResult;
import com.lanvonia.lanvonia.api.DeviceApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

import java.util.ArrayList;
import java.util.List;

public class RecentLivePresenter {

    private AliLiveMainActivity activity;
    private RecyclerRefreshLayout refreshLayout;

    public RecentLivePresenter(AliLiveMainActivity activity, RecyclerRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    public void loadRecentLives() {
        DeviceApi.postUserProfile(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                AliRecentLiveResult result = GsonHolder.GSON.fromJson(data, AliRecentLiveResult.class);
                activity.showItems(buildSections(result));
            }

            @Override
            public void onAfter() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Last week's section always comes before this week's. With 2 last-week items and an empty
     * this-week list, the result is [title 1, item, item]; with both groups null or empty, it is
     * empty.
     */
    private List<AliLiveAndTitleBean> buildSections(AliRecentLiveResult result) {
        List<AliLiveAndTitleBean> list = new ArrayList<AliLiveAndTitleBean>();
        if (result.lastWeek != null && !result.lastWeek.isEmpty()) {
            // The entry built from an int is the section title: 1 heads the last-week items, and 2
            // heads this week's.
            list.add(new AliLiveAndTitleBean(1));
            for (AliLiveDetailBean item : result.lastWeek) {
                list.add(new AliLiveAndTitleBean(item));
            }
        }
        if (result.thisWeek != null && !result.thisWeek.isEmpty()) {
            list.add(new AliLiveAndTitleBean(2));
            for (AliLiveDetailBean item : result.thisWeek) {
                list.add(new AliLiveAndTitleBean(item));
            }
        }
        return list;
    }
}
