/*
 * Serves YogaGymListAct with a paged venue list filtered by cityCode, the city list, and per-item
 * collect toggles. Page and city requests share this callback, and requestType decides how
 * onSuccess parses the body. Collect toggles use their own callback, which flips the item at the
 * given position on success. A refresh restarts at page 1, and each successful page advances
 * pageNumber.
 */
package com.lanvonia.lanvonia.wake.yogagym.presenter;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymCitytList;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymList;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymListAct;

public class YogaGymListPresenter extends ApiNewCallback {
    private RecyclerRefreshLayout refreshLayout;
    private YogaGymListAct activity;
    private int requestType;
    private int pageNumber = 1;
    /**
     * Public so the activity can set the filter before loading; -1 is sent while nothing has set
     * it.
     */
    public int cityCode = -1;

    public YogaGymListPresenter(YogaGymListAct activity, RecyclerRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    public void refreshList() {
        loadPage(1);
    }

    public void loadMoreList() {
        // Requests pageNumber, which is already past the last page that loaded successfully.
        loadPage(pageNumber);
    }

    private void loadPage(int pageNumber) {
        this.pageNumber = pageNumber;
        requestType = 0;
        LessonRequests.fetchCityLessons(cityCode, pageNumber, activity, this);
    }

    public void loadCities() {
        requestType = 1;
        // Unlike the list request, this passes only the request name and callback, with no
        // activity.
        LessonRequests.postBaseParams("yogaGymCity", this);
    }

    /**
     * 收藏/取消收藏
     */
    public void toggleCollection(int venueId, boolean isCollect, int position) {
        // isCollect true selects the uncollect endpoint; position is the row the activity flips
        // after success.
        LessonRequests.postVenueRequest(venueId, isCollect ? ApiEndpoints.unCollectVenueUrl : ApiEndpoints.collectVenueUrl, activity, new ApiNewCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(String response) {
                activity.toggleCollection(position);
            }
        });

    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        // Resets the spinner for any failed page or city request.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onNoNetError() {
        super.onNoNetError();
        // Lets the activity update its empty view when a request fails for lack of network.
        activity.updateEmptyView();
    }

    @Override
    protected void onSuccess(String response) {
        if (requestType == 0) {
            refreshLayout.setRefreshing(false);
            YogaGymList yogaGymLists = GsonHolder.GSON.fromJson(response, YogaGymList.class);
            activity.showGyms(yogaGymLists);
            pageNumber++;
        } else if (requestType == 1) {
            YogaGymCitytList cityYogaGymLists = GsonHolder.GSON.fromJson(response, YogaGymCitytList.class);
            activity.showCities(cityYogaGymLists.venueCityVoList, false);
            // The raw city response is cached under yoga_gym_city after the cities are shown.
            activity.cacheString("yoga_gym_city", response);
        }
    }
}
