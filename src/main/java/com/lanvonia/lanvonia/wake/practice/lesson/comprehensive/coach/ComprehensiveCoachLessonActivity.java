/*
 * Lists the lessons of one coach, received as a CoachBean extra, with pull-to-refresh and paged
 * load-more. onCreate reads the coach, titles the screen with its name, requests page 1 and builds
 * the adapter. loadLessons fetches a page under TAG, takes the lessons object from the reply and
 * either replaces or extends the list, recording the page in currentPage. Tapping a row opens that
 * lesson's detail, and tapping the coach picture in a row opens the coach's detail page.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.JsonParser;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.bean.lesson.ALessonResp;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveCategoryAdapter;

import java.util.HashMap;
import java.util.Map;

public class ComprehensiveCoachLessonActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Tags every request loadLessons makes, so onDestroy can cancel them by this value.
     */
    private static String                   TAG = "ComprehensiveCoachLessonActivity";
    @BindView(R.id.left_button)
    ImageButton                             leftButton;
    @BindView(R.id.recycle)
    RecyclerView                            recyclerView;
    @BindView(R.id.title)
    TextView                                title;
    @BindView(R.id.top_layout)
    RelativeLayout                          topLayout;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout                   refresh;
    /**
     * Last page whose response was handled. It starts at 0, and load-more asks for the page after
     * it.
     */
    private int                             currentPage;
    private ComprehensiveCategoryAdapter    adapter;
    private CoachBean                       coach;


    /**
     * The coach travels as a Serializable extra under the key coachBean, which initUploadManager
     * reads back.
     */
    public static void start(Context context, CoachBean coach) {
        Intent intent = new Intent(context, ComprehensiveCoachLessonActivity.class);
        intent.putExtra("coachBean", coach);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_coach_lesson);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Runs first because it sets coach, which initHeader and loadLessons read.
        initUploadManager();
        initHeader();
        initListeners();
        loadLessons(1);
        initRecycler();
    }

    private void initRecycler() {
        // The adapter starts with no data, and the first page fills it through setNewData.
        adapter = new ComprehensiveCategoryAdapter(this, null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With page 2 handled, scrolling to the end requests page 3.
                loadLessons(currentPage + 1);
            }
        }, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initHeader() {
        title.setText(coach.coach_fullname);
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always reloads page 1, which replaces the list rather than adding to it.
                loadLessons(1);
            }
        });
    }

    private void initListeners() {
        leftButton.setOnClickListener(this);
    }

    private void initUploadManager() {
        coach = (CoachBean) getIntent().getSerializableExtra("coachBean");
        Map<String, String> map = new HashMap<>();
        map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        map.put("老师ID", "" + coach.id);

        if (coach == null) {
            ToastUtils.show("数据加载失败，请稍后重试");
            finish();
        }
    }

    /**
     * Loads one page for this coach. A first page replaces the list, even when it is empty, and
     * later pages are appended.
     */
    public void loadLessons(final int page) {
        CourseApi.postCoursePage(page, coach.id, TAG, new ApiCallback() {
            @Override protected void onSuccess(final String result) {
                try {
                    // the page data sits under the "lessons" object of the response
                    String lessonString = new JsonParser().parse(result).getAsJsonObject().getAsJsonObject("lessons").toString();
                    ALessonResp alessonResp = GsonHolder.GSON.fromJson(lessonString, ALessonResp.class);
                    // Example: page 1 with ten lessons replaces the list. Page 2 with ten more
                    // appends them and ends the load-more spinner. A later page with a null list
                    // adds nothing.
                    if (alessonResp.isFirstPage()) {
                        adapter.setNewData(alessonResp.list);
                    } else if (alessonResp.list != null) {
                        adapter.addData(alessonResp.list);
                        adapter.loadMoreComplete();
                    }
                    // currentPage moves only when a response was handled, so after onError or a
                    // failed parse the next load-more asks for the same page again.
                    currentPage = page;
                    // When hasMore is false, load-more turns off, so no further page is requested
                    // until a later response reports more.
                    adapter.setEnableLoadMore(alessonResp.hasMore());
                    refresh.setRefreshing(false);
                } catch (Exception e) {
                    // A response that cannot be parsed changes no data and fails the load-more.
                    adapter.loadMoreFail();
                    refresh.setRefreshing(false);
                }
            }

            @Override public void onError(Exception e) {
                super.onError(e);
                // Only load-more failures are reported to the adapter. A failed page 1, from
                // opening or refreshing, leaves the list and the load-more state as they were.
                if (page > 1) {
                    adapter.loadMoreFail();
                }
                refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_button) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under TAG once the screen is gone.
        HttpClient.getInstance().cancelByTag(TAG);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds AppLesson items, so the position indexes straight into its data.
        AppLesson lesson = (AppLesson) adapter.getData().get(position);
        int id = view.getId();
        // Only the coach picture in a row reacts, and other child clicks are ignored.
        if (id == R.id.image_coach_icon_url) {
            // Builds the same coach page URL as CoachDetailDialog, from the lesson's coach_id and
            // the current user id.
            CoachDetailActivity.start(this, String.format(UrlConstants.coachDetailUrl,lesson.coach_id, UserSession.getInstance().getUserId()),lesson.getCoachBean());
        }
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLesson lesson = (AppLesson) adapter.getData().get(position);
        // A tap elsewhere on the row opens the lesson's detail by its id.
        ComprehensiveALessonDetailAct.start(this,lesson.id);
    }
}
