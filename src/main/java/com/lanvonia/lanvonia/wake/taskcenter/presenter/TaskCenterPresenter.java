/*
 * Loads the task center data in one request and shows it in the activity, with this presenter as
 * the request callback. loadData turns the refresh indicator on, and both onAfter and onError turn
 * it off.
 */
package com.lanvonia.lanvonia.wake.taskcenter.presenter;

import com.lanvonia.lanvonia.bean.taskCenter.TaskCenterResult;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.taskcenter.activity.TaskCenterActivity;

public class TaskCenterPresenter extends ApiNewCallback {
    private TaskCenterActivity activity;
    private MyRefreshLayout refreshLayout;

    public TaskCenterPresenter(TaskCenterActivity activity, MyRefreshLayout swipeRefreshLayout) {
        this.activity = activity;
        this.refreshLayout = swipeRefreshLayout;
    }
    public void loadData() {
        refreshLayout.setRefreshing(true);
        //加载数据
        ActivityApi.postPayload(this, this);
    }

    @Override
    protected void onSuccess(String json) {
        TaskCenterResult result = GsonHolder.GSON.fromJson(json, TaskCenterResult.class);
        //用后台返回数据赋值
        result.signed.totalEnergy = result.energy;
        result.signed.prizeEnergy = result.prizeEnergy;
        activity.showTaskCenter(result);
    }

    @Override
    public void onAfter() {
        // Stops refreshing after a request finishes, alongside the reset in onError.
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onError(Exception error) {
        super.onError(error);
        refreshLayout.setRefreshing(false);
    }
}
