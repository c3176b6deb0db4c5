/*
 * Defines the two sides of the follow feed's presenter–view pair. The fragment drives the
 * presenter through refresh, loadMore and loadFirstPage. The presenter pushes lists, loading state
 * and errors back through the view methods. The presenter's constructor hands itself to the view
 * through the inherited onResult. detachView cuts that link so that late network callbacks are
 * dropped.
 */
package com.lanvonia.lanvonia.wake.discover.follow;

import android.support.annotation.Nullable;

import com.lanvonia.lanvonia.bean.find.RecommendFansVOListBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.wake.discover.callback.RefreshCallback;
import com.lanvonia.lanvonia.wake.discover.callback.ResultCallback2;

import java.util.List;

public class FollowContract {

    public interface FollowContractPresenter extends RefreshCallback {

        void refresh();

        void loadMore();

        void loadFirstPage();

        void detachView();

        /**
         * FollowFragment.fetchData checks for type 1 here and skips loading while no user is
         * logged in.
         */
        int getType();

        void checkAndLoad();

    }

    public interface FollowContractView extends ResultCallback2<FollowContractPresenter> {

        void setRecommendData(List<RecommendFansVOListBean> data);

        void updateTabState(boolean hasLogin, int type);

        void showLoading();

        void hideLoading();

        void setFollowData(List<UserPublishVOSBean> data);

        void appendFollowData(List<UserPublishVOSBean> data);

        void onRequestFailed(int type, @Nullable String message);

        void setLoadMoreEnabled(boolean enabled);

        /**
         * A value of true ends the pull-to-refresh spinner, and false ends the adapter's load-more
         * footer.
         */
        void stopRefreshing(boolean isCompleteRefresh);

        void showNetworkError();

        void onRefreshStateChanged(boolean enabled);

    }

}
