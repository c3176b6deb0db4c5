/*
 * Lists gifts that can be exchanged for energy value, loads them page by page through
 * EnergyExchangeLoader, and lets the user exchange one. Tapping a child view in a row saves that
 * item and opens a confirmation dialog. The dialog's onCancel2 callback then shows a loading
 * indicator and asks the loader to exchange the saved item's id and energy value. Refresh reloads
 * the first page, scrolling to the end loads the next, and showList merges each page into the
 * adapter; the right title-bar text opens the exchange records.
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
import com.lanvonia.lanvonia.bean.taskCenter.EnergyExchangeItem;
import com.lanvonia.lanvonia.bean.taskCenter.EnergyExchangeList;
import com.lanvonia.lanvonia.dialog.BookCancelDialog;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.taskcenter.adapter.EnergyExchangeAdapter;
import com.lanvonia.lanvonia.wake.taskcenter.presenter.EnergyExchangeLoader;

/**
 * 能量值兑换界面
 */
public class EnergyExchangeAct extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener, BookCancelDialog.ButtonListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.energyRecycle)
    RecyclerView energyRecycle;
    @BindView(R.id.refresh)
    MyRefreshLayout refresh;
    @BindView(R.id.right_text)
    TextView rightText;

    /**
     * Created in initViews with this activity and the refresh layout; every page load and exchange
     * request goes through it.
     */
    private EnergyExchangeLoader loader;
    private EnergyExchangeAdapter adapter;
    private View emptyView;
    /**
     * Set on each row child click and read later in onCancel2, since the dialog callback has no
     * other way to know which gift was tapped.
     */
    private EnergyExchangeItem selectedItem;

    public static void start(Context context) {
        Intent intent = new Intent(context, EnergyExchangeAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_exchange);
        ButterKnife.bind(this);
        setStatusBarMargin(topLayout);
        initStatusBar();

        initViews();

        // The adapter is built here, after initViews has created the loader and before the first
        // page is requested.
        initUploadManager();
        // Unlike the energy detail screen, this screen does not switch the refresh spinner on
        // before its first load.
        loader.loadFirstPage();
    }

    private void initViews() {
        title.setText("兑换");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("兑换记录");

        loader = new EnergyExchangeLoader(this, refresh);
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);

        emptyView = LayoutInflater.from(this).inflate(R.layout.booked_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_tips)).setText("暂无礼物兑换哦^_^");
    }

    private void initUploadManager() {
        adapter = new EnergyExchangeAdapter();
        energyRecycle.setLayoutManager(new LinearLayoutManager(this));
        energyRecycle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, energyRecycle);
        // Only clicks on child views inside a row reach onItemChildClick; a tap on the row itself
        // opens no dialog.
        adapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.left_button, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_text:
                //兑换记录
                ExchangeRecordAct.start(this);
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
        // The tap is ignored whenever isClickAllowed() returns false.
        if (!isClickAllowed()) {
            return;
        }

        // The item is looked up through the field adapter, not the method parameter of the same
        // name.
        selectedItem = (EnergyExchangeItem) this.adapter.getItem(position);
        BookCancelDialog dialog = BookCancelDialog.create(this);
        dialog.show();
        // The dialog is shown first, and its title, tip, button texts and listener are set on it
        // after that.
        dialog.setTitle("兑换提示").setTip("你正在使用能量值兑换礼品，确认兑换?");
        dialog.setButtonTexts("确认兑换", "取消");
        dialog.setListener(this);
    }

    @Override
    public void onCancel2() {
        // The loading indicator goes up before the request. The exchange is started from
        // onCancel2, while onConfirm2 has an empty body.
        showCancelableLoading();
        loader.exchange(selectedItem.id, selectedItem.energyValue);
    }

    @Override
    public void onConfirm2() {

    }

    public void showList(EnergyExchangeList data) {
        if (data.isFirstPage()) {
            adapter.setNewData(data.wEnergyProduct2s);
            if (ListUtils.isEmpty(data.wEnergyProduct2s)) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            // An empty later page adds nothing, but load-more is still completed and re-evaluated
            // below.
            if (!ListUtils.isEmpty(data.wEnergyProduct2s))
                adapter.addData(data.wEnergyProduct2s);
        }
        adapter.loadMoreComplete();
        // Load-more stays enabled only while hasMore() reports further pages.
        adapter.setEnableLoadMore(data.hasMore());
    }
}
