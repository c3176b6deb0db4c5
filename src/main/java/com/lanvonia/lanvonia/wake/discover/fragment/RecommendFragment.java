/*
 * Shows recommended posts in a two-column staggered grid with pull-to-refresh, paging and a
 * thumbs-up on each card. A refresh posts a page-1 request. `loadData` fetches the "recommend"
 * list, and `showData` either replaces the adapter contents (page 1) or appends to them. The
 * `page` field records the last page actually shown, and load-more asks for the page after it.
 * Network callbacks end the spinner or the load-more state, and a no-network failure reveals an
 * empty view whose buttons retry or open settings.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.find.SelectedPublishBean;
import com.lanvonia.lanvonia.bean.find.SelectedRecommendListBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.events.IndexEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.discover.adapter.RecommendAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment itself is the click handler for the empty-view buttons, the adapter's load-more
 * listener and the refresh layout's listener.
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;
    @BindView(R.id.layout_empty_view)
    View layoutEmptyView;

    private RecommendAdapter adapter;

    /**
     * Only `showData` changes this, after a successful response. A failed load-more therefore
     * leaves it unchanged, and the next attempt asks for the same page again: with page 3 shown, a
     * failed request for 4 is followed by another request for 4.
     */
    private int page = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets `onEventMainThread(IndexEvent)` receive events. It is paired with the
        // unregister in `onDestroy`.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base_discover, container, false);
        ButterKnife.bind(this, root);
        initListeners();
        initRecyclerView();
        // Views are bound and the adapter and listeners are installed before this first load,
        // because `refreshData` and `showData` use them.
        refreshData();
        return root;
    }


    private void initListeners() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // The adapter starts with no data; page 1 from `showData` fills it through `setNewData`.
        adapter = new RecommendAdapter(null);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Binding the load-more listener to the RecyclerView makes the adapter call
        // `onLoadMoreRequested` when the list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(this);
        // Taps on child views inside grid items reach `ThumbsClickListener`.
        recyclerView.addOnItemTouchListener(new ThumbsClickListener());
    }

    class ThumbsClickListener extends OnItemChildClickListener {

        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            // A null item for the position is ignored, so the cast result is checked before use.
            SelectedPublishBean item = (SelectedPublishBean) baseQuickAdapter.getItem(position);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.te_thumbs_size:
                    // `judgeAndLogin` comes from `BaseFragment`; when it returns false the tap is
                    // dropped.
                    if (!judgeAndLogin()) {
                        return;
                    }
                    // A favour request is sent only when the status is 0. Tapping an
                    // already-favoured post does nothing here.
                    if (item.userPublishVOSBean.getFavourStatus() == 0) {
                        favourPublish(item, position);
                    }
                    break;
            }
        }
    }

    private void favourPublish(final SelectedPublishBean item, final int position) {
        DiscoverApi.doFavour(item.userPublishVOSBean.getUserPublishId(), this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                // Any reply whose `success` field is not "1" leaves the item untouched.
                if (!JsonUtils.getStringFromJson(result, "success").equals("1")) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
                map.put("帖子ID", item.userPublishVOSBean.getUserPublishId() + "");
                UserPublishVOSBean one = item.userPublishVOSBean;
                // The counter is updated locally instead of reloading: a count of 7 becomes 8 and
                // the status becomes 1. `notifyItemChanged` then redraws just that card.
                one.setFavourNum(item.userPublishVOSBean.getFavourNum() + 1);
                one.setFavourStatus(1);
                item.userPublishVOSBean = one;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one shown; `showData` advances `page` only if this
        // request succeeds.
        loadData(page + 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // `canExcute` and `isFirstExcute` are inherited. While `canExcute` is set, visibility
        // changes are ignored. After that, the first time the fragment becomes visible
        // `isFirstExcute` is cleared and a refresh runs, so later visibility changes do not
        // reload.
        if (canExcute) {
            return;
        }
        if (isVisibleToUser && isFirstExcute) {
            isFirstExcute = false;
            refreshData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (canExcute) {
            canExcute = false;
            // Replays the current visibility hint now that `canExcute` is cleared, so a hint that
            // arrived earlier is acted on.
            setUserVisibleHint(getUserVisibleHint());

        }
    }


    private void refreshData() {
        // Posting to the refresh view defers the spinner and the request until after the current
        // pass, when the layout is attached.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
                loadData(1);
            }
        });
    }

    /**
     * The parameter shadows the `page` field. Callbacks use this requested page, while the field
     * keeps the last page shown.
     */
    private void loadData(final int page) {
        DiscoverApi.choicePublishList(page, "recommend", new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                SelectedRecommendListBean selectedRecommendListBean = GsonHolder.GSON.fromJson(result, SelectedRecommendListBean.class);
                showData(page, selectedRecommendListBean);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Callbacks can arrive after the fragment has gone; this check avoids touching
                // released views.
                if(!ViewUtils.isFragmentAlive(RecommendFragment.this)) {
                    return;
                }
                // A page-1 request stops the pull-to-refresh spinner. Any other page completes the
                // adapter's load-more state so further loads can trigger.
                if (page == 1 && refresh != null) {
                    refresh.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if(!ViewUtils.isFragmentAlive(RecommendFragment.this)) {
                    return;
                }
                if (page == 1 && refresh != null) {
                    refresh.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                // Shows the empty layout with its retry and settings buttons; the next successful
                // `showData` hides it again.
                layoutEmptyView.setVisibility(View.VISIBLE);
            }
        });
    }


    private void showData(int page, SelectedRecommendListBean selectedRecommendListBean) {
        layoutEmptyView.setVisibility(View.GONE);
        this.page = page;
        List<UserPublishVOSBean> list = selectedRecommendListBean.getUserPublishVOS();
        // On page 1, a non-empty list replaces all items and re-enables paging. An empty or null
        // list only disables load-more and leaves the current items in place.
        if (this.page == 1) {
            if (list != null && list.size() > 0) {
                List<SelectedPublishBean> list1 = new ArrayList<>();
                for (UserPublishVOSBean one : list) {
                    list1.add(new SelectedPublishBean(one));
                }
                adapter.setNewData(list1);
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // On later pages, items are appended. An empty or null page is taken as the end of the
            // list, and load-more is switched off.
            if (list != null && list.size() > 0) {
                List<SelectedPublishBean> list1 = new ArrayList<>();
                for (UserPublishVOSBean one : list) {
                    list1.add(new SelectedPublishBean(one));
                }
                adapter.addData(list1);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }


    public void onEventMainThread(IndexEvent event) {
        super.onAttach(getActivity());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_tx:
                // Retries page 1 directly, without showing the refresh spinner.
                loadData(1);
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
