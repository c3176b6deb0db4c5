/*
 * Shows a paged list of users fetched from LIKE_LIST for the id passed in the "pulsi" extra, with
 * pull-to-refresh. loadList fetches the page held in page: page 1 replaces likeUsers and later
 * pages append to it. A stop at the bottom advances page, and a refresh resets it to 1. Each
 * request captures its page so that stale responses are dropped and failed loads roll page back,
 * with loading blocking overlapping scroll loads. FollowEvent posts from EventBus become follow or
 * unfollow requests for the user at the event's position.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.ClikeListAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.ClikeListBean;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.FollowEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 点赞列表界面
 */
public class CLikeListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.click_list)
    ListView clickList;
    /**
     * The page the list is at or loading: advanced before a scroll load, rolled back if that load
     * fails, and reset to 1 by refresh.
     */
    private int page = 1;
    private ClikeListAdapter adapter = null;
    private List<ClikeListBean.ListEntity> likeUsers = new ArrayList<>();
    private ClikeListBean listBean;
    private String targetId;
    /**
     * True while the request for the current page is pending; only that request's onAfter clears
     * it.
     */
    private boolean loading = false;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Callers pass the id to list; loadList reads it back from the "pulsi" extra on every request.
     */
    public static void start(Context context, String targetId) {
        Intent intent = new Intent();
        intent.setClass(context, CLikeListActivity.class);
        intent.putExtra("pulsi", targetId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clike_list);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; FollowEvent posts reach onEventMainThread only
        // between the two.
        EventBus.getDefault().register(this);

        trackEvent("find_likelist");
        adapter = new ClikeListAdapter(this, likeUsers);
        clickList.setAdapter(adapter);
        clickList.setOnScrollListener(this);
        leftButton.setOnClickListener(this);

        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 so the response replaces the list; any older page request still
                // pending is then ignored as stale.
                page = 1;
                loadList();
            }
        });
        loadList();
    }

    private void loadList() {
        Map<String, String> headers = buildParams();

        targetId = getIntent().getStringExtra("pulsi");
        headers.put("pulsi", targetId);
        headers.put("pg", page + "");
        // Captured so callbacks can tell whether page has moved on since this request started; for
        // example, a refresh while page 3 loads sets page to 1, and the page-3 response is then
        // dropped.
        final int requestPage = page;
        loading = true;
        HttpClient.request().url(ApiUrls.LIKE_LIST).params(ApiParams.prepare(headers)).build().execute(new ApiCallback() {
            private boolean succeeded = false;

            @Override
            public void onSuccess(String s) {
                // A stale response neither changes the list nor counts as a success.
                if (requestPage != page) {
                    return;
                }
                succeeded = true;
                listBean = gson.fromJson(s, ClikeListBean.class);
                // The page this request asked for decides between replacing and appending.
                if (requestPage == 1) {
                    likeUsers.clear();
                    // A null list on page 1 still clears the old entries, leaving the list empty.
                    if (listBean.getList() != null) {
                        likeUsers.addAll(listBean.getList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (listBean.getList() != null) {

                        likeUsers.addAll(listBean.getList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (requestPage == page) {
                    // A failed later page rolls page back, so if page 2 fails page returns to 1
                    // and the next bottom stop asks for page 2 again; a failed page 1 stays at 1.
                    if (!succeeded && page > 1) {
                        page--;
                    }
                    loading = false;
                }
                // The refresh spinner is hidden after any request ends, stale or not.
                if (refresh.isRefreshing()) {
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

    public void onEventMainThread(FollowEvent event) {
        // The event's position indexes likeUsers directly, so it must be in range of this list.
        long ub_id = likeUsers.get(event.getPosition()).getUser_id();
        String url = event.isFollow() ? ApiUrls.FOLLOW : ApiUrls.UNFOLLOW;
        Map<String, String> params = buildParams();
        params.put("ubid", ub_id + "");
        HttpClient.request().url(url).params(ApiParams.prepare(params)).build().execute(ApiCallback.DefaultApiCallback);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑动停止
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // With an empty list, getLastVisiblePosition() and getCount() - 1 are both -1, so
                // this also holds then; the inner check still needs a loaded listBean.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    // page advances at an idle stop at the bottom when no request is pending and
                    // the next page stays within getPages() from the last response.
                    // listBean stays null until the first response, and no paging happens before
                    // that.
                    if (!loading && listBean != null && page < listBean.getPages()) {
                        // For example, with getPages() at 3, stops at the bottom load pages 2 and
                        // 3; then page equals 3 and paging ends.
                        page++;
                        loadList();
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
