/*
 * Shows one category's lessons and live sessions in a single list, and is opened through start
 * with a title, a union id and a type. onCreate reads the extras, builds a header view, and wires
 * up the list, the refresh control and a scroll listener that fades the top bar. onResume and
 * pull-to-refresh both call loadLessons, which rebuilds the shared items list from the response,
 * putting lessons first and lives after them. Tapping a row opens a detail screen chosen by the
 * item type and, for lessons, by lesson_category.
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
import com.lanvonia.lanvonia.http.CategoryLessonApi;
import com.lanvonia.lanvonia.http.callback.ResponseCallback;
import com.lanvonia.lanvonia.utils.DensityUtils;
import com.lanvonia.lanvonia.utils.FastClickUtil;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.views.recycler.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.CatagorySecondLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CatagoryLessonsBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonAndLiveBean;

import java.util.ArrayList;
import java.util.List;

public class CatagoryLessonSecondActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The extra keys written here must match the keys read in readIntentExtras; interent becomes
     * lessonType, which is passed to the adapter.
     */
    public static void start(Context context, String title, long unionId, int interent) {
        Intent intent = new Intent(context, CatagoryLessonSecondActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("unionid", unionId);
        intent.putExtra("type", interent);
        context.startActivity(intent);
    }

    private final static String TAG = "CatagoryLessonSecondActivity";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;

    /**
     * Holds the last parsed response and is replaced on every successful load.
     */
    private CatagoryLessonsBean categoryData;
    /**
     * Backing list handed to the adapter; loadLessons clears and refills this same list in place.
     */
    private List<LessonAndLiveBean> items = new ArrayList<>();
    private CatagorySecondLessonAdapter adapter;
    private View headerView;
    private TextView headerTitle;
    private ImageView headerBackButton;
    private String lessonTitle;
    private long unionId;
    /**
     * 课程类型，用于 Adapter
     */
    private int lessonType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catagory_lesson_second);
        ButterKnife.bind(this);

        // The extras must be read before initHeader and initViews, because both use lessonTitle
        // and the adapter is built with lessonType.
        readIntentExtras();
        initHeader();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches again each time the screen comes back to
        // the foreground, for example after a detail screen closes.
        loadLessons();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        lessonTitle = intent.getStringExtra("title");
        // Passing the field as the default keeps 0 when the extra is absent; the same holds for
        // lessonType below.
        unionId = intent.getLongExtra("unionid", unionId);
        lessonType = intent.getIntExtra("type", lessonType);
    }

    private void initHeader() {
        // The header is inflated with no parent, so the layout params on its root are not applied.
        // It carries its own back button and title, both set here.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        headerBackButton = (ImageView) headerView.findViewById(R.id.left_btn);
        headerTitle = (TextView) headerView.findViewById(R.id.title_tx);
        headerTitle.setText(lessonTitle);

        headerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        // 顶部栏
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText(lessonTitle);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // 下拉刷新
        RefreshUtils.initRefreshLayout(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLessons();
            }
        });

        // The adapter is built over the still-empty items list, so only the header shows until the
        // first load succeeds.
        adapter = new CatagorySecondLessonAdapter(items, lessonType);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        initScrollListener();
    }

    // 更改透明度
    private void initScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollTop() {
                topLayout.setAlpha(1);
            }

            @Override
            public void onScrolled(int dy) {
                // Positive dy hides the top bar at once. Zero or negative dy sets its alpha to
                // abs(dy) divided by 75 dp, capped at 1. For example, if 75 dp is 150 px, dy = -30
                // gives 0.2, dy = -200 gives 1, and dy = 0 gives 0.
                if (dy > 0) {
                    topLayout.setAlpha(0);
                } else {
                    int absDy = Math.abs(dy);
                    final int maxOffset = DensityUtils.dp2px(75);
                    if (absDy <= maxOffset) {
                        // The 1f factor forces float division; with int division every value below
                        // maxOffset would give 0.
                        topLayout.setAlpha(1f * absDy / maxOffset);
                    } else {
                        topLayout.setAlpha(1);
                    }
                }
            }
        });
    }

    private void loadLessons() {
        // unionId is sent as its decimal string.
        CategoryLessonApi.getCategoryLessons(TAG, String.valueOf(unionId), new ResponseCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter stops the refresh spinner after the request finishes; onError below also
                // stops it.
                refresh.setRefreshing(false);
            }

            @Override
            protected void onSuccess(String rawJson) {
                categoryData = gson.fromJson(rawJson, CatagoryLessonsBean.class);
                // Clearing first makes a refresh replace the rows rather than append to them; if
                // both lists are null or empty, only the header remains.
                items.clear();
                if (categoryData.lessons != null && !categoryData.lessons.isEmpty()) {
                    for (AppLesson lesson : categoryData.lessons) {
                        LessonAndLiveBean item = new LessonAndLiveBean(lesson);
                        items.add(item);
                    }
                }
                if (categoryData.lives != null && !categoryData.lives.isEmpty()) {
                    for (AppLive live : categoryData.lives) {
                        LessonAndLiveBean item = new LessonAndLiveBean(live);
                        items.add(item);
                    }
                }
                // items is the same list the adapter was built with.
                adapter.setNewData(items);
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
        // The item is read through the adapter field, not the parameter; a null item ends the
        // click.
        LessonAndLiveBean item = (LessonAndLiveBean) this.adapter.getItem(position);
        if (item == null) return;

        // Type 0 carries a lesson and type 1 a live; any other type does nothing.
        if (item.getItemType() == 0) {
            AppLesson lesson = item.lesson;
            // Category 0 receives the id as a string, and the others receive the raw id. Category
            // 1 and any unlisted value open nothing.
            switch (lesson.lesson_category) { // 获取分类
                case 0:
                    BasicBDetailActivity.start(this, String.valueOf(lesson.id));
                    break;
                case 2:
                    MeditationDetailActivity.start(this, lesson.id);
                    break;
                case 3:
                    ComprehensiveALessonDetailActivity.start(this, lesson.id);
                    break;
                case 4:
                    //防止快速点击造成多次启动
                    if (FastClickUtil.isFastClick()) return;
                    PlanDetailRouterActivity.start((Context) this, lesson.id);
                    break;
            }
        } else if (item.getItemType() == 1) { // 直播或 PLive
            AppLive live = item.live;
            // Passes the live's isPLive flag and id to LiveRouterActivity.
            LiveRouterActivity.start(this, live.isPLive(), live.id);
        }
    }
}
