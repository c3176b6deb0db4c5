/*
 * Shows a paged list of users fetched for the "ubid" extra. Scrolling to the bottom appends
 * further pages, and pull-to-refresh reloads from page 1. The fields page, loading and fansPage
 * are shared by the scroll listener, the refresh handler and FansListCallback. Each callback
 * records the page it asked for, so a reply overtaken by a refresh is dropped. Tapping a row opens
 * UserDetailsActivity for that user's id.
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
import com.lanvonia.lanvonia.adapter.FansListAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.FansListBean;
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

public class FansListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, RecyclerRefreshLayout.OnRefreshListener {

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
     * The 1-based page of the latest request. Scrolling advances it, refresh resets it to 1, and a
     * failed later page steps it back.
     */
    private int page = 1;
    /**
     * True while the request for page is pending; scrolling asks for no further page until then.
     */
    private boolean loading = false;

    /**
     * Shared with the adapter by reference. It is changed in place, then the adapter is notified.
     */
    private List<UserAccount> users = new ArrayList<>();

    private FansListAdapter adapter = null;
    /**
     * Set only from page-1 replies. Its pages value caps scroll paging, and while it is null no
     * further page is requested.
     */
    private FansListBean fansPage;  //粉丝列表数据

    /**
     * loadFans reads the ubid string extra again on every request, including refreshes and later
     * pages.
     */
    public static void start(Context context, String ubid) {
        Intent intent = new Intent();
        intent.setClass(context, FansListActivity.class);
        intent.putExtra("ubid", ubid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_list);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        showFansList.setOnItemClickListener(this);
        leftButton.setOnClickListener(this);

        adapter = new FansListAdapter(this, users);
        showFansList.setAdapter(adapter);

        // The first page is requested before the scroll listener is attached.
        loadFans();
        showFansList.setOnScrollListener(this);

        //刷新
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Does not check loading, so a refresh can overtake a pending request. With page 3
        // pending, page becomes 1, and the page-3 reply is ignored because its requestPage 3 is
        // not 1.
        page = 1;
        loadFans();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    //加载粉丝列表
    public void loadFans() {
        Map<String, String> params = getBaseParams();
        // Adds the user id and page number to the base parameters; the whole map is then signed
        // into the request body.
        params.put("ubid", getIntent().getStringExtra("ubid"));
        params.put("pg", page + "");
        // Set before the request is sent. Only the onAfter of a callback whose requestPage still
        // equals page clears it.
        loading = true;
        HttpClient.post()//
                .url(ApiEndpoints2.getUserFansUrl)//
                .content(RequestParams.encodeSignedBody(params))//
                .build()//
                .execute(new FansListCallback());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {   //滑动状态改变
        switch (scrollState) {// 当不滚动时
            case SCROLL_STATE_IDLE:// 判断滚动到底部
                // Runs only when scrolling stops with the last row visible. page advances only when
                // no request is pending and a further page exists: with pages = 3, pages 2 and 3
                // load, and later scrolls request nothing.
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    if (!loading && fansPage != null && page < fansPage.pages) {
                        page++;
                        loadFans();
                    }
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL://正在被他按下
                break;
            case SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter was built on this users list, so the row position indexes it directly.
        UserDetailsActivity.start(this, users.get(position).id);
    }

    /**
     * Keeps the page its request asked for; a reply for a page that is no longer current is dropped.
     */
    class FansListCallback extends ApiCallback {
        // The page this request asked for; a reply that a refresh has overtaken is dropped.
        private final int requestPage = page;
        private boolean succeeded;

        @Override
        public void onAfter() {
            super.onAfter();
            // A stale callback leaves page and loading alone, since the newer request owns them.
            if (requestPage == page) {
                // A later page that failed is asked for again on the next scroll.
                if (!succeeded && page > 1) {
                    page--;
                }
                loading = false;
            }
            // Runs for every reply, stale ones too, so the refresh spinner stops after any request
            // ends.
            refresh.setRefreshing(false);
        }
        @Override
        public void onSuccess(String response) {
            if (requestPage != page) {
                return;
            }
            // Set before parsing; onAfter reads it to decide whether to step page back.
            succeeded = true;
            //粉丝列表
            if (page == 1) {
                // Page 1 replaces fansPage and clears users even when the reply is empty, in which
                // case the empty layout is shown instead of the list.
                fansPage = GsonHolder.GSON.fromJson(response, FansListBean.class);
                users.clear();
                if (fansPage.list != null && fansPage.list.size() > 0) {
                    showFansList.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    users.addAll(fansPage.list);
                    adapter.notifyDataSetChanged();
                }else {
                    rlEmpty.setVisibility(View.VISIBLE);    //列表为空时显示空布局
                    showFansList.setVisibility(View.GONE);
                }
            } else {
                // A local variable that shadows the field, so the pages count from page 1 stays in
                // use. An empty later page changes nothing on screen.
                FansListBean fansPage = GsonHolder.GSON.fromJson(response, FansListBean.class);
                if (fansPage.list != null && fansPage.list.size() > 0) {
                    rlEmpty.setVisibility(View.GONE);
                    showFansList.setVisibility(View.VISIBLE);
                    users.addAll(fansPage.list);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
