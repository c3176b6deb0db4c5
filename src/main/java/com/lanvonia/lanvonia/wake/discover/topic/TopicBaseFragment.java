/*
 * A base fragment for topic lists that delegates loading to a `FollowContract` presenter and
 * renders its callbacks into a `FindListLayout`. Once the views are bound, `onViewCreated` calls
 * `initPresenter`. Subclasses override `initPresenter` to pick the presenter, and the presenter
 * registers itself through `onResult`. The first refresh runs only if `presenter` was set by then.
 * An empty layout appears on network errors, and a footer view shows while an event-driven
 * load-more is in flight until `hideLoading` hides it.
 */
package com.lanvonia.lanvonia.wake.discover.topic;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.find.RecommendFansVOListBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.events.MarkerEventOne;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.follow.FollowContract;
import com.lanvonia.lanvonia.wake.discover.follow.FollowPresenter;
import com.lanvonia.lanvonia.wake.discover.widget.FindListLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TopicBaseFragment extends BaseFragment implements View.OnClickListener, FollowContract.FollowContractView {
    @BindView(R.id.find_list)
    FindListLayout findList;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmptyView;
    @BindView(R.id.recy_footer)
    View recyFooter;
    UserAccount user;
    private int tabIndex;

    /**
     * Assigned only in `onResult`, which the presenter built in `initPresenter` is expected to
     * call. Later uses rely on that having happened.
     */
    FollowContract.FollowContractPresenter presenter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setTabIndex(int presenterIndex) {
        this.tabIndex = presenterIndex;
    }

    // the presenter hands itself back through setPresenter
    public void initPresenter() {
        new FollowPresenter(this, 1);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after `onCreate`, so subclasses can build their presenter from arguments read
        // there, such as `topicId`.
        initPresenter();
        user = UserSession.getInstance().getUserAccount();
        initListeners();
        // Skips the initial load if no presenter reported back through `onResult`.
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // `getLayoutId` is overridable, so subclasses can inflate a different layout, as long as
        // it has every id that `ButterKnife` binds here.
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * With greenrobot EventBus, this method receives `MarkerEventOne` only in instances that
     * registered on the bus. The footer stays visible until `hideLoading` runs.
     */
    public void onEventMainThread(MarkerEventOne event) {
        recyFooter.setVisibility(View.VISIBLE);
        presenter.loadMore();
    }

    private void initListeners() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Detaching lets the presenter stop delivering results to a view whose widgets are gone.
        presenter.detachView();
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResult(FollowContract.FollowContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRecommendData(List<RecommendFansVOListBean> data) {
        findList.setTuijianNewData(data);
    }

    @Override
    public void setFollowData(List<UserPublishVOSBean> data) {
        // Replacing the list with data also hides the network-error view.
        findList.setNewData(data);
        layoutEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void appendFollowData(List<UserPublishVOSBean> data) {
        findList.appendData(data);
    }

    @Override
    public void onRequestFailed(int errorCode, @Nullable String errorMsg) {
        layoutEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        showUnstableNetToast();
        layoutEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Pages are loaded through `findList`'s adapter, so paging state is toggled there.
        findList.adapter.setEnableLoadMore(enabled);
    }

    @Override
    public void updateTabState(boolean hasNew, int index) {
        findList.showTuijianHeader(hasNew, index);
    }

    @Override
    public void showLoading() {
        LoadingDialog2.show(getContext());
    }

    @Override
    public void hideLoading() {
        recyFooter.setVisibility(View.GONE);
        LoadingDialog2.dismiss(getContext());
    }

    @Override
    public void stopRefreshing(boolean isRefresh) {
        // Only a load-more (`isRefresh` false) needs finishing here; a refresh has no spinner in
        // this class to stop.
        if (!isRefresh) {
            findList.adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefreshStateChanged(boolean enabled) {
        findList.setNestScro(enabled);
    }

    private void showUnstableNetToast() {
        showToast("\u5f53\u524d\u7f51\u7edc\u73af\u5883\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_setting_tx:
                WindowUtils.openSettings(getActivity());
                break;
            case R.id.refresh_tx:
                // The retry button asks the presenter to reload from the first page.
                presenter.refresh();
        }

    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_topic_discover_list;
    }
}
