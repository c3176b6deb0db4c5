/*
 * Shows the users who liked one published item, identified by the "pulsi" intent extra, with a
 * header bar, pull-to-refresh and paged load-more. initUploadManager is the single loader. Refresh
 * sets page to 1, onLoadMoreRequested advances it, and the callback replaces or appends to the
 * shared list that the adapter shows. The last response is kept in listBean so load-more can
 * compare page against its page count. A PositionCheckedEvent from the event bus follows or
 * unfollows the user at that list position.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Context;
import android.content.Intent;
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
import com.lanvonia.lanvonia.adapter.ClikeNewListAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.ClikeListBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.events.PositionCheckedEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CLikeListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.click_list)
    RecyclerView clickList;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    /**
     * Read again from the intent on every request, so it always holds the value passed to start.
     */
    private String pulsi;
    /**
     * One-based page of the current or next request; 1 means the response replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    private ClikeNewListAdapter adapter = null;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, and
     * onEventMainThread indexes into it.
     */
    private List<ClikeListBean.ListEntity> list = new ArrayList<ClikeListBean.ListEntity>();

    /**
     * Most recent successful response; it is null until the first page arrives, so load-more does
     * nothing before then.
     */
    private ClikeListBean listBean;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    /**
     * Stores pulsi under the "pulsi" key that initUploadManager reads back.
     */
    public static void start(Context context, String pulsi) {
        Intent intent = new Intent();
        intent.setClass(context, CLikeListActivity.class);
        intent.putExtra("pulsi", pulsi);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clike_list);
        // Binding has to happen before any of the init methods below touch the bound views.
        ButterKnife.bind(this);

        setupStatusBar();
        setStatusBarPadding(rootLayout);

        // Registers for PositionCheckedEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initHeader must run before initList, which adds headerView to the adapter.
        initHeader();
        initList();
        // Loads page 1 when the screen opens.
        initUploadManager();
    }

    private ImageView headerLeftButton;
    private TextView headerTitle;

    private void initHeader() {
        // Inflated without a parent, then attached as the adapter header in initList.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        headerLeftButton = (ImageView) headerView.findViewById(R.id.left_btn);
        headerTitle = (TextView) headerView.findViewById(R.id.title_tx);
        headerTitle.setText("点赞的人");
        headerLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private View headerView;

    private void initList() {
        adapter = new ClikeNewListAdapter(this, list);
        adapter.addHeaderView(headerView);
        clickList.setLayoutManager(new LinearLayoutManager(this));
        clickList.addItemDecoration(new ListSpaceItemDecoration(true, 0));
        clickList.setAdapter(adapter);
        // The activity itself is the listener; onClickEvent below finishes the activity for this
        // id.
        leftButton.setOnClickListener(this);
        initScrollListener();
        // Lets the adapter call onLoadMoreRequested when clickList scrolls to its end.
        adapter.setOnLoadMoreListener(this, clickList);
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next response replace the list, and it makes the
                // response of any page still loading stale.
                page = 1;
                initUploadManager();

            }
        });
    }


    private void initScrollListener() {
        clickList.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollToTop() {
                //滑动到了顶端
                topLayout.setAlpha(1f);
            }

            @Override
            public void onScrollChanged(int scrollY) {
                //上拉和下滑时会执行
                if (scrollY > 0) {
                    topLayout.setAlpha(0f);
                } else {
                    int offY = Math.abs(scrollY);
                    int threshold = DisplayUtil.dp2px2(75);
                    if (offY <= threshold) {
                        //向下滑且滑动距离小于阈值，中间状态
                        topLayout.setAlpha(1.0f * offY / threshold);
                    } else {
                        //向下滑且超过阈值
                        topLayout.setAlpha(1f);
                    }
                }
            }
        }

        );
    }


    private void initUploadManager() {
        Map<String, String> params = getBaseParams();
        pulsi = getIntent().getStringExtra("pulsi");
        params.put("pulsi", pulsi);
        params.put("pg", page + "");
        // Captures the page this request is for, so the callback can tell whether page changed
        // while the request was in flight.
        final int requestPage = page;
        HttpClient.post().url(ApiEndpoints2.getPublishFavoursUrl).body(RequestParams.encodeSignedBody(params)).build().execute(new ApiCallback() {
            private boolean succeeded;

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after both success and failure, stopping the refresh spinner and the
                // load-more footer.
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
                // A failed load-more rolls page back so the next load-more retries it. If page 3
                // fails, page becomes 2 and the next request asks for 3 again. A stale response is
                // skipped because page no longer matches.
                if (!succeeded && requestPage == page && page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(String response) {
                // Ignores a response for an older page, such as page 2 arriving after a refresh
                // has reset page to 1.
                if (requestPage != page) {
                    return;
                }
                succeeded = true;
                listBean = GsonHolder.GSON.fromJson(response, ClikeListBean.class);
                // Page 1 replaces the list even when the result is null. Later pages append only
                // when the result has items.
                if (page == 1) {
                    list.clear();
                    if (listBean.getList() != null) {
                        list.addAll(listBean.getList());
                    }
                    adapter.setNewData(list);
                } else {
                    if (listBean.getList() != null) {
                        list.addAll(listBean.getList());
                        adapter.setNewData(list);
                    }
                }

                // Turns further load-more off when the response reports no more data.
                adapter.setEnableLoadMore(listBean.hasMore());
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.left_button) {
            finish();
        }
    }

    public void onEventMainThread(PositionCheckedEvent pe) {
        // The position indexes the data list directly; a position outside it makes list.get throw.
        long userId = list.get(pe.getPosition()).getUser_id();
        String url;
        // Checked sends the follow request and unchecked sends the cancel request, both with the
        // default callback.
        if (pe.isChecked()) {
            url = ApiEndpoints2.addUserAttentionUrl;
        } else {
            url = ApiEndpoints2.cancelUserAttentionUrl;
        }
        Map<String, String> params = getBaseParams();
        params.put("ubid", userId + "");
        HttpClient.post().url(url).body(RequestParams.encodeSignedBody(params)).build().execute(ApiCallback.DefaultApiCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // page advances only when a request is sent: after a first response exists and while the
        // next page is no greater than listBean.getPages().
        if (listBean != null && page < listBean.getPages()) {
            page++;
            initUploadManager();
        }
    }
}
