/*
 * Shows lesson groups, each with child lessons, in an expandable list whose top group header stays
 * pinned, and loads the data one page at a time. At start the list is filled from the cached first
 * page, then page 1 is requested from the lesson-list URL and replaces it. Scrolling to the end
 * while idle requests the next page and appends it, and pull-to-refresh goes back to page 1. The
 * page counter, the loading flag and the last parsed response are shared between the scroll
 * handler and the request callback. Tapping a child lesson opens its detail screen by id.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.adapter.LessonListAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.ALessonBean;
import com.lanvonia.lanvonia.events.LessonCompletedEvent;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.utils.StringUtils;
import com.lanvonia.lanvonia.views.PinnedHeaderExpandableListView;
import com.lanvonia.lanvonia.views.VerticalSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class ALessonListActivity extends BaseActivity implements AbsListView.OnScrollListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandablelist;
    @BindView(R.id.refresh)
    VerticalSwipeRefreshLayout refresh;

    /**
     * True from the moment a request starts until its response or error arrives, so scrolling does
     * not start a second load meanwhile.
     */
    private boolean loading = false;

    /**
     * The adapter is built on this same list instance, so it is changed in place with clear and
     * addAll and never replaced.
     */
    private ArrayList<ALessonBean.ListEntity> lessons = new ArrayList<>();

    private LessonListAdapter lessonAdapter;

    /**
     * The last parsed response; its getPages() sets the upper limit for scroll loading, and it
     * stays null until a request succeeds, so no scroll load happens before that.
     */
    private ALessonBean lessonBean;

    /**
     * 1-based number of the page being requested; it is raised before a scroll load and lowered
     * again when that load fails or returns no data.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alession_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        trackEvent("practice_lessonlist");
        // Built over the list that initViews has already filled from the cache.
        lessonAdapter = new LessonListAdapter(this, lessons);
        expandablelist.setAdapter(lessonAdapter);
        expandablelist.setOnHeaderUpdateListener(this);
        expandablelist.setOnChildClickListener(this);
        expandablelist.setOnGroupClickListener(this);
        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list and the cache instead of
                // appending.
                page = 1;
                loadLessons();
            }
        });
    }

    private void initViews() {
        title.setText("基础课程");
        // The cache holds the serialized first-page response written by the request callback,
        // keyed by the same URL.
        String response = readCache(ApiUrls.LESSON_LIST);
        if (!StringUtils.isEmpty(response)) {
            ALessonBean bean = gson.fromJson(response, ALessonBean.class);
            // A cached response without a list leaves the list empty until the network reply
            // comes.
            if (bean.getList() != null) {
                lessons.clear();
                lessons.addAll(bean.getList());
            }
        }
        rightButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(this);
        leftButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_top_return));
        expandablelist.setOnScrollListener(this);
        loadLessons();
    }

    private void loadLessons() {
        Map<String, String> postParam = getBaseParams();
        // The server receives the page number as a string under "pg".
        postParam.put("pg", "" + page);
        loading = true;
        HttpClient
                .newRequest()
                .url(ApiUrls.LESSON_LIST)
                .params(RequestParams.create(postParam))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception exception) {
                        loading = false;
                        onRequestFailed();
                        refresh.setRefreshing(false);
                        // Undoes the increment made before a scroll load, so the same page is
                        // requested again on the next scroll to the end.
                        page--;
                    }

                    @Override
                    public void onResponse(String response) {
                        loading = false;
                        String data = ResponseUtils.getData(response);
                        // "-" marks a response without usable data
                        if (!data.equals("-")) {
                            LogUtils.log(data);
                            lessonBean = gson.fromJson(data, ALessonBean.class);
                            LogUtils.log(lessonBean.toString());
                            // Page 1 replaces the whole list and rewrites the cache, so the cache
                            // only ever holds first-page data; later pages are only appended.
                            if (page == 1) {
                                if (lessons.size() != 0) {
                                    lessons.clear();
                                }
                                if (lessonBean.getList() != null) {
                                    lessons.addAll(lessonBean.getList());
                                }
                                saveCache(ApiUrls.LESSON_LIST, gson.toJson(lessonBean));
                                lessonAdapter.notifyDataSetChanged();
                            } else if (lessonBean.getList() != null) {
                                lessons.addAll(lessonBean.getList());
                            }
                            lessonAdapter.notifyDataSetChanged();
                        } else {
                            // Undoes the increment, as on error, because nothing was appended.
                            page--;
                        }
                        // Stops the pull-to-refresh spinner in every case, whether or not data
                        // came back.
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    @Instrumented
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
        trackEvent("lessonlisttolessondetail");
        // groupPosition indexes the same list the adapter shows, and the child lesson's id is
        // passed as a string.
        LessonDetailActivity2.start(this, "" + lessons.get(groupPosition).getBlessons().get(childPosition).getId());
        VdsAgent.handleClickResult(new Boolean(false));
        // Returning false leaves the click unconsumed, so the list still runs its default
        // handling.
        return false;
    }

    @Override
    @Instrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
        VdsAgent.handleClickResult(new Boolean(false));
        // Returning false lets the list expand or collapse the group as usual.
        return false;
    }

    @Override
    public View createHeaderView() {
        // With a null parent the layout params from the XML root are not applied, so full width
        // and wrap-content height are set by hand.
        View headerView = getLayoutInflater().inflate(R.layout.item_grouplesson_layout, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updateHeader(View headerView, int firstVisibleGroupPos) {
        // A negative position means no group is at the top; the header is left as it is.
        if (firstVisibleGroupPos < 0) {
            return;
        }

        LogUtils.log("刷新头部" + firstVisibleGroupPos);
        ALessonBean.ListEntity group = (ALessonBean.ListEntity) lessonAdapter.getGroup(firstVisibleGroupPos);
        TextView tvGroupName = (TextView) headerView.findViewById(R.id.lesson_group_name);
        TextView tvGroupDes = (TextView) headerView.findViewById(R.id.lesson_group_des);
        TextView tvLessonNum = (TextView) headerView.findViewById(R.id.lesson_group_number);
        ImageView imgHint = (ImageView) headerView.findViewById(R.id.lesson_item_img_hint);
        ImageView isnew = (ImageView) headerView.findViewById(R.id.is_new_lesson);

        tvGroupName.setText("" + group.getLesson_name());
        tvGroupDes.setText(group.getLesson_description());
        // A null or empty child list both show "0".
        if (group.getBlessons() == null || group.getBlessons().size() == 0) {
            tvLessonNum.setText("0");
        } else {
            tvLessonNum.setText("" + group.getBlessons().size());
        }
        isnew.setVisibility(group.isNew() ? View.VISIBLE : View.GONE);
        // The hint icon follows whether the group at the top is expanded, so it changes as that
        // group opens or closes.
        if (expandablelist.isGroupExpanded(firstVisibleGroupPos)) {
            imgHint.setImageDrawable(getResources().getDrawable(R.mipmap.lesson_item_zhishi_open));
        } else {
            imgHint.setImageDrawable(getResources().getDrawable(R.mipmap.lesson_item_zhishi_close));
        }
    }

    public void onEventMainThread(LessonCompletedEvent event) {
        if (event.getType() != LessonCompletedEvent.TYPE_ADDED && event.getType() == LessonCompletedEvent.TYPE_REMOVED) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Rows count groups and their visible children; with 10 rows, reaching the end
                // means the last visible position is 9.
                if (!loading && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // 判断滚动到底部
                    LogUtils.log("滚动到底部");
                    // page is raised before the limit check: with getPages() of 3 and page at 3,
                    // page becomes 4 and no request is sent.
                    page++;
                    if (lessonBean != null && page <= lessonBean.getPages()) {
                        loadLessons();
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
