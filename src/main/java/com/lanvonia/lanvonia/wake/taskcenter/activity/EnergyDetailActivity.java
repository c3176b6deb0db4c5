/*
 * Shows the user's energy-value history: the header shows the total passed in at launch, and a
 * paged list below it is filled through EnergyDetailLoader. Pull-to-refresh, tab changes and
 * scrolling to the end each ask the loader for a page. showList applies a page to the adapter,
 * replacing the rows on a first page and appending them otherwise. The loader's type follows the
 * selected tab, and pull-to-refresh is enabled only while the app bar is fully expanded.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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
import com.lanvonia.lanvonia.bean.taskCenter.EnergyValueDetailList;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.taskcenter.adapter.EnergyDetailAdapter;
import com.lanvonia.lanvonia.wake.taskcenter.presenter.EnergyDetailLoader;

public class EnergyDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener, MyMagicIndicator.OnTabSelectedListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.tv_energy_value)
    TextView tvEnergyValue;
    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.energyRecycle)
    RecyclerView energyRecycle;
    @BindView(R.id.refresh)
    MyRefreshLayout refresh;

    /**
     * Read once from the launch extra in initViews and only displayed; nothing here changes it
     * afterwards.
     */
    private int totalEnergyValue;
    private EnergyDetailLoader loader;
    private EnergyDetailAdapter adapter;
    private View emptyView;

    /**
     * The total travels as the "totalEnergyValue" int extra, which initViews reads back with a
     * default of 0 when it is absent.
     */
    public static void start(Context context, int totalEnergyValue) {
        Intent intent = new Intent(context, EnergyDetailActivity.class);
        intent.putExtra("totalEnergyValue", totalEnergyValue);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_detail);
        ButterKnife.bind(this);
        setStatusBarMargin(topLayout);
        initStatusBar();

        initViews();
        initRecycler();

        // The spinner is switched on by hand for the initial load, because no pull gesture started
        // it.
        refresh.setRefreshing(true);
        loader.loadFirstPage();
    }

    private void initViews() {
        title.setText("能量值明细");
        totalEnergyValue = getIntent().getIntExtra("totalEnergyValue", 0);
        tvEnergyValue.setText(String.valueOf(totalEnergyValue));

        // The loader is created here and is given this activity and the refresh layout, so
        // initViews must run before any loadFirstPage or loadNextPage call.
        loader = new EnergyDetailLoader(this, refresh);
        appbarLayout.addOnOffsetChangedListener(this);
        magicIndicator.setOnTabSelectedListener(this);

        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);

        // Inflated without a parent and attached to the adapter only when a first page comes back
        // empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.booked_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_tips)).setText("暂无能量值明细哦^_^");
    }

    private void initRecycler() {
        adapter = new EnergyDetailAdapter();
        energyRecycle.setLayoutManager(new LinearLayoutManager(this));
        energyRecycle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, energyRecycle);
    }

    @Override
    public void onRefresh() {
        loader.loadFirstPage();
    }

    @OnClick(R.id.left_button)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        loader.loadNextPage();
    }

    /**
     * The old rows are cleared and the list jumps to the top before loading, so rows from the
     * previous tab are not mixed with the new one. Types are one-based: tab 0 sets type 1, and tab
     * 2 sets type 3.
     */
    @Override
    public void onTabSelected(String title, int position) {
        energyRecycle.scrollToPosition(0);
        adapter.setNewData(null);
        loader.setType(position + 1);
        loader.loadFirstPage();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative offsets as it collapses, so a
        // 120px collapse gives -120 and disables refresh. A pull is then taken as scrolling rather
        // than as a refresh.
        if (verticalOffset >= 0) {
            refresh.setEnabled(true);
        } else {
            refresh.setEnabled(false);
        }
    }

    public void showList(EnergyValueDetailList data) {
        if (data.isFirstPage()) {
            adapter.setNewData(data.getEnergyUserLogVOS);
            if (ListUtils.isEmpty(data.getEnergyUserLogVOS)) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            // An empty later page adds nothing, but the load-more state below is still reset.
            if (!ListUtils.isEmpty(data.getEnergyUserLogVOS))
                adapter.addData(data.getEnergyUserLogVOS);
        }
        // This ends the current load-more, and load-more stays on only while hasMore() is true, so
        // the last page stops further requests.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(data.hasMore());
    }
}
