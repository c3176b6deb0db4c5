/*
 * Pages through the energy exchange list for the activity and carries out product exchanges. List
 * requests use this loader as their callback, so onSuccess parses the list, shows it and advances
 * page. An exchange uses its own anonymous callback, which leaves page untouched and, on success,
 * posts a CountEvent carrying the energy amount on the default EventBus.
 */
package com.lanvonia.lanvonia.wake.taskcenter.presenter;

import com.lanvonia.lanvonia.bean.taskCenter.EnergyExchangeList;
import com.lanvonia.lanvonia.events.CountEvent;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.taskcenter.activity.EnergyExchangeAct;

import de.greenrobot.event.EventBus;

public class EnergyExchangeLoader extends ApiNewCallback {

    private EnergyExchangeAct activity;
    private int page = 1;
    private MyRefreshLayout refreshLayout;

    public EnergyExchangeLoader(EnergyExchangeAct aty, MyRefreshLayout swipeRefreshLayout) {
        this.activity = aty;
        this.refreshLayout = swipeRefreshLayout;
    }

    public void loadFirstPage() {
        refreshLayout.setRefreshing(true);
        // Resets to page 1; after that succeeds page is 2, which loadNextPage then requests.
        loadData(1);
    }

    public void loadNextPage() {
        loadData(page);
    }

    private void loadData(int page) {
        this.page = page;
        ActivityApi.postPageList(page, activity, this);
    }

    public void exchange(int energyProductId, final int energyNum) {
        // Both outcomes dismiss the activity's loading view; only success shows the toast and
        // posts the event.
        ActivityApi.postByEnergyProduct2Id(energyProductId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                activity.dismissLoading();
                activity.showToast("兑换成功,请在兑换记录中查看");
                //发事件，携带能量值
                EventBus.getDefault().post(new CountEvent(energyNum));
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
                activity.dismissLoading();
            }
        });
    }

    @Override
    protected void onSuccess(String json) {
        refreshLayout.setRefreshing(false);
        EnergyExchangeList energyExchangeList = GsonHolder.GSON.fromJson(json, EnergyExchangeList.class);
        activity.showList(energyExchangeList);

        // Because page advances only here, loadNextPage retries the same page after an error.
        this.page++;
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        refreshLayout.setRefreshing(false);
    }
}
