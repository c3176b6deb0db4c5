/*
 * Runs the same paging flow as the list loader, but passes 7 and 5 where the loader passes 6 and
 * 8. Load-more depends on whether the returned page is empty, not on a server flag. Each request
 * gets its own PageLoadCallback, which remembers the page index and whether the request failed. A
 * failed request rolls the shared page counter back, so that page can be asked for again.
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

public class UserPublishPagePresenter extends FollowPresenter {
    private  int userId2;

        public UserPublishPagePresenter(FollowContract.FollowContractView view,int userId) {
            super(view, 7);
            this.userId2 = userId;
        }

        @Override
        protected void loadFollowPage(int index) {
            // Page 1 always passes; a repeat request for the page last asked for is dropped.
            if (index != 1 && index == page) return;
            page = index;
            DiscoverApi.newPublishList(0, 7, userId2, 0, index, 5, this, new PageLoadCallback(index));
        }

        class PageLoadCallback extends ApiNewCallback {
            private final int index;
            /**
             * Set by onError or onNoNetError and read in onAfter to decide on the rollback.
             */
            private boolean failed;

            PageLoadCallback(int index) {
                this.index = index;
            }

            @Override
            protected void onSuccess(String jsonData) {
                FollowNewsRespBean respBean = GsonHolder.GSON.fromJson(jsonData, FollowNewsRespBean.class);
                if (view == null) return;
                List<UserPublishVOSBean> followBeans = respBean.getUserPublishVOS();
                boolean isFirst = respBean.isFirstPage();
                // A null or empty list leaves the shown data untouched and turns load-more off.
                // Any non-empty page turns it on, so the end of the list is found by one extra
                // request that comes back empty.
                if (followBeans != null && !followBeans.isEmpty()){
                    if (isFirst) {
                        view.setFollowData(followBeans);
                    } else {
                        view.appendFollowData(followBeans);
                    }
                    view.setLoadMoreEnabled(true);
                } else  {
                    view.setLoadMoreEnabled(false);
                }
            }

            @Override
            public void onError(Exception e) {
                failed = true;
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (view!=null){
                    view.hideLoading();
                    // Reads the shared page, not index, so if a newer request has started, its
                    // page number decides the flag.
                    view.stopRefreshing(page == 1);
                }
                // Rolls back only if no newer request has moved page since. For example, if page 3
                // fails while page is still 3, page becomes 2 and the next loadFollowPage(3)
                // passes the guard; a failed page 1 leaves page at 0.
                if (failed && page == index) page = index - 1;
            }

            @Override
            protected void onNoNetError() {
                failed = true;
                super.onNoNetError();
            }
        }
}
