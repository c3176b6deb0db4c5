/*
 * Loads the discussion list for VoteDiscussListAct and reports banner exposures. It is the
 * callback for both banner and page requests, and requestType says which one a response belongs
 * to. A banner answer, success or failure, always leads to loadFirstPage, so the list loads even
 * without banners. page tracks the next page to request and advances only after a page arrives.
 * Exposure reporting runs apart from this, with its own callbacks.
 */
package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.api.VoteApi;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteBannerList;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteDiscussList;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;

import okhttp3.Call;
import okhttp3.Response;

public class VoteDiscussListPresenter extends ApiNewCallback {
    private VoteDiscussListAct activity;
    private RecyclerRefreshLayout refreshLayout;
    /**
     * loadFirstPage resets it to 1 and success adds one, so after page 1 the next load-more
     * requests page 2; a failed page keeps the number and is retried.
     */
    private int page = 1;
    /**
     * 0 for the banner request and 1 for a list page; each new request overwrites it.
     */
    private int requestType;
    public VoteDiscussListPresenter(VoteDiscussListAct activity, RecyclerRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    public void reportExposure(String exposureLink, int id) {
        // Null or empty links are ignored, and nothing is sent while the device is offline.
        if (exposureLink == null || exposureLink.equals("")) {
            return;
        }
        try {
            boolean isNetConnected = NetworkUtils.isNetworkConnected(activity);
            if (isNetConnected) {
                sendExposure(exposureLink);
                addLog(id, 1);
            }
        }catch (Exception ignore){

        }
    }
    private void sendExposure(String exposureLink) {
        TrackingApi.reportImpression(exposureLink,
                WindowUtils.getDeviceId(activity),
                WindowUtils.getMacAddress(activity),
                WindowUtils.getIpAddress(activity), "ADexposure", new HttpCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Logger.d("曝光失败" + e.getMessage());
                    }

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // No body is parsed, so onResponse receives null and only logs.
                        return null;
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.d("曝光成功");
                    }
                });
    }
    /**
     * Reports the banner id with the given action type, which reportExposure passes as 1.
     */
    private void addLog(int hotId, final int actionType) {
        TrackingApi.reportEvent(hotId, 3,
                actionType,
                WindowUtils.getDeviceId(activity),
                WindowUtils.getMacAddress(activity),
                WindowUtils.getIpAddress(activity), "addlog", new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String json) {
                        Logger.d("日志" + actionType + "成功");
                    }
                });
    }

    public void loadFirstPage() {
        requestPage(1);
    }

    public void loadNextPage() {
        requestPage(page);
    }

    private void requestPage(int current) {
        page = current;
        requestType = 1;
        VoteApi.loadVotePage(current, activity, this);
    }

    public void loadBanners() {
        requestType = 0;
        VoteApi.loadVotePosition(activity, this);
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        // A failed banner request still loads page 1. A failed page stops the spinner, dismisses
        // any loading dialog and rechecks the empty view.
        if (requestType == 0) {
            loadFirstPage();
        } else {
            refreshLayout.setRefreshing(false);
            activity.updateEmptyView();
            activity.dismissLoading();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onSuccess(String json) {
        if (requestType == 0) {
            VoteBannerList bannerResult = GsonHolder.GSON.fromJson(json, VoteBannerList.class);
            // Banners are applied before page 1 is requested, so showList's empty-view check sees
            // the final banner visibility.
            activity.setBanners(bannerResult.wPositionBannerVoList);
            loadFirstPage();
        } else if (requestType == 1) {
            refreshLayout.setRefreshing(false);
            activity.dismissLoading();
            VoteDiscussList discussResult = GsonHolder.GSON.fromJson(json, VoteDiscussList.class);
            activity.showList(discussResult);
            page++;
        }
    }
}
