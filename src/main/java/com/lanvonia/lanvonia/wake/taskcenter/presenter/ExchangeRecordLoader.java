/*
 * Pages through exchange records for the activity and redeems single records. List loads go
 * through this loader's own callback, which parses the page, shows it and increments page. redeem
 * uses a separate callback that tells the activity to mark the item at the given position as
 * redeemed, and it leaves the page counter alone.
 */
package com.lanvonia.lanvonia.wake.taskcenter.presenter;

import com.lanvonia.lanvonia.bean.taskCenter.ExchangeRecordList;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.taskcenter.activity.ExchangeRecordAct;

public class ExchangeRecordLoader extends ApiNewCallback {

    private ExchangeRecordAct activity;
    private int page = 1;
    private MyRefreshLayout refreshLayout;

    public ExchangeRecordLoader(ExchangeRecordAct aty, MyRefreshLayout refreshLayout) {
        this.activity = aty;
        this.refreshLayout = refreshLayout;
    }

    public void loadFirstPage() {
        refreshLayout.setRefreshing(true);
        loadData(1);
    }

    public void loadNextPage() {
        loadData(page);
    }

    private void loadData(int page) {
        this.page = page;
        ActivityApi.postProductPage(page, activity, this);
    }

    @Override
    protected void onSuccess(String json) {
        refreshLayout.setRefreshing(false);
        ExchangeRecordList exchangeRecordList = GsonHolder.GSON.fromJson(json, ExchangeRecordList.class);
        activity.showList(exchangeRecordList);

        // page counts from 1: the first successful load moves it to 2 and the next to 3, while an
        // error leaves it unchanged, so loadNextPage asks for that page again.
        this.page++;
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        refreshLayout.setRefreshing(false);
    }

    /**
     * position is captured as given and passed on only on success; an error gets just the base
     * callback's handling.
     */
    public void redeem(int id, final int position) {
        ActivityApi.postByEnergyProduct2UserId(id, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                activity.markItemRedeemed(position);
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
            }
        });
    }
}
