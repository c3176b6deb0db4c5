/*
 * Shows a topic's publishes in a paged two-column grid, either the hot list or the newest list,
 * chosen by the tabIndex extra. onCreate binds the views, reads the extras, wires up the adapter,
 * then shows the spinner and loads page 1. Pull-to-refresh reloads page 1 and load-more asks for
 * page + 1. Both go through loadPublishes, whose callback updates page and the adapter and then
 * resets both loading indicators. Tapping a card opens that publish's detail screen.
 */
package com.lanvonia.lanvonia.wake.subject.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.PublishRespBean;
import com.lanvonia.lanvonia.bean.user.UserDetailHome;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.api.TopicApi;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;

/**
 * 专题用来显示热门动态或者是最新动态的活动
 */
public class SubjectPublishListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {


    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;

    private SubjectPublishListAdapter adapter;
    /**
     * The last page number that came back parsed; load-more requests the one after it.
     */
    private int page = 1;

    private long topicId;
    private long tabIndex;

    /**
     * @param tabIndex 0 是热门 1是最新
     */
    public static void open(Context context, long topicId, int tabIndex) {
        Intent starter = new Intent(context, SubjectPublishListActivity.class);
        starter.putExtra("topicId", topicId);
        starter.putExtra("tabIndex", tabIndex);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_publish_list);
        ButterKnife.bind(this);
        this.initStatusBar();
        setStatusBarMargin(toolbar);
        // The extras must be read before initViews, because the toolbar title and the choice of
        // endpoint depend on tabIndex.
        loadIntentExtras();
        initViews();
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    private void loadIntentExtras() {
        // Missing extras default to topicId 0 and tabIndex 0, so the hot list is shown.
        topicId = getIntent().getLongExtra("topicId", 0);
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
    }

    private void initViews() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectPublishListActivity.this.finish();
            }
        });
        toolbar.setTitle((tabIndex == 0) ? "热门动态" : "最新动态");
        adapter = new SubjectPublishListAdapter();
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        // 10 dp, converted to pixels, is used both for the outer edges and for the gap between the
        // columns.
        int version10 = (int) DisplayUtil.dp2pxFloat(this, 10);
        recycler.addItemDecoration(new GridSpacingItemDecoration(version10, version10));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublishBean publishBean = SubjectPublishListActivity.this.adapter.getItem(position);
                if (publishBean == null) {
                    return;
                }
                DiscoverDetailsActivity.start(SubjectPublishListActivity.this, String.valueOf(publishBean.id));
            }
        });
        adapter.setOnLoadMoreListener(this, recycler);
        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        loadPublishes(page + 1);
    }

    private void loadPublishes(final int pageNumber) {
        GsonCallback<UserDetailHome> gsonCallback = new GsonCallback<UserDetailHome>(UserDetailHome.class) {
            @Override
            public void onParsed(UserDetailHome userDetailHome) {
                PublishRespBean respBean = userDetailHome.publishes;
                // Load-more is switched on or off from hasMore before the list check, so an empty
                // last page still stops further requests.
                adapter.setEnableLoadMore(respBean.hasMore());
                // page moves to the requested number once a response parses, even when its list
                // turns out to be empty.
                page = pageNumber;
                // A missing or empty list returns early and leaves the items already shown in
                // place.
                if (respBean.list == null || respBean.list.isEmpty()) {
                    return;
                }
                // Whether the list is replaced or appended follows the response's own first-page
                // flag, not pageNumber.
                if (respBean.isFirstPage()) {
                    adapter.setNewData(respBean.list);
                } else {
                    adapter.addData(respBean.list);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs when the request finishes, so the refresh spinner and the load-more footer
                // are both reset, whichever kind of load started it.
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        };
        // tabIndex 0 fetches through getTopicList and any other value through getTopicPage; both
        // use the same page number and callback.
        if (tabIndex == 0 /*热门动态*/) {
            TopicApi.getTopicList(topicId, pageNumber, this, gsonCallback);
        } else {
            TopicApi.getTopicPage(topicId, pageNumber, this, gsonCallback);
        }
    }

    @Override
    public void onRefresh() {
        loadPublishes(1);
    }
}
