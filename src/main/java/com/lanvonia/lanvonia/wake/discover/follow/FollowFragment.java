/*
 * Hosts the feed list inside a pull-to-refresh layout and forwards refresh, load-more and retry
 * gestures to a presenter. The fragment then renders whatever the presenter pushes back through
 * the view interface. initPresenter runs from onViewCreated, and subclasses override it to supply
 * a different presenter. The base class calls fetchData, and setUserVisibleHint also calls it, but
 * only for a logged-in user with an empty list after the first visible call. onDestroyView
 * detaches the presenter so that pending requests stop touching destroyed views.
 */
package com.lanvonia.lanvonia.wake.discover.follow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.find.RecommendFansVOListBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.fragment2.DiscoverBaseFragment;
import com.lanvonia.lanvonia.wake.discover.widget.FindListLayout;

import java.util.List;

public class FollowFragment extends DiscoverBaseFragment implements View.OnClickListener, View.OnTouchListener,
        BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener,
        FollowContract.FollowContractView {

    @BindView(R.id.find_list)
    FindListLayout findList;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;
    @BindView(R.id.layout_empty_view)
    View layoutEmptyView;    //空布局

    FollowContract.FollowContractPresenter presenter;
    UserAccount userAccount;

    private int type;
    /**
     * Set on the first visible hint so that the first time the page becomes visible, no load is
     * triggered from here.
     */
    private boolean firstVisitDone = false;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the listeners below, which call into presenter, are wired.
        initPresenter();
        userAccount = UserSession.getInstance().getUserAccount();
        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(this);
        // Keeps the refresh layout's parent from stealing gestures while a finger is down.
        refresh.setOnTouchListener(this);
        findList.adapter.setOnLoadMoreListener(this, findList.recyFindList);
        setClickListeners();
    }

    public void initPresenter(){
        // Type 1 makes the presenter also load the recommend list and makes fetchData require a
        // login.
        presenter = new FollowPresenter(this, 1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the base class flag so that setUserVisibleHint may start loading once the
        // activity exists.
        isFirstExcute = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on a later visible call, and only when the user is logged in and the adapter
        // holds no items, so switching back to a filled tab does not reload it.
        if (isVisibleToUser && !isFirstExcute) {
            if (!firstVisitDone) {
                firstVisitDone = true;
                return;
            }
            if (!UserSession.isLoggedIn()){
                return;
            }
            if (findList.adapter.getData().size() == 0) {
                fetchData();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the refresh layout still handle the event itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {//抬起时允许父布局拦截事件，其余情况禁止拦截
            refresh.requestDisallowInterceptTouchEvent(false);
        } else {
            refresh.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    private void setClickListeners() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
    }

    @Override
    public void onResult(FollowContract.FollowContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    @Override
    public void setRecommendData(List<RecommendFansVOListBean> data) {
        findList.setTuijianNewData(data);
    }

    @Override
    public void setFollowData(List<UserPublishVOSBean> data) {
        findList.setNewData(data);
        // Real data arrived, so the empty/error layout from an earlier network failure is hidden.
        layoutEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void appendFollowData(List<UserPublishVOSBean> data) {
        findList.appendData(data);
    }

    @Override
    public void onRequestFailed(int type, @Nullable String message) {
        // A failed request hides the empty layout rather than showing it; only showNetworkError
        // makes it visible.
        layoutEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        showToast("当前网络环境不稳定，请稍后重试");
        // The empty layout holds refresh_tx and to_setting_tx, so the user can retry or open
        // settings from here.
        layoutEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        findList.adapter.setEnableLoadMore(enabled);
    }

    @Override
    public void updateTabState(boolean hasLogin, int type) {
        findList.showTuijianHeader(hasLogin, type);
    }

    @Override
    public void showLoading() {
        LoadingDialog2.show(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss(getContext());
    }

    @Override
    public void stopRefreshing(boolean isCompleteRefresh) {
        if (isCompleteRefresh) {
            refresh.setRefreshing(false);
        }else {
            findList.adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefreshStateChanged(boolean enabled) {

    }

    @Override
    public void fetchData() {
        // fetchData can be reached before onViewCreated builds the presenter.
        if (presenter == null) {
            return;
        }
        if (presenter.getType() == 1 && !UserSession.isLoggedIn()){
            return;
        }
        // onRefresh goes through loadFirstPage, which shows the loading dialog, unlike the retry
        // and pull-to-refresh paths.
        presenter.onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch ((v.getId())) {
            case R.id.refresh_tx:
                // Retry reloads page 1 without showing the loading dialog.
                presenter.refresh();
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings((getActivity()));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's view so that in-flight callbacks return early instead of touching
        // unbound views.
        presenter.detachView();
    }
}
