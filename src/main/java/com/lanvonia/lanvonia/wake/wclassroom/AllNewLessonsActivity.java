/*
 * Lists the newest lessons in one scrolling list that has an inflated header with its own back
 * button and title. Data is fetched again on every onResume and on pull-to-refresh, and each
 * response replaces the whole list, with no paging. A separate top bar with the same title fades
 * with the scroll: hidden on positive offsets, fading back in over the first 75dp of negative
 * offset, and opaque when scrolling ends. Item taps open a detail screen chosen by lesson
 * category.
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
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.net.CategoryLessonApi;
import com.lanvonia.lanvonia.net.callback.ResponseCallback;
import com.lanvonia.lanvonia.utils.DensityUtils;
import com.lanvonia.lanvonia.utils.FastClickUtil;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.views.listener.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllNewLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CatagoryLessonsBean;

public class AllNewLessonsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Also the request tag passed to the new-lessons call.
     */
    private static final String TAG = "AllNewLessonsActivity";

    public static void start(Context context) {
        Intent intent = new Intent(context, AllNewLessonsActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;

    @BindView(R.id.topLayout)
    RelativeLayout topLayout;

    /**
     * Keeps the most recent parsed response; each load overwrites it.
     */
    private CatagoryLessonsBean catagoryLessonsBean;
    private AllNewLessonAdapter lessonAdapter;

    private ImageView headerBackButton;
    private TextView headerTitle;
    private View headerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_new_lessons);
        ButterKnife.bind(this);

        // initHeader must run before initViews, because initViews adds headerView to the adapter.
        initHeader();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires after onCreate and again each time the screen returns to the foreground, so the
        // list is refetched on every return.
        loadLessons();
    }

    private void initHeader() {
        // Inflated with no parent, because the adapter attaches it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        headerBackButton = (ImageView) headerView.findViewById(R.id.left_btn);
        headerTitle = (TextView) headerView.findViewById(R.id.title_tx);
        headerTitle.setText("最新课程");
        // The header's back arrow closes the screen, like the top bar's button.
        headerBackButton.setOnClickListener(new View.OnClickListener() {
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
        title.setText("最新课程");
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        RefreshUtils.setupRefreshLayout(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh simply repeats the full load; the spinner is stopped in the callback.
                loadLessons();
            }
        });

        // The header view is added before the adapter is attached to the recycler.
        lessonAdapter = new AllNewLessonAdapter(R.layout.item_catagory_lesson);
        lessonAdapter.addHeaderView(headerView);
        lessonAdapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(lessonAdapter);

        initScrollListener();
    }

    // Fades the top bar in as the list is scrolled back within 75dp
    private void initScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollEnd() {
                topLayout.setAlpha(1);
            }

            @Override
            public void onScrollOffset(int dy) {
                // A positive offset hides the top bar at once.
                if (dy > 0) {
                    topLayout.setAlpha(0);
                    return;
                }
                dy = Math.abs(dy);
                // Offsets beyond this distance leave the bar fully opaque.
                int maxSpace = DensityUtils.dp2px(75);
                if (dy > maxSpace) {
                    topLayout.setAlpha(1);
                    return;
                }
                // Alpha grows linearly with the offset: if maxSpace is 150px, an offset of -60
                // gives 60/150 = 0.4.
                topLayout.setAlpha(((float) dy / (float) maxSpace) * 1f);

            }
        });
    }

    private void loadLessons() {

        CategoryLessonApi.getNewLessons(TAG, new ResponseCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
            }

            @Override
            protected void onSuccess(String data) {
                catagoryLessonsBean = gson.fromJson(data, CatagoryLessonsBean.class);
                // Each response replaces the full list rather than appending.
                lessonAdapter.setNewData(catagoryLessonsBean.lessons);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // The spinner is also stopped here on failure, not just in onAfter.
                refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the same category mapping as the all-lessons screen: 2 meditation, 0 basic, 3
        // comprehensive, 4 plan (debounced); any other category does nothing.
        AppLesson data = (AppLesson) lessonAdapter.getItem(position);
        switch (data.lesson_category) {
            case 2:
                MeditationDetailActivity.start(AllNewLessonsActivity.this, data.id);
                break;
            case 0:
                BasicBDetailActivity.start(AllNewLessonsActivity.this, String.valueOf(data.id));
                break;
            case 4:
                if(FastClickUtil.isFastClick()) return;
                PlanDetailRouterActivity.start((Context) AllNewLessonsActivity.this, data.id);
                break;
            case 3:
                ComprehensiveALessonDetailActivity.start(AllNewLessonsActivity.this, data.id);
                break;
        }
    }
}
