/*
 * Shows a single, unpaged list of the newest lessons fetched with CourseApi.postSessionRequest,
 * and opens the detail screen that matches each lesson's category. The request runs in onResume,
 * so it fires on first display and on each return to the screen, and again on pull-to-refresh. Its
 * callback replaces the adapter's data and stops the refresh spinner. The list carries a header
 * with its own back button and title, while a separate top bar fades with scrolling. onCreate has
 * to inflate the header before initToolbar attaches it to the adapter.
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
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllNewLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CatagoryLessonsBean;

public class AllNewLessonsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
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

    /**
     * Inflated in initHeader and added to the adapter as its header row in initToolbar, so it
     * scrolls together with the lessons.
     */
    private View headerView;

    private ImageView headerBackButton;
    private TextView headerTitle;

    private AllNewLessonAdapter adapter;
    /**
     * Keeps the last parsed response; only onSuccess writes it.
     */
    private CatagoryLessonsBean catagoryLessons;

    public static void start(Context context) {
        Intent starter = new Intent(context, AllNewLessonsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_new_lessons);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(refresh);
        // Must come before initToolbar, which passes headerView to addHeaderView; if the two calls
        // were swapped, headerView would still be null there.
        initHeader();
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first load starts here and every return to this
        // screen reloads the list.
        initUploadManager();
    }

    private void initHeader() {
        // With a null parent, the layout attributes on the inflated root are not applied.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        headerBackButton = (ImageView) headerView.findViewById(R.id.left_btn);
        headerTitle = (TextView) headerView.findViewById(R.id.title_tx);
        headerTitle.setText("最新课程");
        headerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initToolbar() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("最新课程");
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Pull-to-refresh repeats the same request as onResume, and that request's callback stops
        // the spinner.
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initUploadManager();
            }
        });
        adapter = new AllNewLessonAdapter(R.layout.item_catagory_lesson);
        // The header takes the first adapter position, ahead of all lesson rows.
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        initScrollListener();
    }

    private void initScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrolledToTop() {
                // Reaching the top always shows the bar fully, whatever the last dy was.
                topLayout.setAlpha(1.f);
            }

            @Override
            public void onScrolled(int dy) {
                // A positive dy hides the bar at once. Otherwise alpha grows with |dy| up to
                // maxDelta (75 dp in px). For example, with maxDelta at 150 px, dy -60 gives
                // 60/150 = 0.4, dy -200 gives 1.0, and dy 0 gives 0.
                if (dy > 0) {
                    topLayout.setAlpha(0.f);
                } else {
                    dy = Math.abs(dy);
                    int maxDelta = DisplayUtil.dp2px2(75);
                    if (dy <= maxDelta) {
                        topLayout.setAlpha(((float) dy / maxDelta) * 1.0f);
                    } else {
                        topLayout.setAlpha(1.0f);
                    }
                }
            }
        });
    }


    private void initUploadManager() {

        // Both onAfter and onError clear the refresh spinner, while onSuccess only swaps the data.
        CourseApi.postSessionRequest(this, new ApiCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
            }

            @Override
            protected void onSuccess(String result) {
                catagoryLessons = GsonHolder.GSON.fromJson(result, CatagoryLessonsBean.class);
                // setNewData replaces rather than appends, so each load shows only the latest
                // response's lessons.
                adapter.setNewData(catagoryLessons.lessons);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                refresh.setRefreshing(false);
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLesson lesson = this.adapter.getItem(position);
        // Uses the same routing as AllLessonActivity: 3, 0, 2 and 4 open the comprehensive, basic
        // B, meditation and plan screens, and any other code does nothing. Only the plan route is
        // debounced by ClickUtils.isFastClick().
        switch (lesson.lesson_category) {
            case 3:
                ComprehensiveALessonDetailAct.start(this, lesson.id);
                break;
            case 0:
                BasicBDetailActivity.start(this, String.valueOf(lesson.id));
                break;
            case 2:
                MeditationDetailActivity.start(this, lesson.id);
                break;
            case 4:
                if(ClickUtils.isFastClick()) return;
                PlanDetailRouterActivity.launch(this, lesson.id);
                break;
        }
    }
}
