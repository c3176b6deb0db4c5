/*
 * Loads a topic's post list for a `FollowContract` view, reusing `FollowPresenter`'s fields and
 * only replacing page loading. Each request passes the topic id to `DiscoverApi.newPublishList`.
 * The response replaces or extends the view's list depending on the server's first-page flag.
 * Loading and paging state on the view are cleared after every request.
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

public class TopicNewsPresenter extends FollowPresenter {
    private int topicId;

    public TopicNewsPresenter(FollowContract.FollowContractView view, int topicId) {
        super(view, 5);
        this.topicId = topicId;
    }

    @Override
    protected void loadFollowPage(final int page) {
        // Page 1 always reloads. Any other page is requested only if it differs from the last
        // requested page, so a second load-more for the same page is dropped. `page` is set before
        // the request, so the check also holds while it is in flight.
        if (page == 1 || page != this.page) {
            this.page = page;
            DiscoverApi.newPublishList(topicId, 5, 0, 0, page, 5, this, new ApiNewCallback() {
                @Override
                protected void onSuccess(String result) {
                    FollowNewsRespBean bean = GsonHolder.GSON.fromJson(result, FollowNewsRespBean.class);
                    // The view may have been detached while the request ran, so each callback
                    // checks it first.
                    if (null != view) {
                        if (null != bean) {
                            List<UserPublishVOSBean> data = bean.getUserPublishVOS();
                            // A non-empty page is shown and keeps paging on. An empty or missing
                            // list turns paging off. A null response body changes nothing.
                            if (null != data && !data.isEmpty()) {
                                // Replace versus append follows the server's first-page flag, not
                                // the requested page number.
                                if (bean.isFirstPage()) {
                                    view.setFollowData(data);
                                } else {
                                    view.appendFollowData(data);
                                }
                                view.setLoadMoreEnabled(true);
                            } else {
                                view.setLoadMoreEnabled(false);
                            }
                        }

                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    if (null != view) {
                        view.hideLoading();
                        // Uses the requested page, so `TopicBaseFragment` finishes load-more only
                        // for pages after 1.
                        view.stopRefreshing(page == 1);
                    }
                }

                @Override
                protected void onNoNetError() {
                    super.onNoNetError();
                }
            });
        }
    }
}
