/*
 * Shows one coach's lessons as a paged list with pull-to-refresh and load-more. start() passes a
 * CoachBean under the "coachBean" extra; onCreate reads it, finishes when it is absent, sets the
 * title and requests page 1. loadLessons fetches a page through LessonApi under TAG and parses the
 * "lessons" object of the response into an ALessonResp. The first page replaces the list and later
 * pages append to it, while currentPage and hasMore drive the next load-more request. Tapping the
 * coach icon in a row opens that coach's detail page, and onDestroy cancels requests made under
 * TAG.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.resp.ALessonResp;
import com.lanvonia.lanvonia.user.UserManager;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.VerticalSwipeRefreshLayout;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;

import java.util.ArrayList;
import java.util.Collection;

@NBSInstrumented
public class ComprehensiveCoachLessonActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Tags every lesson request and is used again in onDestroy to cancel them, so both places must
     * use the same value.
     */
    private static String TAG = ComprehensiveCoachLessonActivity.class.getSimpleName();

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    VerticalSwipeRefreshLayout refresh;

    private LessonAdapter adapter;

    /**
     * The last page whose response was handled. For example, after page 1 a load-more asks for
     * page 2; if page 2 fails, this stays 1 and a retry asks for page 2 again.
     */
    private int currentPage;
    /**
     * Read only from the launching intent. Its id selects the lessons and its coach_fullname
     * becomes the title.
     */
    private CoachBean coachBean;

    /**
     * The extra key must match the one readIntent reads, and CoachBean travels as a Serializable.
     */
    public static void start(Context context, CoachBean coachBean) {
        Intent intent = new Intent(context, ComprehensiveCoachLessonActivity.class);
        intent.putExtra("coachBean", coachBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_coach_lesson);
        ButterKnife.bind(this);

        readIntent();
        // Activity is already finishing without a coach
        if (coachBean == null) {
            return;
        }
        initHeader();
        initClickListeners();
        loadLessons(1);
        initAdapter();
    }

    private void initAdapter() {
        // Starts with no data; the first handled page fills it through setNewData.
        adapter = new LessonAdapter(R.layout.item_lesson_comprehensive, null);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) this);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
        // Load-more fires when the list scrolls near its end and always asks for the page after
        // currentPage.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadLessons(currentPage + 1);
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void initHeader() {
        title.setText(coachBean.coach_fullname);
        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLessons(1);
            }
        });
        // Shows the spinner at once to cover the page 1 request started in onCreate; the request
        // callbacks clear it.
        refresh.setRefreshing(true);
    }

    private void initClickListeners() {
        // Clicks on the back button are handled by onClick below.
        leftButton.setOnClickListener(this);
    }

    private void readIntent() {
        coachBean = (CoachBean) getIntent().getSerializableExtra("coachBean");

        // finish() does not stop onCreate, so onCreate checks coachBean itself before any view
        // setup uses it.
        if (coachBean == null) {
            ToastUtils.show("数据加载失败，请稍后重试");
            finish();
        }
    }


    /**
     * Page 1 is requested on start and on pull-to-refresh, currentPage + 1 on load-more.
     */
    public void loadLessons(final int page) {
        LessonApi.getLessons(page, coachBean.id, TAG, new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                try {
                    // Only the "lessons" object is parsed. A response without it makes
                    // getAsJsonObject return null, and toString then throws; that case and
                    // malformed JSON both reach the catch below.
                    String lessons = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("lessons").toString();
                    ALessonResp resp = ApiJsonParser.instance.fromJson(lessons, ALessonResp.class);
                    // On the first page the list replaces the adapter data, an empty list when
                    // resp.list is null. Later pages append resp.list only when it is not null.
                    if (resp.isFirstPage()) {
                        adapter.setNewData(resp.list != null ? resp.list : new ArrayList());
                    } else if (resp.list != null) {
                        adapter.addData((Collection) resp.list);
                    }

                    // The page is recorded only after its response was handled.
                    currentPage = page;

                    // Load-more is turned off once the response reports no further pages, and
                    // turned back on by any later response that has more.
                    adapter.setEnableLoadMore(resp.hasMore());

                    // Stops the spinner only when one is showing, for example after a
                    // pull-to-refresh or the first load.
                    if (refresh.isRefreshing()) refresh.setRefreshing(false);
                } catch (Exception e) {
                    // A response that cannot be handled fails the load-more, so it can be retried.
                    adapter.loadMoreFail();
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Exception e) {
                // The base callback handles the error itself; this only stops the pull-to-refresh
                // spinner.
                super.onError(e);
                refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests made under this screen's tag when the activity is destroyed.
        HttpClient.getInstance().cancel((Object) TAG);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data holds AppLesson items, so position indexes straight into it.
        final AppLesson lesson = (AppLesson) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.image_coach_icon_url:
                // COACH_DETAIL is filled with the lesson's coach_id and then the current user's
                // uid, in that order.
                CoachDetailActivity.start(this, String.format(ApiUrls.COACH_DETAIL, lesson.coach_id, UserManager.getInstance().getUid()), lesson.getCoachBean());
                break;
        }
    }
}
