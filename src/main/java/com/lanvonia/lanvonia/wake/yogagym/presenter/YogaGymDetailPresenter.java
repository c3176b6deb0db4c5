/*
 * Fetches a venue's detail for YogaGymDetailAct and toggles whether the user has collected it. The
 * detail load uses this object as its callback and passes the parsed response's venueInfoVo to
 * showDetail. The collect toggle uses a separate one-off callback, so its response never reaches
 * this onSuccess. requestType is only ever 0 here.
 */
package com.lanvonia.lanvonia.wake.yogagym.presenter;

import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymDetail;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymDetailAct;

public class YogaGymDetailPresenter extends ApiNewCallback {
    private YogaGymDetailAct activity;
    private MyRefreshLayout refreshLayout;
    private int requestType = 0;

    public YogaGymDetailPresenter(YogaGymDetailAct activity, MyRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    public void loadData() {
        refreshLayout.setRefreshing(true);
        requestType = 0;
        LessonRequests.fetchVenueDetail(activity.venueId, activity, this);
    }

    public void updateCollection(int venueId, boolean isCollect) {
        // cancelByTag is called with the activity before the toggle request, which is itself sent
        // with the activity as its tag.
        HttpClient.getInstance().cancelByTag(activity);
        // isCollect true picks the uncollect endpoint and false picks collect; the activity flips
        // its state only after the server reports success.
        LessonRequests.postVenueRequest(venueId, isCollect ? ApiEndpoints.unCollectVenueUrl : ApiEndpoints.collectVenueUrl, activity, new ApiNewCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(String response) {
                activity.toggleCollection();
            }
        });

    }


    @Override
    protected void onSuccess(String response) {
        if (requestType == 0) {
            YogaGymDetail yogaGymDetail = GsonHolder.GSON.fromJson(response, YogaGymDetail.class);
            activity.showDetail(yogaGymDetail.venueInfoVo);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        refreshLayout.setRefreshing(false);
        // Also dismisses the loading view, although loadData only shows the refresh spinner.
        activity.dismissLoading();
    }
}
