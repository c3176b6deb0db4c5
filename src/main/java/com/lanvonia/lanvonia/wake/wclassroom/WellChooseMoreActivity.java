/*
 * Shows a paged, pull-to-refresh list of lessons for one category and opens a detail screen for
 * the tapped lesson. The caller passes a title, a type and a category id through start(), and
 * onCreate reads them before building the header and the list. Every onResume reloads page 1.
 * loadData fetches one page through LessonApi: a first page replaces the adapter data and later
 * pages are appended, while currentPage and the load-more switch follow each response. Scrolling
 * fades the fixed top bar in and out.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.LessonApi;
import com.lanvonia.lanvonia.net.callback.JsonCallback;
import com.lanvonia.lanvonia.utils.DensityUtils;
import com.lanvonia.lanvonia.utils.FastClickUtil;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.WellChooseMoreAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;

/**
 * 精选：查看更多
 */
public class WellChooseMoreActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String PAGE_NAME = "AllNewLessonsActivity";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;

    /**
     * Rows requested per page. currentPage starts at 1 and only moves when a page loads
     * successfully, so onLoadMoreRequested asks for the page after the last one received.
     */
    private int pageSize = 10;
    private int currentPage = 1;
    private int nameType;
    private String categoryId;
    private WellChooseMoreAdapter adapter;
    private SubjectDetailResp subjectDetail;
    private String pageName;
    private View headerView;
    private ImageView headerLeftBtn;
    private TextView headerTitleTx;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;

    /**
     * These extra keys must match the ones read in readIntentExtras. nameType and categoryId are
     * forwarded unchanged to every page request.
     */
    public static void start(Context context, String data,int nameType,String categoryId) {
        Intent intent = new Intent(context, WellChooseMoreActivity.class);
        intent.putExtra("name", data);
        intent.putExtra("nameType", nameType);
        intent.putExtra("categoryId",categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_new_lessons);
        ButterKnife.bind(this);
        readIntentExtras();
        // Must run before initViews, which adds headerView to the adapter. pageName must already
        // be read here so both titles get it.
        initHeader();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just the first, so coming back from a detail
        // screen refetches page 1 and replaces the list.
        loadData(1);
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        pageName = getIntent().getStringExtra("name");
        // Falls back to -1 when the extra is absent, and that value is still sent to the API as it
        // is.
        nameType = getIntent().getIntExtra("nameType",-1);
        categoryId = getIntent().getStringExtra("categoryId");
    }

    private void initHeader() {
        // Inflated without a parent and later added as the adapter's header, so it scrolls with
        // the list. Its back button and title mirror the fixed top bar.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        headerLeftBtn = (ImageView) headerView.findViewById(R.id.left_btn);
        headerTitleTx = (TextView) headerView.findViewById(R.id.title_tx);
        headerTitleTx.setText(pageName);
        headerLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initViews() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(pageName);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RefreshUtils.initRefreshLayout(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });
        adapter = new WellChooseMoreAdapter(R.layout.item_wellchoose_more);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(this);
        // Load-more calls onLoadMoreRequested. It is switched on or off after each successful page
        // according to hasMore().
        adapter.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        initScrollListener();
    }


    private void initScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {

            @Override
            public void onScrollReset() {
                topLayout.setAlpha(1.0F);
            }

            @Override
            public void onScrollDistance(int dy) {
                // A positive dy hides the bar completely. Otherwise its opacity grows with the
                // distance up to 75dp. For example, if 75dp is 150 px, a dy of -60 gives alpha
                // 0.4, and anything beyond -150 gives full opacity.
                if (dy > 0) {
                    topLayout.setAlpha(0.0F);
                    return;
                }
                int scrollDis = Math.abs(dy);
                int topHeight = DensityUtils.dp2px(75);
                if (scrollDis > topHeight) {
                    topLayout.setAlpha(1.0F);
                } else {
                    // fade the top bar in proportion to the scrolled distance
                    topLayout.setAlpha((float) scrollDis / topHeight * 1.0F);
                }
            }
        });
    }



        private void loadData(final int page) {
        LessonApi.getMoreLessons(PAGE_NAME, page, pageSize, nameType,categoryId,new JsonCallback() {
            @Override
            public void onAfter() {
                // Stops both the pull-to-refresh spinner and the load-more footer, so neither
                // stays spinning after a request ends.
                super.onAfter();
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            protected void onSuccess(String respResult) {
                // Recorded only on success, so after a failed page the next load-more retries the
                // same page number.
                WellChooseMoreActivity.this.currentPage = page;
                subjectDetail = gson.fromJson(respResult, SubjectDetailResp.class);
                if (subjectDetail != null) {
                    // The response, not the requested page number, decides whether its rows
                    // replace the list or are appended to it.
                    if (subjectDetail.isFirstPage()) {
                        adapter.setNewData(subjectDetail.rows);
                    } else {
                        adapter.addData(subjectDetail.rows);
                    }
                    // Turns off further load-more requests once the response reports no more rows.
                    adapter.setEnableLoadMore(subjectDetail.hasMore());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        LessonInfoBean info = (LessonInfoBean) adapter.getItem(position);
        // Categories 0, 2, 3 and 4 each open their own detail screen, and any other value,
        // including 1, is ignored. Only the plan case (4) is guarded against repeated fast taps.
        switch (info.lessonCategory) {
            case 0:
                BasicBDetailActivity.start(this,String.valueOf(info.id));
                return;
            case 2:
                MeditationDetailActivity.start(this, info.id);
                return;
            case 3:
                ComprehensiveALessonDetailActivity.start(this, info.id);
                return;
            case 4:
                if (FastClickUtil.isFastClick()){
                    return;
                }
                PlanDetailRouterActivity.start((Context) this, (long) info.id);
                return;
            default:
                return;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(currentPage + 1);
    }
}
