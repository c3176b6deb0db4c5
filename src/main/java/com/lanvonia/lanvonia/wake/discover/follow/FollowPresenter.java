/*
 * Loads the feed a page at a time from DiscoverApi and, for types 1 and 3, also loads a
 * recommend-users list. The results go to the attached view. Each request callback checks whether
 * view is null, because detachView may run while a request is in flight. page records the last
 * page that loaded successfully, and loadMore asks for the page after it. The onAfter hook always
 * ends the loading dialog and either the refresh spinner or the load-more footer, depending on
 * which page was requested.
 */
package com.lanvonia.lanvonia.wake.discover.follow;

import com.lanvonia.lanvonia.bean.find.FollowNewsRespBean;
import com.lanvonia.lanvonia.bean.find.RecommendFansVOListBean;
import com.lanvonia.lanvonia.bean.find.RecommendListBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;

import java.util.List;

public class FollowPresenter implements FollowContract.FollowContractPresenter {

    /**
     * Types 1 and 3 add the recommend list and a logged-in tab state; types 4 to 7 pass false to
     * onRefreshStateChanged.
     */
    private int type;           //type=1(关注)
    /**
     * Only updated in onSuccess, so a failed request leaves it unchanged.
     */
    protected int page = 1;
    protected FollowContract.FollowContractView view;
    protected int userId = (int) UserSession.getInstance().getUserAccount().id;

    public FollowPresenter(FollowContract.FollowContractView view, int type) {
        this.view = view;
        // The view receives this presenter before type is assigned; FollowFragment.onResult only
        // stores the reference.
        view.onResult(this);
        this.type = type;
    }

    @Override
    public void onRefresh() {
        if (view == null) {
            return;
        }
        loadFirstPage();
    }

    @Override
    public void checkAndLoad() {
        // For type 1 or 3 the header is shown in its logged-in form; any other type passes false.
        switch (type) {
            case 1:
            case 3:
                view.updateTabState(true, type);
                break;
            default:
                view.updateTabState(false, type);
        }

        switch (type) {
            case 4:
            case 5:
            case 6:
            case 7:
                view.onRefreshStateChanged(false);
                break;
            default:
                view.onRefreshStateChanged(true);
                break;
        }
    }

    @Override
    public void refresh() {
        // Unlike loadFirstPage, no loading dialog is shown here, although onAfter still calls
        // hideLoading.
        loadFollowPage(1);
        switch (type) {
            case 1:
            case 3:
                loadRecommend();
                break;
        }
    }

    @Override
    public void loadMore() {
        // Example: after page 2 succeeds, this requests 3; if that fails, page stays 2 and the
        // next call asks for 3 again.
        loadFollowPage(page + 1);
    }

    @Override
    public void loadFirstPage() {
        view.showLoading();
        checkAndLoad();
        loadFollowPage(1);
        switch (type) {
            case 1:
            case 3:
                loadRecommend();
                break;
        }

    }

    protected void loadRecommend() {
        DiscoverApi.recommendFansList(0, "tuijian", new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                RecommendListBean recommendListBean = GsonHolder.GSON.fromJson(res, RecommendListBean.class);
                // A null parse result is dropped, leaving the current recommend data untouched.
                if (recommendListBean == null) {
                    return;
                }
                if (view == null) {
                    return;
                }
                List<RecommendFansVOListBean> dataList = recommendListBean.getRecommendFansVOList();
                // An empty list is ignored, so the previous recommend data stays on screen.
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
                // On error, null is passed so that the view clears the recommend section.
                view.setRecommendData(null);
            }
        });
    }

    protected void loadFollowPage(final int page) {
        DiscoverApi.newPublishList(0, type, 0, 0, page, 5, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                FollowNewsRespBean bean = GsonHolder.GSON.fromJson(res, FollowNewsRespBean.class);
                // Set before the view check, so the page counter advances even if the view was
                // detached meanwhile.
                FollowPresenter.this.page = page;
                if (view == null) {
                    return;
                }
                List<UserPublishVOSBean> dataList = bean.getUserPublishVOS();
                // The server's hasMore flag, not the item count, decides whether the load-more
                // footer stays active.
                view.setLoadMoreEnabled(bean.hasMore());
                if (dataList != null && !dataList.isEmpty()) {
                    // The response's own first-page flag chooses between replacing the list and
                    // appending to it.
                    if (bean.isFirstPage()) {
                        view.setFollowData(dataList);
                    } else {
                        view.appendFollowData(dataList);
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // page is the requested page, so a page-1 request stops the pull spinner and any
                // other page completes the load-more footer.
                view.stopRefreshing(page == 1);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                if (view == null) {
                    return;
                }
                // Only the no-network case shows the toast and the empty layout; other errors do
                // neither.
                view.showNetworkError();
            }
        });
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public int getType() {
        return type;
    }
}
