/*
 * Shows basic lessons as an expandable list of lesson groups that open into child lessons, with a
 * pinned header that mirrors the first visible group. At start the list is filled from a cached
 * JSON page, then loadLessons(1) asks LessonApi for fresh data. A first page replaces the groups
 * and a later page appends to them. Pull-to-refresh asks for page 1 again, and stopping a scroll
 * on the final row asks for currentPage + 1. The lessons, currentPage and loadingMore fields carry
 * the paging state between the scroll listener and the request callbacks.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic;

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
import com.lanvonia.lanvonia.adapter.LessonGroupAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.resp.ALessonListResp;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.UserEvent;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.StringUtils;
import com.lanvonia.lanvonia.views.PinnedHeaderExpandableListView;
import com.lanvonia.lanvonia.views.VerticalSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 基础课程列表activity
 */
public class ALessonListActivity extends BaseActivity implements AbsListView.OnScrollListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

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
    private LessonGroupAdapter adapter;
    /**
     * Handed to the adapter once; loadLessons then changes it in place and calls
     * notifyDataSetChanged instead of passing a new list.
     */
    private ArrayList<AppLesson> lessonGroups = new ArrayList<>();
    /**
     * Latest page object from the server, null until the first success; onScrollStateChanged needs
     * it non-null and hasMore() true before asking for more.
     */
    PageObject<AppLesson> lessons;
    /**
     * Set only on success, so after an error the next load-more asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * True while a next-page request is waiting for its answer.
     */
    private boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alession_list);
        // Binding must come before initViews, which reads title, rightButton, leftButton and
        // expandablelist.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        initViews();
        trackEvent("practice_lessonlist");
        adapter = new LessonGroupAdapter(this, lessonGroups);
        expandablelist.setAdapter(adapter);
        expandablelist.setOnHeaderUpdateListener(this);
        expandablelist.setOnChildClickListener(this);
        expandablelist.setOnGroupClickListener(this);
        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLessons(1);
            }
        });
    }

    private void initViews() {
        title.setText("基础课程");
        // loadLessons writes this entry as JSON on each success, so stored groups fill the list at
        // start, and loadLessons(1) below then asks for fresh data.
        String cacheData = getCache(ApiUrls.ALESSON_LIST);
        if (!StringUtils.isEmpty(cacheData)) {
            // The anonymous TypeToken keeps the generic argument, giving the parser
            // PageObject<AppLesson> rather than the erased PageObject class.
            Type type = new com.google.gson.reflect.TypeToken<PageObject<AppLesson>>() {
            }.getType();
            PageObject<AppLesson> lessons = (PageObject<AppLesson>) jsonParser.fromJson(cacheData, type);
            if (lessons.getList() != null) {
                lessonGroups.clear();
                lessonGroups.addAll(lessons.getList());
            }
        }
        rightButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(this);
        leftButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_top_return));
        expandablelist.setOnScrollListener(this);
        loadLessons(1);
    }

    /**
     * Requests one page of lessons. On success it caches the page, stops the refresh spinner,
     * records page as currentPage and merges the groups into lessonGroups. Both success and error
     * clear loadingMore, so onScrollStateChanged may ask again.
     */
    private void loadLessons(final int page) {
        LessonApi.getLessons(this, 0, page, new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                ALessonListResp alessonlist = ApiJsonParser.JsonParser.fromJson(response, ALessonListResp.class);
                lessons = alessonlist.lessons;
                // Every successful page, not only page 1, overwrites the same cache entry that
                // initViews reads.
                putCache(ApiUrls.ALESSON_LIST, ApiJsonParser.JsonParser.toJson(lessons));
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                currentPage = page;
                loadingMore = false;
                // The choice between replacing and appending follows the server's isFirstPage()
                // flag, not the page argument. Example: a refresh on a list holding pages 1 and 2
                // gets back a first page, so the old groups are cleared and only the new page 1
                // groups remain.
                if (lessons.isFirstPage()) {
                    if (lessonGroups.size() != 0) {
                        lessonGroups.clear();
                    }
                    if (lessons.getList() != null) {
                        lessonGroups.addAll(lessons.getList());
                    }
                    adapter.notifyDataSetChanged();
                } else if (lessons.getList() != null) {
                    lessonGroups.addAll(lessons.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                refresh.setRefreshing(false);
                loadingMore = false;
            }
        }, "ALessonListActivity");
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens BasicLessonDetailActivity with the tapped child's id turned into a string. For
     * groupPosition 0 and childPosition 2 it uses lessonGroups.get(0).blessons.get(2).id.
     */
    @Override
    @Instrumented
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
        trackEvent("lessonlisttolessondetail");
        BasicLessonDetailActivity.start(ALessonListActivity.this, lessonGroups.get(groupPosition).blessons.get(childPosition).id + "");
        VdsAgent.handleClickResult(new Boolean(false));
        return false;
    }

    /**
     * Returning false leaves the click to ExpandableListView, which then expands or collapses the
     * group.
     */
    @Override
    @Instrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
        VdsAgent.handleClickResult(new Boolean(false));
        return false;
    }

    /**
     * Inflating with a null parent drops the root's layout params, so width and height are set
     * here before the view is used as the pinned header.
     */
    @Override
    public View createHeaderView() {
        View iv = getLayoutInflater().inflate(R.layout.item_grouplesson_layout, null);
        iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return iv;
    }

    /**
     * Refills the pinned header from the group at firstVisibleGroupPos, and a negative position
     * leaves it untouched. The count shows the group's child total, for example "3" for three
     * blessons, or "0" when blessons is null or empty. The arrow image follows the group's
     * expanded state.
     */
    @Override
    public void updateHeader(View v, int firstVisibleGroupPos) {
        if (firstVisibleGroupPos >= 0) {
            AppLesson groupData = (AppLesson) adapter.getGroup(firstVisibleGroupPos);
            TextView lesson_groupname = (TextView) v.findViewById(R.id.lesson_group_name);
            TextView lesson_group_des = (TextView) v.findViewById(R.id.lesson_group_des);
            TextView lesson_group_number = (TextView) v.findViewById(R.id.lesson_group_number);
            ImageView img_hint = (ImageView) v.findViewById(R.id.lesson_item_img_hint);
            ImageView isNewLesson = (ImageView) v.findViewById(R.id.is_new_lesson);
            lesson_groupname.setText(groupData.lesson_name);
            lesson_group_des.setText(groupData.lesson_description);
            if (groupData.blessons == null || groupData.blessons.size() == 0) {
                lesson_group_number.setText("0");
            } else {
                lesson_group_number.setText(groupData.blessons.size() + "");
            }
            isNewLesson.setVisibility(groupData.hasNew() ?View.VISIBLE:View.GONE);
            if (expandablelist.isGroupExpanded(firstVisibleGroupPos)) {
                img_hint.setImageDrawable(getResources().getDrawable(R.mipmap.lesson_item_zhishi_open));
            } else {
                img_hint.setImageDrawable(getResources().getDrawable(R.mipmap.lesson_item_zhishi_close));
            }
        }
    }

    public void onEventMainThread(UserEvent event) {
        if (event.getType() != 0 && event.getType() == 1) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Only the change to idle is acted on, so nothing loads while the list is still moving.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断是否滚动到底部
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    Logger.log("滚动到底部");
                    //加载更多功能的代码
                    if(lessons!=null && lessons.hasMore() && !loadingMore){
                        // The flag is set before the request, so further idle events at the bottom
                        // do nothing until a callback clears it. Example: after page 1 has loaded
                        // and hasMore() is true, reaching the last row requests page 2.
                        loadingMore = true;
                        loadLessons(currentPage+1);
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
