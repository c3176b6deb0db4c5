/*
 * Shows one category's lessons and live sessions in a single list, and opens the matching detail
 * or live screen when an entry is tapped. start packs the title, union id and type into the
 * intent, initIntent reads them back, and the views are built from those values. loadData posts
 * the union id, turns the reply into one list with lessons first and lives after, and hands that
 * list to the adapter. It runs on every onResume and on each pull-to-refresh. The top bar fades as
 * the list scrolls, while the list header carries its own back button and title.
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
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.CatagorySecondLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CatagoryLessonsBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonAndLiveBean;

import java.util.ArrayList;
import java.util.List;

public class CatagoryLessonSecondActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "CatagoryLessonSecondActivity";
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
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    private String pageTitle;
    private long unionId;
    private View headerView;
    private TextView headerTitle;
    private ImageView backButton;
    private CatagorySecondLessonAdapter adapter;

    private CatagoryLessonsBean lessonsBean;
    /**
     * The same list object is given to the adapter at construction and again in setNewData, and it
     * is cleared and refilled on each successful load.
     */
    private List<LessonAndLiveBean> items = new ArrayList<>();
    private int type = 0;

    /**
     * These extra keys must match the ones read in initIntent; type is passed to the adapter
     * unchanged.
     */
    public static void start(Context context, String title, long unionId, int type) {
        Intent intent = new Intent(context, CatagoryLessonSecondActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("unionid", unionId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catagory_lesson_second);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        initIntent();
        initHeader();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers the first display after onCreate, so onCreate makes no
        // request itself, and the list is fetched again each time the user comes back from a
        // detail screen.
        loadData();
    }

    private void initIntent() {
        pageTitle = getIntent().getStringExtra("title");
        // The fallback is the field's own value, which is still 0 at this point, so a missing
        // extra gives union id 0.
        unionId = getIntent().getLongExtra("unionid", unionId);
        type = getIntent().getIntExtra("type", 0);
    }

    private void initHeader() {
        // Inflated with no parent so it can be added as the adapter's header; its back button and
        // title repeat the top bar's, which can be faded out.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        backButton = (ImageView) headerView.findViewById(R.id.left_btn);
        headerTitle = (TextView) headerView.findViewById(R.id.title_tx);
        headerTitle.setText(pageTitle);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText(pageTitle);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        adapter = new CatagorySecondLessonAdapter(items,type);
        // The header goes in before the adapter is attached, so it shows above the first entry.
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        initScrollListener();
    }

    private void initScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollTop() {
                topLayout.setAlpha(1);
            }

            @Override
            public void onScrolled(int dy) {
                // A positive dy from RecyclerScrollListener hides the top bar at once. Otherwise
                // alpha rises in step with |dy| up to 75dp and is capped at 1. For example, if
                // 75dp converts to 225 px and dy is -90, alpha is 90 / 225 = 0.4; a dy of -300
                // gives 1.
                if (dy > 0) {
                    topLayout.setAlpha(0);
                } else {
                    int dy2 = Math.abs(dy);
                    int dy3 = DisplayUtil.dp2px2(75);
                    if (dy2 <= dy3)
                        topLayout.setAlpha(dy2 / (float) dy3 * 1f);
                    else
                        topLayout.setAlpha(1);
                }
            }
        });
    }

    private void loadData() {
        CourseApi.postByUnionId(TAG, String.valueOf(unionId), new ApiCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter stops the refresh spinner when the request ends, and onError stops it as
                // well.
                refresh.setRefreshing(false);
            }

            @Override
            protected void onSuccess(String response) {
                lessonsBean = GsonHolder.GSON.fromJson(response, CatagoryLessonsBean.class);
                // Clearing first means a reload replaces the list instead of appending to it;
                // lessons are added before lives, so lessons always come first.
                items.clear();
                if (lessonsBean.lessons != null && !lessonsBean.lessons.isEmpty()) {
                    for (AppLesson lesson : lessonsBean.lessons) items.add(new LessonAndLiveBean(lesson));
                }
                if (lessonsBean.lives != null && !lessonsBean.lives.isEmpty()) {
                    for (AppLive live : lessonsBean.lives) items.add(new LessonAndLiveBean(live));
                }
                adapter.setNewData(items);
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
                refresh.setRefreshing(false);

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads through the field rather than the parameter. When the adapter has no item at this
        // position, the click ends with nothing opened.
        LessonAndLiveBean lessonAndLiveBean = this.adapter.getItem(position);
        if (lessonAndLiveBean == null) {
            return;
        }
        // Item type 0 is handled as a lesson and type 1 as a live session; any other type opens
        // nothing.
        if (lessonAndLiveBean.getItemType() == 0) {
            AppLesson lesson = lessonAndLiveBean.lesson;
            // lesson_category picks the detail screen, and values other than 0, 2, 3 and 4 open
            // nothing.
            switch (lesson.lesson_category) {
                case 0:
                    BasicBDetailActivity.start(this, String.valueOf(lesson.id));
                    break;
                case 2:
                    MeditationDetailActivity.start(this, lesson.id);
                    break;
                case 3:
                    ComprehensiveALessonDetailAct.start(this, lesson.id);
                    break;
                case 4:
                    // Only the plan route checks ClickUtils, so a tap it reports as too fast after
                    // the last one is dropped here instead of launching the plan screen again.
                    if(ClickUtils.isFastClick()){
                        return;
                    }
                    PlanDetailRouterActivity.launch(this,lesson.id);
                    break;
            }
            return;
        }

        /**
         * 点击看直播页面
         */
        if (lessonAndLiveBean.getItemType()==1) {
            AppLive live = lessonAndLiveBean.live;
            // The live's isPLive flag and id are passed on to LiveRouterActivity.
            LiveRouterActivity.start(this, live.isPLive(), live.id);
        }
    }

}
