/*
 * Shows the user's exchange records in a paged list loaded by ExchangeRecordLoader, and acts on a
 * tapped row according to its type. Type 1 opens address entry for a result, and type 2 asks the
 * loader to redeem the item together with its row position. An OK result for request 1314 sets
 * status 1 on the row saved in pendingPosition and redraws it; markItemRedeemed does the same for
 * a position given by its caller. Type 3 opens the item's link and type 4 opens a usage-detail
 * screen.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.taskCenter.ExchangeRecordItem;
import com.lanvonia.lanvonia.bean.taskCenter.ExchangeRecordList;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.taskcenter.adapter.ExchangeRecordAdapter;
import com.lanvonia.lanvonia.wake.taskcenter.presenter.ExchangeRecordLoader;

/**
 * 兑换记录 详情
 */
public class ExchangeRecordAct extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.energyRecycle)
    RecyclerView energyRecycle;
    @BindView(R.id.refresh)
    MyRefreshLayout refresh;

    private ExchangeRecordLoader loader;
    private ExchangeRecordAdapter adapter;
    private View emptyView;
    /**
     * Saved on every child click, whatever the item's type, and read in onActivityResult to find
     * the row to update.
     */
    private int pendingPosition;//需要操作的 position

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeRecordAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        setStatusBarMargin(topLayout);
        initStatusBar();

        initViews();

        initRecycler();
        // The spinner is not switched on by hand before this first load.
        loader.loadFirstPage();
    }

    private void initViews() {
        title.setText("兑换记录");

        loader = new ExchangeRecordLoader(this, refresh);
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);

        emptyView = LayoutInflater.from(this).inflate(R.layout.booked_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_tips)).setText("暂无兑换记录哦^_^");
    }

    private void initRecycler() {
        adapter = new ExchangeRecordAdapter();
        energyRecycle.setLayoutManager(new LinearLayoutManager(this));
        energyRecycle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, energyRecycle);
        // Only child views inside a row trigger onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }

    @OnClick(R.id.left_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loader.loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        loader.loadNextPage();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tap is ignored whenever isClickAllowed() returns false, before any position is
        // saved.
        if (!isClickAllowed()) {
            return;
        }

        this.pendingPosition = position;

        ExchangeRecordItem item = (ExchangeRecordItem) this.adapter.getItem(position);
        // Types outside 1 to 4 fall through and do nothing.
        if (item.type == 1) {
            // Passes the record id and 1 to WriteAddressAct.startForResultWithType; the outcome
            // comes back through onActivityResult.
            WriteAddressAct.startForResultWithType(this, item.id, 1);
        } else if (item.type == 2) {
            // The row position is sent along with the id, so that row can be updated by position
            // afterwards.
            loader.redeem(item.id, position);
        } else if (item.type == 3) {
            // Links with busType 2 open in OutLinkActivity, and any other busType goes through
            // WindowUtils.openLink.
            if (item.busType == 2) {
                OutLinkActivity.openUrl(this, item.linkUrl);
            } else {
                WindowUtils.openLink(this, item.linkUrl);
            }
        } else if (item.type == 4) {
            PrizedUseDetailAct.startForEnergy(this, item);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1314 marks the row; a cancelled result or any other
        // request leaves it unchanged.
        if (requestCode == 1314 && resultCode == RESULT_OK) {
            ExchangeRecordItem item = (ExchangeRecordItem) adapter.getItem(pendingPosition);
            // Changes the adapter's own item in place, then notifyItemChanged redraws that single
            // row instead of rebinding the whole list.
            item.status = 1;
            adapter.notifyItemChanged(pendingPosition);
        }
    }

    /**
     * Applies the same update as onActivityResult for a position the caller supplies. For example,
     * position 3 sets item 3's status to 1 and redraws row 3.
     */
    public void markItemRedeemed(int position) {
        ExchangeRecordItem item = (ExchangeRecordItem) adapter.getItem(position);
        item.status = 1;
        adapter.notifyItemChanged(position);
    }

    public void showList(ExchangeRecordList data) {
        if (data.isFirstPage()) {
            adapter.setNewData(data.wEnergyProduct2Users);
            if (ListUtils.isEmpty(data.wEnergyProduct2Users)) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            // An empty later page appends nothing, but the load-more state is still updated.
            if (!ListUtils.isEmpty(data.wEnergyProduct2Users))
                adapter.addData(data.wEnergyProduct2Users);
        }
        adapter.loadMoreComplete();
        // Further loads stay enabled only while hasMore() is true.
        adapter.setEnableLoadMore(data.hasMore());
    }
}
