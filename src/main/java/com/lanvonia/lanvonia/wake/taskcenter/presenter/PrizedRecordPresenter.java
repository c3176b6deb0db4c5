/*
 * Pages through the prize records of the activity's turntable and claims single prizes. Each list
 * request reads activity.turntableId when it is sent. On success it parses the page, shows it and
 * advances page. claimPrize uses its own callback, which marks the item at the given position as
 * used, on success only.
 */
package com.lanvonia.lanvonia.wake.taskcenter.presenter;

import com.lanvonia.lanvonia.bean.taskCenter.PrizedRecordList;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.taskcenter.activity.PrizedRecordAct;

public class PrizedRecordPresenter extends ApiNewCallback {

    private PrizedRecordAct activity;
    private int page = 1;
    private MyRefreshLayout refreshLayout;

    public PrizedRecordPresenter(PrizedRecordAct aty, MyRefreshLayout refreshLayout) {
        this.activity = aty;
        this.refreshLayout = refreshLayout;
    }

    public void loadFirstPage() {
        refreshLayout.setRefreshing(true);
        loadData(1);
    }

    public void loadMore() {
        loadData(page);
    }

    private void loadData(int page) {
        this.page = page;
        // turntableId is read on every request, so a change in the activity applies to the next
        // page fetched.
        ActivityApi.postTurntablePage(activity.turntableId, page, activity, this);
    }

    @Override
    protected void onSuccess(String json) {
        refreshLayout.setRefreshing(false);
        PrizedRecordList prizedRecordList = GsonHolder.GSON.fromJson(json, PrizedRecordList.class);
        activity.showRecords(prizedRecordList);

        // For example, loadFirstPage requests 1 and page then becomes 2, so loadMore asks for 2;
        // an error leaves page as it is, and loadMore repeats the failed page.
        this.page++;
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        refreshLayout.setRefreshing(false);
    }

    public void claimPrize(int id, final int position) {
        ActivityApi.postByTurntableResultId(id, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                activity.markItemUsed(position);
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
            }
        });
    }
}
