/*
 * Shows a paged list of lessons with pull-to-refresh and load-more, together with the coach list
 * that arrives with each page. loadPage is the single entry point for data: initViews and a pull
 * request page 1, and the adapter's load-more asks for currentPage + 1. Each successful response
 * is parsed into lessons and coaches, fills the adapter and stops the spinner. Tapping the title
 * or the toggle hands the latest coaches to CoachesListActivity, and a row or coach avatar opens
 * lesson or coach detail. The VIP tip follows the user's SVip status and is rechecked on every
 * VipStatusEvent received between registration and onDestroy.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.resp.ALessonResp;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.VipStatusEvent;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.views.VerticalSwipeRefreshLayout;
import com.lanvonia.lanvonia.views.DividerDecoration;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 综合课程视图
 */
@NBSInstrumented
public class ComprehensiveCategoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    VerticalSwipeRefreshLayout refresh;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.img_comprehensive_toggle)
    ImageView imgToggle;
    @BindView(R.id.tv_vip_tips)
    TextView tvVipTips;

    /**
     * coaches is null until the first page succeeds and is replaced by every later successful
     * page. currentPage is the last page whose response was parsed and shown.
     */
    private ALessonResp lessonResp;
    private List<AppLesson> lessons = new ArrayList<>();
    private LessonAdapter adapter;
    private List<CoachBean> coaches;
    private int currentPage;

    public static void start(Context context) {
        Intent it = new Intent(context, ComprehensiveCategoryActivity.class);
        context.startActivity(it);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensivew_list);
        // This registration pairs with the unregister in onDestroy; onEventMainThread receives
        // events only in between.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();

        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1, but whether the rows are replaced depends on
                // the response's own first-page flag.
                ComprehensiveCategoryActivity.this.loadPage(1);
            }
        });
        refresh.setRefreshing(true);
        initAdapter();
        initListeners();
    }


    private void initListeners() {
        title.setOnClickListener(this);
        imgToggle.setOnClickListener(this);
        tvVipTips.setOnClickListener(this);
    }


    private void initAdapter() {
        adapter = new LessonAdapter(R.layout.item_lesson_comprehensive, lessons);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) this);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 2 is shown currentPage is 2, so the next request asks
                // for page 3.
                ComprehensiveCategoryActivity.this.loadPage(ComprehensiveCategoryActivity.this.currentPage + 1);
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Leaves a 5dp gap in #f1f1f7 between rows.
        recyclerView.addItemDecoration(new DividerDecoration((int) ScreenUtils.dpToPx(this, 5), "#f1f1f7"));
        recyclerView.setAdapter(adapter);

    }


    private void initViews() {
        title.setText("全部名师");
        leftButton.setOnClickListener(this);
        refresh.setRefreshing(true);
        initData();
        loadPage(1);


        // Uses the same check as onEventMainThread, so the tip starts in the right state before
        // any event arrives.
        if (UserManager.getInstance().getUser().isSVip()) {
            tvVipTips.setVisibility(View.GONE);
        } else {
            tvVipTips.setVisibility(View.VISIBLE);
        }
    }

    public void initData() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.img_comprehensive_toggle:
            case R.id.title:
                // coaches stays null until a page has parsed, so an early tap opens
                // CoachesListActivity with null, and that screen shows its error toast instead of
                // a grid.
                CoachesListActivity.start(this, coaches);
                break;
            case R.id.tv_vip_tips:
                BuyVipActivity.start(this);
                break;
        }
    }

    private void loadPage(final int page) {
        // Each request carries the tag "ComprehensiveCategory", so that onDestroy can cancel it.
        LessonApi.getLessons(this, 3, page, new ApiCallback() {

            @Override
            protected void onSuccess(String data) {
                try {
                    // The page is recorded only after its rows are shown, so a body that fails
                    // to parse is requested again by the next load-more.
                    JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                    // If the body has no "lessons" object or no "coaches" array, a null appears
                    // here and toString throws, which sends control to the catch below.
                    String json = jsonObject.getAsJsonObject("lessons").toString();
                    lessonResp = ApiJsonParser.instance.fromJson(json, ALessonResp.class);
                    String coachersJson = jsonObject.getAsJsonArray("coaches").toString();
                    // The anonymous TypeToken keeps the List<CoachBean> element type that erasure
                    // would otherwise drop, so Gson builds CoachBean objects rather than generic
                    // maps.
                    Type coachBeanType = new TypeToken<List<CoachBean>>() {
                    }.getType();
                    coaches = ApiJsonParser.instance.fromJson(coachersJson, coachBeanType);


                    // An empty first page leaves the rows already on screen in place instead of
                    // clearing them; any later page is appended.
                    if (lessonResp.isFirstPage()) {
                        if (lessonResp.list != null && lessonResp.list.size() > 0) {
                            adapter.setNewData(lessonResp.list);
                        }
                    } else {
                        adapter.addData(lessonResp.list);
                    }

                    currentPage = page;
                    // Load-more stays on only while the response reports more pages, so the last
                    // page switches it off.
                    adapter.setEnableLoadMore(lessonResp.hasMore());

                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                } catch (Exception e) {
                    // Any parse failure marks the load-more as failed and stops the pull spinner,
                    // leaving currentPage unchanged.
                    adapter.loadMoreFail();
                    refresh.setRefreshing(false);
                }

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A request error only stops the spinner after the base handling runs.
                refresh.setRefreshing(false);
            }
        }, "ComprehensiveCategory");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling by tag drops any pending loadPage requests, so they no longer complete into
        // this destroyed screen.
        HttpClient.getInstance().cancelTag((Object) "ComprehensiveCategory");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen using the id of the lesson at the tapped position.
        ComprehensiveALessonDetailActivity.start(this, ((AppLesson) adapter.getData().get(position)).id);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AppLesson lesson = (AppLesson) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.image_coach_icon_url:
                // The COACH_HOME_URL pattern is filled with the coach id first and the current
                // user id second.
                String coachHomeUrl = String.format(ApiUrls.COACH_HOME_URL, lesson.coach_id, UserManager.getInstance().getUserId());
                CoachDetailActivity.start(this, coachHomeUrl, lesson.getCoachBean());
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each VipStatusEvent, which is why it can change
     * the view directly.
     */
    public void onEventMainThread(VipStatusEvent event){
        if (UserManager.getInstance().getUser().isSVip()) {
            tvVipTips.setVisibility(View.GONE);
        } else {
            tvVipTips.setVisibility(View.VISIBLE);
        }
    }
}
