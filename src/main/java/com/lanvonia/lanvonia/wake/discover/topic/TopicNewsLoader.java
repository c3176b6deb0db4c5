/*
 * Loads pages of published posts for one category and feeds them into a follow-style list view.
 * loadFollowPage stores the requested page number in the inherited page field, then sends a
 * request whose NewsCallback parses the JSON reply. The callback replaces the list when the reply
 * reports a first page, appends otherwise, and switches load-more on or off. When the request
 * finishes, onAfter hides loading and stops the refresh indicator, using the page saved before the
 * request.
 */
package com.lanvonia.lanvonia.wake.discover.topic;

import com.lanvonia.lanvonia.bean.find.FollowNewsRespBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.follow.FollowContract;
import com.lanvonia.lanvonia.wake.discover.follow.FollowPresenter;

import java.util.List;

public class TopicNewsLoader extends FollowPresenter {

    private int categoryId;

    public TopicNewsLoader(FollowContract.FollowContractView view, int categoryId) {
        super(view, 4);
        this.categoryId = categoryId;
    }

    @Override
    protected void loadFollowPage(int pageNo) {
        // Page 1 always goes through, so pull-to-refresh can reload. Any other page equal to the
        // last one requested is dropped: with page = 3, a second call with 3 returns at once.
        if (pageNo != 1 && pageNo == page) {
            return;
        }
        page = pageNo;
        // Only categoryId and pageNo vary between calls; the other numeric arguments are fixed
        // here.
        DiscoverApi.newPublishList(categoryId, 4, 0, 0, pageNo, 5, this, new NewsCallback());
    }

    class NewsCallback extends ApiNewCallback {

        @Override
        protected void onSuccess(String result) {
            FollowNewsRespBean resp = GsonHolder.GSON.fromJson(result, FollowNewsRespBean.class);
            // A detached view or an unparsable reply ends handling without touching the list.
            if (view == null || resp == null) {
                return;
            }
            List<UserPublishVOSBean> newsList = resp.getUserPublishVOS();
            // A missing or empty page leaves the shown items as they are and only turns load-more
            // off.
            if (newsList != null && newsList.size() > 0) {
                if (resp.isFirstPage()) {
                    view.setFollowData(newsList);
                } else {
                    view.appendFollowData(newsList);
                }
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
            if (view != null) {
                view.hideLoading();
                // page still holds the number set in loadFollowPage, so this tells the view
                // whether the finished request was the first page.
                view.stopRefreshing(page == 1);
            }
        }

        @Override
        protected void onNoNetError() {
            super.onNoNetError();
        }
    }

}
