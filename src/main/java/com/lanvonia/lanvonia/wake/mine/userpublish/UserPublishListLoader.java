/*
 * Loads pages of one user's posts from DiscoverApi.newPublishList and pushes them into the
 * FollowContract view. The first page replaces the list and later pages are appended, while the
 * response's hasMore flag turns load-more on or off. The page counter inherited from
 * FollowPresenter keeps the same page from being requested twice in a row.
 */
package com.lanvonia.lanvonia.wake.mine.userpublish;

import com.lanvonia.lanvonia.bean.find.FollowNewsRespBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.follow.FollowContract;
import com.lanvonia.lanvonia.wake.discover.follow.FollowPresenter;

import java.util.List;

/**
 * 加载用户发帖列表
 */
public class UserPublishListLoader extends FollowPresenter {
    public int userId3;

    public UserPublishListLoader(FollowContract.FollowContractView view, int userId) {
        super(view, 6);
        this.userId3 = userId;
    }

    @Override
    protected void loadFollowPage(final int pageNum) {
        // Page 1 always passes, so a refresh can reload it. Any other page equal to the last one
        // requested is dropped, so two quick load-more calls for page 3 send only one request.
        if (pageNum != 1 && pageNum == page) return;
        page = pageNum;
        DiscoverApi.newPublishList(0, 6, userId3, 0, pageNum, 8, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String jsonData) {
                FollowNewsRespBean respBean = GsonHolder.GSON.fromJson(jsonData, FollowNewsRespBean.class);
                // The view may have been detached while the request was running; the JSON is
                // parsed before this check either way.
                if (view == null) return;
                List<UserPublishVOSBean> followBeans = respBean.getUserPublishVOS();
                boolean isFirst = respBean.isFirstPage();
                // The server's isFirstPage decides between replace and append, not the pageNum
                // that was asked for.
                if (isFirst) {
                    view.setFollowData(followBeans);
                } else {
                    view.appendFollowData(followBeans);
                }
                view.setLoadMoreEnabled(respBean.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (view != null) {
                    view.hideLoading();
                    // Passes true only when this callback belongs to a page-1 request, so the
                    // refresh indicator ends only for refreshes.
                    view.stopRefreshing(pageNum == 1);
                }
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
            }
        });
    }
}
