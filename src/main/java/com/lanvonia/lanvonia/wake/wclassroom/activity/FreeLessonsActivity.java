/*
 * Shows a paged list of lessons from category 4, with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped row based on its lessonCategory. onCreate binds the views, builds the
 * adapter and starts loading page 1 with the spinner on. onRefresh and onLoadMoreRequested both go
 * through loadLessons, whose result reaches onLessonsLoaded. That method replaces the list for a
 * first page, appends for later ones, and records currentPage so the next load-more asks for the
 * page after it. The callback's onAfter clears both the load-more and the refresh indicators.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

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
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.PlanLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;

public class FreeLessonsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener
{
    private static final String TAG = "FreeLessonsActivity";

    /**
     * Needs no extras, because the list is always the same fixed category.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, FreeLessonsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.left_button)
    ImageButton leftButton;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;

    private PlanLessonAdapter lessonAdapter;

    /**
     * Page number the server last reported. It starts at 1, and load-more requests currentPage +
     * 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lessons);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setupRecyclerView();
        // The first load is started by code rather than by a pull, so the spinner is switched on
        // by hand here; onAfter turns it off again.
        swipeRefresh.setRefreshing(true);
        loadLessons(1);
        leftButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    private void setupRecyclerView()
    {
        RefreshLayoutHelper.setup(getApplicationContext(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        lessonAdapter = new PlanLessonAdapter(R.layout.item_lesson_fragment);
        lessonAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new LinearSpaceItemDecoration(LinearLayoutManager.VERTICAL, 15));
        recyclerView.setAdapter(lessonAdapter);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        lessonAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onRefresh()
    {
        loadLessons(1);
    }

    /**
     * Category 4 is fixed here, and pageNNum is 1-based. Refresh always asks for 1, and load-more
     * asks for currentPage + 1.
     */
    private void loadLessons(int pageNNum)
    {
        YogaApi.loadCategoryCourses(4, pageNNum, this, new ApiNewCallback()
        {
            @Override
            protected void onSuccess(String result)
            {
                onLessonsLoaded(result);
            }

            @Override
            public void onAfter()
            {
                super.onAfter();
                // Both indicators are cleared, so the one that started this request stops spinning
                // whichever of the two it was.
                lessonAdapter.loadMoreComplete();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void onLessonsLoaded(String json)
    {
        SubjectDetailResp resp = GsonHolder.GSON.fromJson(json, SubjectDetailResp.class);
        // Gson returns null for an empty body. In that case the list and currentPage stay as they
        // were, and onAfter still clears the indicators.
        if (resp == null) return;
        // The page number is taken from the response, not from the request. For example, after
        // page 2 loads, pageNum is 2 and the next load-more asks for 3.
        currentPage = resp.pageNum;
        // A first page replaces the whole list, so a refresh drops rows appended earlier. Any
        // later page is appended after them.
        if (resp.isFirstPage()) lessonAdapter.setNewData(resp.rows); else lessonAdapter.addData(resp.rows);
        lessonAdapter.loadMoreComplete();
        // Once hasMore is false, load-more is switched off and no further page requests are made
        // until a refresh re-enables it.
        lessonAdapter.setEnableLoadMore(resp.hasMore());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The adapter holds LessonInfoBean rows, so the cast follows the tapped position.
        LessonInfoBean bean = (LessonInfoBean) adapter.getData().get(position);
        if (bean == null) return;
        // Only categories 0, 2, 3 and 4 open a screen; a tap on any other value does nothing.
        // Category 0 takes the id as a String, the others take it as is.
        switch (bean.lessonCategory)
        {
            case 0:
                BasicBDetailActivity.start(this, String.valueOf(bean.id));
                break;
            case 2:
                MeditationDetailActivity.start(this, bean.id);
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(this, bean.id);
                break;
            case 4:
                // Only the plan route has this guard: a second tap that isFastClick reports as too
                // quick is dropped, so the router is not launched twice.
                if (ClickUtils.isFastClick()) return;
                PlanDetailRouterActivity.launch(this, bean.id);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested()
    {
        loadLessons(currentPage + 1);
    }
}
