/*
 * Shows a paged, pull-to-refresh list of selected events and opens one of three screens when a row
 * is tapped. onCreate binds the views, wires the adapter and listeners, shows the spinner and
 * loads page 1. Pull-to-refresh resets the page to 1, and load-more advances it; both then call
 * loadData. On success the JSON goes to handleListResponse, and on failure the advance is undone.
 * The page field is the shared state: it chooses what is requested and whether results replace or
 * extend the list.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.selectedevents.bean.SelectedListBean;
import com.lanvonia.lanvonia.wake.selectedevents.bean.WActInfoVOSBean;

import java.util.List;

public class SelectedEventsListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycler_selected)
    RecyclerView recyclerSelected;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;

    private SelectedListAdapter adapter;
    /**
     * Page counter starting at 1; it is changed before loadData runs, so loadData always sends the
     * page being asked for.
     */
    private int page = 1;

    /**
     * Opens the list with a plain intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectedEventsListActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_events_list);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initViews();
        // The spinner is turned on by hand for the first load, since only the user's pull triggers
        // onRefresh.
        swipeLayout.setRefreshing(true);
        loadData();
    }

    private void initViews() {
        // Clicks on the back button go to onClick below.
        leftButton.setOnClickListener(this);
        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        adapter = new SelectedListAdapter(R.layout.layout_selected_events_list_item);
        recyclerSelected.setLayoutManager(new LinearLayoutManager(this));
        // Adds a spacing of 15 between rows of the vertical list.
        recyclerSelected.addItemDecoration(new LinearSpaceItemDecoration(LinearLayoutManager.VERTICAL, 15));
        recyclerSelected.setAdapter(adapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end.
        adapter.setOnLoadMoreListener(this, recyclerSelected);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so the typed field is used to get the row's
        // bean.
        WActInfoVOSBean wActInfoVOSBean = this.adapter.getItem(position);
        // A non-zero turntableId wins over joinStatus. For example, turntableId 4 with joinStatus
        // 0 still opens SelectEventsLongActivity.
        if (wActInfoVOSBean.getTurntableId() != 0) {
            SelectEventsLongActivity.start(this, wActInfoVOSBean.getId());
            return;
        }
        // joinStatus 0 opens the detail screen, and any other value opens the Canyu screen.
        if (wActInfoVOSBean.getJoinStatus() == 0) {
            SelectedEventsDetailActivity.start(this, wActInfoVOSBean.getId());
        } else {
            SelectedEventsCanyuActivity.start(this, wActInfoVOSBean.getId());
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes handleListResponse replace the list rather than append to it.
        page = 1;
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Going from page 2 to 3 here makes loadData request page 3.
        page++;
        loadData();
    }

    private void loadData() {
        SelectedEventsApi.loadEventList(page, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                handleListResponse(data);
            }

            @Override
            public void onError(Exception e) {
                // Clears both progress indicators so the list can be pulled or scrolled again.
                super.onError(e);
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // Undoes the load-more step so a retry asks for the same page again, for example 3
                // back to 2. Page 1 is left alone so it never drops to 0.
                if (page > 1) page--;
            }
        });

    }

    private void handleListResponse(String data) {
        swipeLayout.setRefreshing(false);
        // The response JSON is parsed with the shared Gson instance into the paged list bean.
        SelectedListBean listBean = GsonHolder.GSON.fromJson(data, SelectedListBean.class);
        List<WActInfoVOSBean> wActInfoVOS = listBean.getWActInfoVOS();
        // On page 1 a non-empty result replaces the whole list. An empty one only shows a toast
        // and leaves the current rows in place.
        if (page == 1) {
            if (wActInfoVOS != null && wActInfoVOS.size() > 0) {
                adapter.setNewData(wActInfoVOS);
            } else {
                ToastUtils.show("暂无更多活动信息，敬请期待");
            }
        } else {
            // Later pages are added to the end of the list.
            if (wActInfoVOS != null && wActInfoVOS.size() > 0) {
                adapter.addData(wActInfoVOS);
            } else {
                ToastUtils.show("没有更多了");
            }
        }
        swipeLayout.setRefreshing(false);
        // Ends the load-more footer, then enables load-more only while the response reports more
        // pages, so scrolling past the last page sends no further requests.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(listBean.hasMore());
    }
}
