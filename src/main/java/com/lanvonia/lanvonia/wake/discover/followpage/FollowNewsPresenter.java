/*
 * Loads the followed-users feed page by page for a FollowContract view and pushes the parsed posts
 * into it. loadFollowPage sends the request; on success the page number is recorded and
 * parseResponse decides whether to replace the list, append to it or stop paging. After the
 * request, the view's loading and refresh indicators are cleared.
 */
package com.lanvonia.lanvonia.wake.discover.followpage;

import com.lanvonia.lanvonia.bean.find.FollowNewsRespBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.follow.FollowContract;
import com.lanvonia.lanvonia.wake.discover.follow.FollowPresenter;

import java.util.List;

public class FollowNewsPresenter extends FollowPresenter {

    public FollowNewsPresenter(FollowContract.FollowContractView view) {
        super(view, 2);
    }

    @Override
    protected void loadFollowPage(int page) {
        DiscoverApi.newPublishList(0, 2, 0, 0, page, 5, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                // The page is stored only after a successful response, so a failed request keeps
                // the previous page number.
                FollowNewsPresenter.this.page = page;
                parseResponse(result);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (view != null) {
                    view.hideLoading();
                    // Tells the view whether the finished load was for the first page.
                    view.stopRefreshing(page == 1);
                }
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                if (view != null) {
                    view.showNetworkError();
                }
            }
        });
    }

    private void parseResponse(String result) {
        FollowNewsRespBean data = GsonHolder.GSON.fromJson(result, FollowNewsRespBean.class);
        if (view == null || data == null) {
            return;
        }
        List<UserPublishVOSBean> userPublishVOS = data.getUserPublishVOS();
        // An empty or missing list turns off load-more and leaves the shown data unchanged, even
        // on a first page.
        if (userPublishVOS == null || userPublishVOS.isEmpty()) {
            view.setLoadMoreEnabled(false);
            return;
        }
        if (data.isFirstPage()) {
            view.setFollowData(userPublishVOS);
        } else {
            view.appendFollowData(userPublishVOS);
        }
        view.setLoadMoreEnabled(true);
    }
}
