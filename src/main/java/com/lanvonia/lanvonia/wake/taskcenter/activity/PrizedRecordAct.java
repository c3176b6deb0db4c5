/*
 * Shows a paged list of turntable prize records and lets the user act on each one. onCreate binds
 * views, builds the presenter and refresh wiring in initViews, attaches the adapter, then requests
 * the first page. Pull-to-refresh and scroll-to-end go back to the presenter, and showRecords
 * merges each page into the adapter. A row's child click is routed by prize type. A row becomes
 * status 2 through markItemUsed or through an OK result from the address screen, and only that row
 * is redrawn.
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
import com.lanvonia.lanvonia.bean.taskCenter.PrizedRecordItem;
import com.lanvonia.lanvonia.bean.taskCenter.PrizedRecordList;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.taskcenter.presenter.PrizedRecordPresenter;
import com.lanvonia.lanvonia.wake.taskcenter.adapter.PrizedRecordAdapter;

public class PrizedRecordAct extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.energyRecycle)
    RecyclerView energyRecycle;
    @BindView(R.id.refresh)
    MyRefreshLayout refresh;
    private PrizedRecordPresenter presenter;
    private PrizedRecordAdapter adapter;
    public int turntableId;
    private View emptyView;
    /**
     * Remembers which row launched WriteAddressAct so onActivityResult can update it; a later
     * click overwrites it.
     */
    private int clickedPosition;

    public static void startPrizedRecord(Context context, int turntableId) {
        Intent intent = new Intent(context, PrizedRecordAct.class);
        // Read back in initViews with a default of 0 when the extra is missing.
        intent.putExtra("turntableId", turntableId);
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
        // Must follow initViews, which creates the presenter; calling it earlier would hit a null
        // presenter.
        presenter.loadFirstPage();
    }

    private void initViews() {
        title.setText("中奖记录");
        presenter = new PrizedRecordPresenter(this, refresh);
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);
        // Inflated without a parent and attached only when the first page comes back empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.booked_empty, null);
        TextView hintView = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
        hintView.setText("暂无中奖记录哦^_^");
        turntableId = getIntent().getIntExtra("turntableId", 0);
    }

    private void initRecycler() {
        adapter = new PrizedRecordAdapter();
        energyRecycle.setLayoutManager(new LinearLayoutManager(this));
        energyRecycle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, energyRecycle);
        adapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.left_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Returns early when BaseActivity's isClickAllowed refuses the click.
        if (!isClickAllowed()) {
            return;
        }
        clickedPosition = position;
        PrizedRecordItem item = (PrizedRecordItem) this.adapter.getItem(position);
        // Type 2 opens the address form for a result, type 1 claims through the presenter and
        // passes the position so the row can be updated, type 3 opens linkUrl, and type 4 shows
        // usage details. Any other type does nothing.
        if (item.turntablePrizeType == 2) {
            WriteAddressAct.startForResult(this, item.id);
        } else if (item.turntablePrizeType == 1) {
            presenter.claimPrize(item.id, position);
        } else if (item.turntablePrizeType == 3) {
            // For type 3, busType 2 opens the link in OutLinkActivity and every other busType goes
            // through WindowUtils.jumpByUrl.
            if (item.busType == 2) {
                OutLinkActivity.openUrl(this, item.linkUrl);
            } else {
                WindowUtils.jumpByUrl(this, item.linkUrl);
            }
        } else if (item.turntablePrizeType == 4) {
            PrizedUseDetailAct.startForPrize(this, item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1314 with RESULT_OK counts. The row at clickedPosition is then set to
        // status 2 and redrawn alone.
        if (requestCode == 1314 && resultCode == RESULT_OK) {
            ((PrizedRecordItem) adapter.getItem(clickedPosition)).status = 2;
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Same status change as the address result, for a position supplied by the caller; the
     * position must be a valid adapter index.
     */
    public void markItemUsed(int position) {
        ((PrizedRecordItem) adapter.getItem(position)).status = 2;
        adapter.notifyItemChanged(position);
    }

    /**
     * The first page replaces all data, and later pages append. For example, an empty first page
     * with hasMore false shows emptyView and turns load-more off.
     */
    public void showRecords(PrizedRecordList recordList) {
        if (recordList.isFirstPage()) {
            adapter.setNewData(recordList.resultVOS);
            if (ListUtils.isEmpty(recordList.resultVOS)) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            // An empty later page adds nothing but still falls through to end the load-more state.
            if (!ListUtils.isEmpty(recordList.resultVOS)) {
                adapter.addData(recordList.resultVOS);
            }
        }
        // Runs on every page so the loading footer always stops, and hasMore decides whether
        // scrolling can request another page.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(recordList.hasMore());
    }
}
