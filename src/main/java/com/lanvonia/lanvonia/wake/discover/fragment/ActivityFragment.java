/*
 * Shows a paged, pull-to-refresh list of events in a RecyclerView and opens one of three event
 * screens when a row is tapped. Refresh resets the page counter to 1, and load-more advances it.
 * Both paths call loadActivities, whose response either replaces the adapter data (page 1) or
 * appends to it (later pages). The adapter and refresh layout are created in onViewCreated, and
 * the first fetch waits until the fragment is both visible and past that point.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.selectedevents.SelectEventsLongActivity;
import com.lanvonia.lanvonia.wake.selectedevents.SelectedEventsCanyuActivity;
import com.lanvonia.lanvonia.wake.selectedevents.SelectedEventsApi;
import com.lanvonia.lanvonia.wake.selectedevents.SelectedEventsDetailActivity;
import com.lanvonia.lanvonia.wake.selectedevents.SelectedListAdapter;
import com.lanvonia.lanvonia.wake.selectedevents.bean.SelectedListBean;
import com.lanvonia.lanvonia.wake.selectedevents.bean.WActInfoVOSBean;

import java.util.List;

public class ActivityFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    public static final String TAG = "ActivityFragment";
    @BindView(R.id.recycler_selected)
    RecyclerView recyclerSelected;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    /**
     * One-based page requested next; onRefresh resets it, onLoadMoreRequested increments it, and a
     * failed load of page 2 or later rolls it back.
     */
    private int pageIndex = 1;
    private SelectedListAdapter adapter;

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared only after the views are bound and initViews has built the adapter, so
        // setUserVisibleHint can then reach adapter and swipeLayout.
        isFirstExcute = false;
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fetch starts on becoming visible and only when the list is still empty, so switching
        // back to a filled tab does not reload it.
        if (!isVisibleToUser) return;
        if (isFirstExcute) return;
        if (ListUtils.isEmpty(adapter.getData())) {
            swipeLayout.setRefreshing(true);
            loadActivities();
        }
    }

    /**
     * Must run after ButterKnife.bind in onCreateView, since it uses the bound views; the adapter
     * also drives load-more from the RecyclerView's scrolling.
     */
    private void initViews() {
        RefreshLayoutHelper.setup(getActivity(), swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        adapter = new SelectedListAdapter(R.layout.layout_selected_events_list_item);
        recyclerSelected.addItemDecoration(new LinearSpaceItemDecoration(1, 10));
        recyclerSelected.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerSelected.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerSelected);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter argument is ignored in favour of the field, which is the only adapter these
        // listeners are registered on.
        WActInfoVOSBean activity = this.adapter.getItem(position);

        // A nonzero turntable id takes priority over join status; with no turntable, join status 0
        // opens the detail screen and any other value opens the participation screen.
        if (activity.getTurntableId() != 0) {
            SelectEventsLongActivity.start(getActivity(), activity.getId());
        } else {
            if (activity.getJoinStatus() == 0) {
                //未参与
                SelectedEventsDetailActivity.start(getActivity(), activity.getId());
            } else {
                SelectedEventsCanyuActivity.start(getActivity(), activity.getId());
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadActivities();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadActivities();
    }

    /**
     * The page sent is whatever pageIndex holds at call time, so callers adjust the counter before
     * calling.
     */
    private void loadActivities() {
        SelectedEventsApi.loadEventList(pageIndex, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseObjStr) {
                handleActivitiesResponse(responseObjStr);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Undoes the increment from onLoadMoreRequested so a retry asks for the same page;
                // for example, a failed page 3 resets the counter to 2, and the next load-more
                // asks for 3 again.
                if (pageIndex > 1) pageIndex--;
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }

    private void handleActivitiesResponse(String responseObjStr) {
        swipeLayout.setRefreshing(false);

        SelectedListBean bean = GsonHolder.GSON.fromJson(responseObjStr, SelectedListBean.class);
        List<WActInfoVOSBean> wActInfoVOS = bean.getWActInfoVOS();
        // On page 1, an empty or null list shows a toast but leaves the existing rows in place
        // rather than clearing them.
        if (pageIndex == 1) {
            if (wActInfoVOS != null && wActInfoVOS.size() > 0) {
                adapter.setNewData(wActInfoVOS);
            } else {
                ToastUtils.show("暂无更多活动信息，敬请期待");
            }
        } else {
            if (wActInfoVOS != null && wActInfoVOS.size() > 0) {
                adapter.addData(wActInfoVOS);
            } else {
                ToastUtils.show("没有更多了");
            }
        }

        swipeLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        // The server's hasMore flag decides whether scrolling to the end triggers another
        // onLoadMoreRequested.
        adapter.setEnableLoadMore(bean.hasMore());
    }

}
