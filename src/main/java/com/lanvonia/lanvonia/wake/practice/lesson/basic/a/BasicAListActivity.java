/*
 * Screen listing basic lesson groups in a paged RecyclerView with pull-to-refresh and load-more.
 * On creation it first shows the cached response stored under cache_basic_a_list, then requests
 * page 1 from CourseApi. A first-page response replaces the list and rewrites the cache, while
 * later pages are appended. currentPage advances only when a response is parsed. Tapping a group
 * opens BasicBListActivity with the group's name and a copy of its blessons.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.ALessonListResp;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.storage.CacheReader;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBListActivity;

import java.util.ArrayList;

public class BasicAListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener
        , RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    private BasicAListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BasicAListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_a_list);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(swipeLayout);

        // Order matters. initHeader must run before initList, which adds headerView to the
        // adapter. loadCache must come after initList, because it writes into that adapter.
        initHeader();
        initList();
        loadCache();
        onRefresh();
    }

    /**
     * Every level is null-checked, so a missing or partial cache just leaves the list empty until
     * the network response arrives.
     */
    private void loadCache(){
        ALessonListResp alessons = CacheReader.read("cache_basic_a_list", ALessonListResp.class);
        if (alessons != null && alessons.lessons != null && alessons.lessons.getList() != null){
            adapter.setNewData( alessons.lessons.getList());
        }
    }

    private void saveCache(ALessonListResp resp){
        CacheReader.write("cache_basic_a_list",resp);
    }

    View headerView;
    private ImageView leftButton;
    private TextView titleText;

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        leftButton = (ImageView) headerView.findViewById(R.id.left_btn);
        titleText = (TextView) headerView.findViewById(R.id.title_tx);
        titleText.setText("基础课程");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initList() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitleBold();

        adapter = new BasicAListAdapter();
        adapter.addHeaderView(headerView);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ListSpaceItemDecoration(true,5));
        recycler.setAdapter(adapter);
        initUploadManager();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, not the callback parameter. A null item
                // ends the click without navigating.
                AppLesson lesson = BasicAListActivity.this.adapter.getItem(position);
                if (lesson == null) {
                    return;
                }
                // blessons must not be null here, because the ArrayList copy constructor throws on
                // a null collection.
                BasicBListActivity.start(BasicAListActivity.this, lesson.lesson_name,
                        new ArrayList<>(lesson.blessons));
            }
        });

        adapter.setOnLoadMoreListener(this, recycler);

        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
    }

    private void initUploadManager() {
        //滚动监听
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollStop() {
                // Whatever alpha was reached while scrolling, stopping restores full opacity.
                toolbar.setAlpha(1.0f);
            }

            @Override
            public void onScrolled(int dy) {
                // Any positive dy hides the toolbar outright. Otherwise alpha is |dy| divided by
                // 75dp, capped at 1. Example: if 75dp is 150px, a dy of -30 gives 0.2, a dy of
                // -200 gives 1, and a dy of 0 gives 0.
                if (dy > 0) {
                    toolbar.setAlpha(0.0f);
                } else {
                    int totalDy = Math.abs(dy);
                    int offset = DisplayUtil.dp2px2(75);
                    if (totalDy <= offset) {
                       toolbar.setAlpha((((float) totalDy / offset)) * 1.0f);
                    } else {
                        toolbar.setAlpha(1.0f);
                    }

                }

            }
        });
    }

    /**
     * The last page whose response was parsed. It starts at 1 to match the initial refresh.
     */
    private int currentPage = 1;

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last parsed one. If onParsed is not reached, currentPage
        // stays the same and the next load-more asks for that same page again.
        loadPage(currentPage + 1);
    }

    private void loadPage(int page) {
        CourseApi.postCategoryPage(0, page, this, new GsonCallback<ALessonListResp>(ALessonListResp.class) {
            @Override
            public void onParsed(ALessonListResp resp) {
                currentPage = page;
                PageObject<AppLesson> lessonPage = resp.lessons;
                // Replace-or-append is decided by the page object in the response, not by the page
                // argument.
                if (lessonPage.isFirstPage()) {
                    adapter.setNewData(lessonPage.getList());
                    saveCache(resp);
                } else {
                    adapter.addData(lessonPage.getList());
                }
                // Load-more stays enabled only while the returned page reports that more pages
                // exist.
                adapter.setEnableLoadMore(lessonPage.hasMore());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Clears both the refresh spinner and the load-more footer, since either one may
                // have started this request.
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }


    @Override
    public void onRefresh() {
        // A refresh always reloads page 1, which goes through the first-page branch: it replaces
        // the list and rewrites the cache.
        loadPage(1);
    }
}
