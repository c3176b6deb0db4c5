/*
 * A presenter of type 3 that reuses the follow flow but overrides both loaders. The recommend
 * request passes 2 as its first argument instead of 0. The feed request is fixed to type 3
 * whatever the type field holds. Load-more is enabled by whether the page returned any items, not
 * by the server's hasMore flag. The loading, spinner-stopping and detach handling follows
 * FollowPresenter.
 */
package com.lanvonia.lanvonia.wake.discover.recommend;

import com.lanvonia.lanvonia.bean.find.FollowNewsRespBean;
import com.lanvonia.lanvonia.bean.find.RecommendFansVOListBean;
import com.lanvonia.lanvonia.bean.find.RecommendListBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.follow.FollowContract;
import com.lanvonia.lanvonia.wake.discover.follow.FollowPresenter;

import java.util.List;

public class RecommendPresenter extends FollowPresenter {

    public RecommendPresenter(FollowContract.FollowContractView view) {
        // Type 3 makes checkAndLoad show the logged-in header, and makes refresh and loadFirstPage
        // also call loadRecommend.
        super(view, 3);
    }

    @Override
    protected void loadRecommend() {
        DiscoverApi.recommendFansList(2, "tuijian", new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                RecommendListBean recommendListBean = GsonHolder.GSON.fromJson(res, RecommendListBean.class);
                // Either a detached view or a null parse ends the callback without touching the
                // screen.
                if (view == null || recommendListBean == null) {
                    return;
                }
                List<RecommendFansVOListBean> dataList = recommendListBean.getRecommendFansVOList();
                if (dataList != null && !dataList.isEmpty()) {
                    view.setRecommendData(dataList);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                view.setRecommendData(null);
            }
        });
    }

    @Override
    protected void loadFollowPage(final int page) {

        // The type argument is the constant 3, not the inherited type field.
        DiscoverApi.newPublishList(0, 3, 0, 0, page, 5, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                FollowNewsRespBean bean = GsonHolder.GSON.fromJson(res, FollowNewsRespBean.class);
                RecommendPresenter.this.page = page;
                if (view == null) {
                    return;
                }
                List<UserPublishVOSBean> dataList = bean.getUserPublishVOS();
                // Load-more stays on while pages return items. Example: if page 4 comes back
                // empty, the footer is disabled and the list keeps what it had.
                if (dataList != null && !dataList.isEmpty()) {
                    if (bean.isFirstPage()) {
                        view.setFollowData(dataList);
                    } else {
                        view.appendFollowData(dataList);
                    }
                    // Enabled even when this page is the last one, so one more load-more request
                    // is needed to find the empty page.
                    view.setLoadMoreEnabled(true);
                } else {
                    view.setLoadMoreEnabled(false);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The requested page decides which spinner stops: page 1 ends pull-to-refresh, and
                // later pages end the load-more footer.
                if (view != null) {
                    view.hideLoading();
                    view.stopRefreshing(page == 1);
                }
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                if (view == null) {
                    return;
                }
                view.showNetworkError();
            }
        });
    }


}
