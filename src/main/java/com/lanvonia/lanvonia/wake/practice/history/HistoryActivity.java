/*
 * Shows the user's practice history: a header with day, week, month and total tabs driven by a
 * HistoryTable, and a list of history rows below it. onCreate builds the header, then the adapter,
 * then pull-to-refresh; it then shows an empty table's day sheet and posts a signed request. Each
 * success rebuilds historyTable from the JSON and replays the selected tab, so the header and list
 * show the new data. historyTable is shared by tab switching, the calendar dialog and the share
 * screen. Row taps open detail screens, a row's child view opens punch-card sharing, and scrolling
 * fades the top bar.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.socialize.UMShareAPI;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.lesson.PracticeHistoryBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.dialog.CalendarDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.history.entity.HistoryTable;
import com.lanvonia.lanvonia.wake.practice.history.entity.SheetItem;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.HealthManageDetailActivity;

import java.util.List;

/**
 * 练习历史
 */
public class HistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private HistoryHeader header;
    private PracticeHistoryAdapter adapter;
    /**
     * Starts empty so that taps and the share button before the first load read a table, not null;
     * both loadInitialData and each successful fetch replace it.
     */
    private HistoryTable historyTable = new HistoryTable();
    private CalendarDialog calendarDialog;
    /**
     * Kept as a field so fetchHistory can call it directly to redraw the selected tab after new
     * data arrives.
     */
    private OnTabSelectListener tabListener; //tab点击listener


    @BindView(R.id.left_button)
    ImageButton leftButton; //左边返回按钮
    @BindView(R.id.tv_record_month)
    TextView tvRecordMonth; //顶部修炼月记录
    @BindView(R.id.right_button)
    ImageButton rightButton; //右边分享按钮
    @BindView(R.id.top_layout)
    RelativeLayout topLayout; //头部布局
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initData();
        // Must run after initData, because it uses the header built in setupHeader.
        loadInitialData();

    }

    private void initData() {
        // The header must exist before initViews, which adds header.headerView to the adapter; the
        // sheet listener set here only touches adapter later, when a sheet is chosen.
        setupHeader();
        initViews();
        setupRefresh();
    }

    private void setupRefresh() {
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refetches the whole history; onAfter stops the spinner whether the
                // request succeeds or fails.
                fetchHistory();
            }
        });
    }

    /**
     * 初始化header
     */
    private void setupHeader() {
        header = new HistoryHeader(this);
        tabListener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showSheet(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        };
        header.setTabListener(tabListener);
        header.setSheetListener(new HistoryHeader.SheetSelectionListener() {
            @Override
            public void onSheetSelected(int currentMode, List<PracticeHistoryBean> historyList) {
                adapter.setDataWithMode(currentMode, historyList);
            }
        });
    }

    /**
     * 展示sheet
     */
    private void showSheet(int tabIndex) {
        // Tabs 0–2 hand a whole sheet to the header, which then reports the rows back through the
        // sheet listener. The total tab instead fills the list itself from the first item of the
        // total sheet.
        switch (tabIndex) {
            case 0: //日
                header.setSheet(historyTable.getDaySheet());
                break;
            case 1: //周
                header.setSheet(historyTable.getWeekSheet());
                break;
            case 2: //月
                header.setSheet(historyTable.getMonthSheet());
                break;
            case 3: //累计
                List<SheetItem> sheetItemList = historyTable.getTotalSheet().getSheetItemList();
                // Assumes the total sheet holds at least one item; an empty list here throws.
                SheetItem sheetItem = sheetItemList.get(0);
                //重置state
                header.showDateRange("", (int)UserSession.getInstance().getUserAccountDetail().ud_practiced_amount);
                // Mode 4 is passed directly for the total view, bypassing the header's sheet
                // listener used by the other tabs.
                adapter.setDataWithMode(4, sheetItem.getHistoryList());
                break;
        }
    }


    private void initViews() {
        adapter = new PracticeHistoryAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.addHeaderView(header.headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setupScrollListener();
    }


    /**
     * 列表item点击事件(根据type进入)
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list has a header view; getItem is given the position as the adapter reports it, and
        // a null item is ignored.
        PracticeHistoryBean item = this.adapter.getItem(position);
        if (item == null) return;

        // Types 0 and 2 open a lesson by category and type 3 opens a health-management detail by
        // parent_id; any other type does nothing.
        if (item.type == 0 || item.type == 2) { //课程
            openLessonDetail(item);
        } else if (item.type == 3) { //健康管理详情
            HealthManageDetailActivity.start(this, item.parent_id);
        }
    }

    /**
     * 打卡分享
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Blocks repeated taps so that fast double taps do not start two share requests.
        if (!isClickAllowed()) return;
        PracticeHistoryBean item = this.adapter.getItem(position);
        if (item == null) return;
        sharePunchCard(item);
    }

    /**
     * 根据lesson_category打开相应课程详情
     */
    private void openLessonDetail(PracticeHistoryBean bean) {
        // Category 2 goes to meditation, 0 to the basic detail with the id as a String, 3 to the
        // comprehensive detail, and 4 to the plan router. Other categories are ignored.
        switch (bean.lesson_category) {
            case 2: //冥想
                MeditationDetailActivity.start(this, bean.lesson_id);
                break;
            case 0:
                BasicBDetailActivity.start(this, String.valueOf(bean.lesson_id));
                break;
            case 3: //综合课
                ComprehensiveALessonDetailAct.start(this, bean.lesson_id);
                break;
            case 4:
                PlanDetailRouterActivity.launch(this, bean.lesson_id);
                break;
        }
    }


    /**
     * 默认展示单日
     */
    private void loadInitialData() {
        // The no-argument build gives an initial table, so the header shows a day sheet while the
        // request is in flight.
        historyTable = HistoryTableBuilder.buildHistoryTable();
        header.setSheet(historyTable.getDaySheet());
        // A loading dialog the user cannot dismiss covers the first load; both callbacks below
        // close it.
        showLoadingNoCancel();
        fetchHistory();
    }

    /**
     * 分享
     */
    @OnClick(R.id.right_button)
    public void showShareDialog(View view) {
        // Passes the table as it is at tap time, so sharing before the first response sends the
        // initial table.
        HistoryShareAct2.start(this, historyTable);
    }

    @OnClick(R.id.left_button)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * 弹日历
     */
    @OnClick(R.id.left_button_calendar)
    public void onShowCalendarClick(View view) {
        // The dialog is built once, on the first tap, from the table current then; later taps
        // reuse that same instance.
        if (calendarDialog == null) calendarDialog = new CalendarDialog(this, historyTable);
        calendarDialog.show();
    }


    /**
     * 从网络获取历史纪录
     */
    private void fetchHistory() {
        // The common parameters are signed and encoded into the POST body; fetchHistory sends no
        // other parameters.
        String encodedBody = RequestParams.encodeSignedBody(RequestParams.commonParams());

        HttpClient.post()
                .url(ApiEndpoints2.getUserPracticeHistoryUrl)
                .content(encodedBody)
                .build().execute(new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                // Replaces the shared table with one parsed from the response; the header is not
                // updated until the tab replay below.
                historyTable = HistoryTableBuilder.buildHistoryTable(data);
                //tab选中状态需要更新
                if (tabListener != null) tabListener.onTabSelect(header.getSelectedIndex());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter runs after either outcome, so the loading dialog and pull spinner are
                // cleared for success and failure alike.
                dismissLoading();
                refresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
            }
        });

    }


    /**
     * 分享打卡
     */
    private void sharePunchCard(final PracticeHistoryBean item) {
        // This loading dialog can be cancelled by the user; both callbacks dismiss it.
        showCancelableLoading();
        PracticeApi.fetchPracticeRecord(HistoryActivity.this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                dismissLoading();
                // The share screen gets the tapped row plus the parsed practice record.
                DKBean shareRes = GsonHolder.GSON.fromJson(data, DKBean.class);
                HistoryPunchCardShareAct.start(HistoryActivity.this, item, shareRes);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so that results returning from
        // third-party share apps reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 滚动监听
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {

            @Override
            public void onScrollEnd() {
                // When scrolling stops, the bar becomes fully opaque whatever the offset.
                topLayout.getBackground().mutate().setAlpha(255);
            }

            @Override
            public void onScrollChanged(int yDiff) {
                if (yDiff > 0) {
                    // mutate() gives this view its own copy of the drawable's state, so changing
                    // alpha does not change other views that share the same background resource.
                    topLayout.getBackground().mutate().setAlpha(0);
                } else {
                    //按滑动距离渐变头部背景透明度
                    int scrollHeight = DisplayUtil.dp2px2(75);
                    int curHeight = Math.abs(yDiff);
                    if (curHeight <= scrollHeight) {
                        float rate = (float) curHeight / scrollHeight;
                        topLayout.getBackground().mutate().setAlpha((int) (255 * rate));
                    } else {
                        topLayout.getBackground().mutate().setAlpha(255);
                    }
                }
            }
        });
    }

}
