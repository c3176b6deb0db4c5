/*
 * Shows a paged list of user accounts for the "ubid" passed in the start intent. Page 1 loads on
 * create and on pull-to-refresh, and the next page loads when the list comes to rest with its last
 * row on screen. loadPage builds each request from the shared page field, and the
 * FollowListCallback it creates keeps that page number so replies for a page that has since
 * changed are ignored. The loading flag blocks further page requests until the current callback
 * clears it. respBean from page 1 supplies the page count that stops paging. Tapping a row opens
 * the detail screen for that account's id.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.FlollowListAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.resp.FollowListRespBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注列表页
 */
public class FlollowListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.show_fans_list)
    ListView showFansList;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.rl_empty)
    View rlEmpty;
    /**
     * One-based. onRefresh resets it to 1, the scroll handler increments it, and a failed later
     * page is decremented again in the callback.
     */
    private int page = 1;
    /**
     * True while the request for page is pending; scrolling asks for no further page until then.
     */
    private boolean loading = false;
    /**
     * Handed to the adapter at creation. The callback clears it for page 1, appends to it for
     * later pages, and then calls notifyDataSetChanged.
     */
    private List<UserAccount> followers = new ArrayList<>();
    private FlollowListAdapter adapter = null;
    /**
     * Null until a page-1 reply succeeds, so the scroll handler cannot page before then. Later
     * pages never replace it, so its pages count stays what page 1 reported.
     */
    private FollowListRespBean respBean;

    /**
     * The ubid extra is read again from the intent on every loadPage, so every page request
     * carries the same id.
     */
    public static void start(Context context, String ubid) {
        Intent intent = new Intent();
        intent.setClass(context, FlollowListActivity.class);
        intent.putExtra("ubid", ubid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flollow_list);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        View emptyView = getLayoutInflater().inflate(R.layout.flowllow_empty, showFansList, false);
        showFansList.setEmptyView(emptyView);

        showFansList.setOnItemClickListener(this);
        leftButton.setOnClickListener(this);
        adapter = new FlollowListAdapter(this, followers);
        showFansList.setAdapter(adapter);
        // The spinner is shown before the first request; the callback's onAfter hides it.
        refresh.setRefreshing(true);
        loadPage();

        // The listener is attached after loadPage has already set loading, so a scroll before the
        // first reply cannot ask for page 2.
        showFansList.setOnScrollListener(this);
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Moving page back to 1 makes any pending later-page callback stale: its onSuccess returns
        // early and its onAfter leaves page and loading to the new request.
        page = 1;
        loadPage();
    }

    public void loadPage() {
        Map<String, String> params = getBaseParams();
        params.put("ubid", getIntent().getStringExtra("ubid"));
        // Sent as a decimal string under "pg", for example "3" for the third page.
        params.put("pg", "" + page);
        // Set before the request goes out, so a scroll that settles at the bottom meanwhile does
        // not request the same page twice.
        loading = true;

        // The request is tagged with this activity. FollowListCallback keeps the page it asked
        // for and drops the result once page has moved on.
        HttpClient.post()
                .url(ApiEndpoints2.getUserAttentionsUrl)
                .body(RequestParams.encodeSignedBody(params))
                .tag(this)
                .build()
                .execute(new FollowListCallback());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否已经拉到了最底部
            int lastvisibleitemPosition = view.getLastVisiblePosition();
            int count = view.getCount();
            // Example: with 20 rows loaded, the last visible position must be 19 for the next page
            // to be considered.
            if (lastvisibleitemPosition == count - 1) {
                // page advances only when no request is pending, and respBean.pages comes from the
                // first-page response. With pages = 3, nothing is requested once page reaches 3.
                if (!loading && respBean != null && page < respBean.pages) {
                    page++;
                    loadPage();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes followers directly, since no header rows are added to this list.
        UserDetailsActivity.start(this, followers.get(position).id);
    }

    /**
     * Keeps the page its request asked for; a reply for a page that is no longer current is dropped.
     */
    class FollowListCallback extends ApiCallback {
        /**
         * Captured when loadPage creates the callback, after page has been set, so it equals the
         * page being requested.
         */
        private final int requestPage = page;
        /**
         * Stays false if the request fails or the reply was stale; onAfter uses it to roll page
         * back.
         */
        private boolean succeeded;

        /**
         * Only the callback whose page is still current clears loading. A stale one leaves it to
         * the request that replaced it. Example: if page 3 fails, page drops to 2 and loading
         * becomes false.
         */
        @Override
        public void onAfter() {
            super.onAfter();
            if (requestPage == page) {
                // A later page that failed is asked for again on the next scroll.
                if (!succeeded && page > 1) {
                    page--;
                }
                loading = false;
            }
            // Runs for stale replies too, so the spinner is hidden whichever request finishes.
            refresh.setRefreshing(false);
        }

        @Override
        public void onSuccess(String result) {
            if (requestPage != page) {
                return;
            }
            succeeded = true;
            // Page 1 replaces the whole list and keeps the parsed response; later pages only
            // append.
            if (page == 1) {
                respBean = GsonHolder.GSON.fromJson(result, FollowListRespBean.class);
                followers.clear();
                // A missing or empty first page swaps in rlEmpty and hides the list; any rows swap
                // them back.
                if (respBean.list != null && respBean.list.size() > 0) {
                    showFansList.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    followers.addAll(respBean.list);
                    adapter.notifyDataSetChanged();
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    showFansList.setVisibility(View.GONE);
                }
            } else {
                FollowListRespBean latestRespBean = GsonHolder.GSON.fromJson(result, FollowListRespBean.class);
                // An empty later page adds nothing, yet page stays advanced because succeeded is
                // already true.
                if (latestRespBean.list != null && latestRespBean.list.size() > 0) {
                    followers.addAll(latestRespBean.list);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
