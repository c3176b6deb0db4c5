/*
 * Loads the newest-posts feed page by page. It reuses FollowPresenter's view contract and page
 * field and replaces only how a page is fetched and applied. Each response either replaces or
 * extends the view's list and sets whether more can be loaded.
 */
package com.lanvonia.lanvonia.wake.discover.news;

import com.lanvonia.lanvonia.bean.find.FollowNewsRespBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.follow.FollowContract;
import com.lanvonia.lanvonia.wake.discover.follow.FollowPresenter;

import java.util.List;

/**
 * Stands in for the missing presenter of the newest-posts feed (type 0): no recommend header,
 * pages of every user's posts, newest first.
 */
public class NewsPresenter extends FollowPresenter {

    public NewsPresenter(FollowContract.FollowContractView view) {
        // The 0 is passed unchanged to FollowPresenter's constructor.
        super(view, 0);
    }

    @Override
    protected void loadFollowPage(final int page) {
        DiscoverApi.newPublishList(0, 0, 0, 0, page, 5, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                FollowNewsRespBean bean = GsonHolder.GSON.fromJson(res, FollowNewsRespBean.class);
                // The page field is set before the view check and only on success, so it holds the
                // last page that loaded even when the view is gone.
                NewsPresenter.this.page = page;
                if (view == null || bean == null) {
                    return;
                }
                List<UserPublishVOSBean> dataList = bean.getUserPublishVOS();
                // hasMore from the response switches load-more on or off each time, even when the
                // returned list is empty.
                view.setLoadMoreEnabled(bean.hasMore());
                if (dataList != null && !dataList.isEmpty()) {
                    // A first page replaces the shown list and later pages append to it; an empty
                    // or null list changes nothing.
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
                // Passes whether the presenter's page field equals 1. That field is set in
                // onSuccess, and it is not the requested page parameter.
                view.stopRefreshing(page == 1);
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
