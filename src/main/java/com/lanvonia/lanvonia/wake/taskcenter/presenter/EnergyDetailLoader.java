/*
 * Loads pages of energy value details of a chosen type and passes each parsed page to the
 * activity. The refresh indicator is stopped on both success and error. The loader is its own
 * request callback, and page holds the next page to fetch.
 */
package com.lanvonia.lanvonia.wake.taskcenter.presenter;

import com.lanvonia.lanvonia.bean.taskCenter.EnergyValueDetailList;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.taskcenter.activity.EnergyDetailActivity;

public class EnergyDetailLoader extends ApiNewCallback {

    private EnergyDetailActivity activity;
    /**
     * Defaults to 1 and is read when each request is sent, so setType takes effect on the next
     * load.
     */
    private int type = 1;
    private MyRefreshLayout refreshLayout;
    private int page = 1;

    public EnergyDetailLoader(EnergyDetailActivity activity, MyRefreshLayout swipeRefreshLayout) {
        this.activity = activity;
        this.refreshLayout = swipeRefreshLayout;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void loadFirstPage() {
        loadData(1);
    }

    public void loadNextPage() {
        loadData(page);
    }

    private void loadData(int page) {
        this.page = page;
        ActivityApi.postTypedPage(page, type, activity, this);
    }

    @Override
    protected void onSuccess(String json) {
        refreshLayout.setRefreshing(false);
        EnergyValueDetailList energyValueDetailList = GsonHolder.GSON.fromJson(json, EnergyValueDetailList.class);
        activity.showList(energyValueDetailList);

        // Advancing only on success means a failed load leaves page unchanged: after the first
        // page succeeds page is 2, and if that request fails, loadNextPage asks for 2 again.
        this.page++;
    }


    @Override
    public void onError(Exception error) {
        super.onError(error);
        refreshLayout.setRefreshing(false);
    }
}
