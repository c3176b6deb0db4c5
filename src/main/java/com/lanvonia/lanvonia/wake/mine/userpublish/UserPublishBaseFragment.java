/*
 * Base fragment for a user's published-content list, acting as the view side of a follow
 * presenter. Once the view exists it builds a presenter (FollowPresenter here,
 * UserPublishPagePresenter in a subclass), uses the one handed back through onResult, and asks it
 * to refresh. The presenter then pushes data, errors and loading state into the callbacks below.
 * Load-more is started by a MarkerEventOne on the EventBus and blocked by the flag the presenter
 * sets through setLoadMoreEnabled. The fragment stays on the bus from onCreate to onDestroy and
 * detaches the presenter when its view is destroyed.
 */
package com.lanvonia.lanvonia.wake.mine.userpublish;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发布列表的父类
 */

public class UserPublishBaseFragment extends BaseFragment implements View.OnClickListener, FollowContract.FollowContractView {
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
    @BindView(R.id.line_fans_empty_view)
    LinearLayout lineFansEmptyView;

    /**
     * Filled only through onResult, not by initPresenter; it stays null until onResult is called.
     */
    FollowContract.FollowContractPresenter presenter;
    private int listType;
    /**
     * Holds the presenter's last setLoadMoreEnabled value. It starts true, so a MarkerEventOne can
     * load more before the presenter has said otherwise.
     */
    private boolean showFooter = true;
    UserAccount userAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void initPresenter() {
        // Subclasses override this to create their own presenter.
        new FollowPresenter(this, 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_topic_discover_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onRefresh below runs only if a presenter has been handed over through onResult by this
        // point.
        initPresenter();
        userAccount = UserSession.getInstance().getUserAccount();

        bindClickListeners();
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    public void onEventMainThread(MarkerEventOne e) {
        // Ignores load-more requests once the presenter has reported there is nothing more to
        // load.
        if (!showFooter) return;
        // This footer is hidden again in hideLoading.
        recyFooter.setVisibility(View.VISIBLE);
        presenter.loadMore();
    }

    private void bindClickListeners() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All the view callbacks below touch bound views, so the presenter is detached together
        // with the view. The fragment and its bus registration live on until onDestroy.
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //////////////////////////FollowContractView接口//////////////////////////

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
        // Null is turned into an empty list, so findList always gets a list.
        if (data == null) data = new ArrayList<>();
        if (data.isEmpty()) {
            // With any other presenter type, an empty result leaves this panel's visibility
            // unchanged.
            if (presenter instanceof UserPublishListLoader) {//判断是否需要展示空状态框
                // Only the signed-in user's own empty list shows the empty panel. When userId3
                // differs from the session id, the panel stays hidden.
                if (((UserPublishListLoader) presenter).userId3 != UserSession.getInstance().getUserId()){//不展示
                    lineFansEmptyView.setVisibility(View.GONE);
                }else {
                    lineFansEmptyView.setVisibility(View.VISIBLE);
                }

            }
        } else {
            lineFansEmptyView.setVisibility(View.GONE);
        }
        findList.setNewData(data);
        // Any delivered list hides the network error view, even an empty one.
        layoutEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void appendFollowData(List<UserPublishVOSBean> data) {
        findList.appendData(data);
    }

    @Override
    public void onRequestFailed(int resultCode, @Nullable String resultMsg) {
        // A failed request hides the network error view; only showNetworkError shows it.
        layoutEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        showNetworkToast();
        layoutEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Only stores the flag; it takes effect at the next MarkerEventOne.
        showFooter = enabled;
    }

    @Override
    public void updateTabState(boolean isEnableKnowMaster, int knowMasterIds) {
        findList.showTuijianHeader(isEnableKnowMaster, knowMasterIds);
    }

    @Override
    public void showLoading() {
        LoadingDialog2.show(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss(getContext());
        // Also hides the footer that onEventMainThread showed.
        recyFooter.setVisibility(View.GONE);
    }

    @Override
    public void stopRefreshing(boolean hasRefreashed) {
        // When the finished load was not a refresh, this ends the list's load-more state; a
        // refresh needs nothing here.
        if (!hasRefreashed) findList.adapter.loadMoreComplete();
    }

    @Override
    public void onRefreshStateChanged(boolean isHasScro) {
        findList.setNestScro(isHasScro);
    }

    /**
     * 显示网络错误提示
     */
    private void showNetworkToast() {
        showToast("当前网络环境不稳定，请稍后重试");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_tx:
                presenter.refresh();
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings(getActivity());
                break;
        }
    }
}
