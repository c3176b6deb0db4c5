/*
 * Shows a paged list of lessons for one subject type passed in the launch intent, with
 * pull-to-refresh, load-more and a fading top bar. onCreate binds views, reads the type, builds
 * the header and the list, then loads page 1 with the spinner already showing. loadPage fetches a
 * page, records it as currentPage on success, and either replaces or appends rows depending on
 * whether the response says it is the first page. Load-more asks for the page after currentPage,
 * and tapping a row opens a detail screen chosen by the lesson's category number.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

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
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.WellChooseMoreAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectTypeBean;

/**
 * @description 精选更多页面
 */
public class WellChooseMoreActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Puts the subject type under the "typeBean" key, the same key readTypeExtra reads back.
     */
    public static void start(Context context, SubjectTypeBean typeBean) {
        Intent intent = new Intent(context, WellChooseMoreActivity.class);
        intent.putExtra("typeBean", typeBean);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private WellChooseMoreAdapter adapter;
    private SubjectTypeBean typeBean;
    /**
     * Changed only when a load succeeds, so a failed load-more asks again for the same next page.
     */
    private int currentPage = 1;//从第1页开始加载
    private ImageView backButton;
    private SubjectDetailResp detail;
    private TextView headerTitle;
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_new_lessons);
        ButterKnife.bind(this);
        setStatusBarMargin(refresh);
        setStatusBarMargin(topLayout);
        initStatusBar();
        // Must run before initHeader and initList, because both read typeBean.name.
        readTypeExtra();
        initHeader();
        initList();
        // The first load is not started by a pull, so the spinner is shown here; the error and
        // after callbacks of loadPage hide it.
        refresh.setRefreshing(true);
        loadPage(1);
    }

    /**
     * When the intent carries no "typeBean" extra, an empty SubjectTypeBean is used so the later
     * reads of its name have a bean to read.
     */
    private void readTypeExtra() {
        if (getIntent() == null) {
            return;
        }
        typeBean = (SubjectTypeBean) getIntent().getSerializableExtra("typeBean");
        if (typeBean == null) {
            typeBean = new SubjectTypeBean();
        }
    }

    private void initHeader() {
        // Inflated without a parent; initList adds it as the adapter's header, so this method has
        // to run before initList.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        backButton = headerView.findViewById(R.id.left_btn);
        headerTitle = headerView.findViewById(R.id.title_tx);
        headerTitle.setText(typeBean.name);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initList() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The subject name is shown both in this top bar and in the list header.
        title.setText(typeBean.name);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        RefreshLayoutHelper.setup(this, refresh);
        // Pull-to-refresh restarts paging from page 1.
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }
        });

        adapter = new WellChooseMoreAdapter(R.layout.item_wellchoose_more);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(this);
        // Load-more requests go to onLoadMoreRequested, which asks for currentPage + 1.
        adapter.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        initUploadManager();
    }

    /*指定效果用*/
    private void initUploadManager() {
        // Hides the top bar while scrolling up, and while scrolling down fades it in in proportion
        // to the scroll distance.
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onReachTop() {
                topLayout.setAlpha(1.0f);
            }

            @Override
            public void onScrolled(int dy) {
                if (dy > 0) {
                    //手指上滑
                    topLayout.setAlpha(0);
                } else {
                    int dis = Math.abs(dy);
                    // Worked example: if 75 dp comes to 150 px, a dy of -60 gives alpha 60 / 150 =
                    // 0.4, and any dy of -150 or beyond gives full opacity.
                    int limitDis = DisplayUtil.dp2px2(75);
                    //向下滑动
                    if (dis <= limitDis) {
                        //转换到透明度0.0f-1.0f
                        float alpha = ((float) dis / limitDis) * 1.0f;
                        topLayout.setAlpha(alpha);
                    } else {
                        topLayout.setAlpha(1.0f);
                    }
                }
            }
        });
    }

    private void loadPage(final int page) {
        YogaApi.loadSubjectLessons(this, page, typeBean, new ApiNewCallback() {
            @Override
            protected void onSuccess(String resp) {
                // Recorded only here, after a successful response, so currentPage always names the
                // last page that actually loaded.
                currentPage = page;
                detail = GsonHolder.GSON.fromJson(resp, SubjectDetailResp.class);
                if (detail != null) {
                    // A first-page response replaces all rows (as after a refresh); any later page
                    // is appended to the rows already shown.
                    if (detail.isFirstPage()) {
                        adapter.setNewData(detail.rows);
                    } else {
                        adapter.addData(detail.rows);
                    }
                    // Load-more stays on only while the response reports more rows, which ends
                    // paging after the last page.
                    adapter.setEnableLoadMore(detail.hasMore());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On failure, both the refresh spinner and the load-more footer are reset, so the
                // list is not left waiting.
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from this activity's adapter field; a null item is ignored.
        LessonInfoBean bean = (LessonInfoBean) this.adapter.getItem(position);
        if (bean == null) {
            return;
        }
        // Category 0 opens the basic lesson detail with the id as text, 2 the meditation detail, 3
        // the comprehensive lesson detail, and 4 the plan router; any other value does nothing.
        switch (bean.lessonCategory) {
            case 2:
                //课程详情
                MeditationDetailActivity.start(this, bean.id);
                break;
            case 0:
                //课程详情
                BasicBDetailActivity.start(this, String.valueOf(bean.id));
                break;
            case 3:
                //课程详情
                ComprehensiveALessonDetailAct.start(this, bean.id);
                break;
            case 4:
                //计划
                if (ClickUtils.isFastClick()) {
                    return;
                }
                PlanDetailRouterActivity.launch(this, bean.id);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage(currentPage + 1);
    }
}
