/*
 * Shows meditation lessons as a paged two-column grid below a custom header. onCreate builds the
 * header and the list, shows any cached first page at once, then requests page 1. Pull-to-refresh
 * reloads page 1, and load-more asks for the page after the last one loaded. A first page replaces
 * the list and is written to the cache, while later pages are appended. The toolbar's alpha
 * follows the scroll distance.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;

public class MeditationCategoryActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;

    View headerView;
    private ImageView leftButton;
    private TextView titleText;

    private MeditationCategoryAdapter adapter;
    /**
     * Holds the last page that loaded successfully; load-more requests page + 1.
     */
    private int page = 1;

    public static void launch(Context context){
        Intent intent = new Intent(context, MeditationCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_a_list);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarPadding(swipeLayout);
        // initHeader must come before initToolbar, which adds headerView to the adapter.
        // initToolbar also creates the adapter that loadCachedLessons writes to, so this order is
        // required.
        initHeader();
        initToolbar();

        // The cached list fills the screen while the page-1 request started below is still
        // pending.
        loadCachedLessons();

        onRefresh();
    }

    private void loadCachedLessons(){
        ALessonListResp resp = CacheReader.get("cache_meditation_a_list", ALessonListResp.class);
        // A cache miss or any missing level of the response leaves the list as it is.
        if(resp == null || resp.lessons == null || resp.lessons.getList() == null) return;
        adapter.setNewData(resp.lessons.getList());
    }

    private void saveCache(ALessonListResp lessonListResp){
        CacheReader.put("cache_meditation_a_list", lessonListResp);
    }

    private void initToolbar() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("冥想放松");

        adapter = new MeditationCategoryAdapter();
        adapter.addHeaderView(headerView);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        // With p = 5dp, the list gets 2p side padding and 3p top padding. The decoration adds no
        // outer gap, half of 2p (that is, p) on the inner side of each item, and 6p below each
        // one. Items are therefore 2p from the screen edges and 2p from each other.
        final int padding = DisplayUtil.dp2px2(5);
        recycler.setPadding(padding * 2, padding * 3, padding * 2, 0);
        recycler.setClipToPadding(false);
        recycler.addItemDecoration(new GridSpacingDecoration(0, padding * 2, padding * 6));
        recycler.setAdapter(adapter);

        initUploadManager();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final AppLesson appLesson = MeditationCategoryActivity.this.adapter.getItem(position);
                // The click is ignored when the adapter has no item at the clicked position.
                if (appLesson == null) {
                    return;
                }
                MeditationDetailActivity.start(MeditationCategoryActivity.this, appLesson.id);
            }
        });
        adapter.setOnLoadMoreListener(this, recycler);

        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
    }

    private void initHeader(){
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        leftButton = headerView.findViewById(R.id.left_btn);
        titleText = headerView.findViewById(R.id.title_tx);
        titleText.setText("冥想放松");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Fades the toolbar in as the list is scrolled
    private void initUploadManager() {
        recycler.addOnScrollListener(new RecyclerScrollListener(){

            @Override
            public void onScrollReset() {
                toolbar.setAlpha(1);
            }

            @Override
            public void onScrollDistanceChanged(int totalScrollYDistance) {
                // A positive distance hides the toolbar. Otherwise the alpha rises linearly over
                // 75dp: 37.5dp gives 0.5, and anything past 75dp gives 1.
                if(totalScrollYDistance > 0){
                    toolbar.setAlpha(0);
                } else {
                    totalScrollYDistance = Math.abs(totalScrollYDistance);
                    int offset2Alpha = DisplayUtil.dp2px2(75);
                    if(totalScrollYDistance <= offset2Alpha)
                        toolbar.setAlpha(totalScrollYDistance / (float)offset2Alpha * 1);
                    else
                        toolbar.setAlpha(1);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadLessons(page + 1);
    }

    private void loadLessons(final int pageNum) {
        CourseApi.postCategoryPage(2, pageNum, this, new GsonCallback<ALessonListResp>(ALessonListResp.class) {
            @Override
            public void onParsed(ALessonListResp resp) {
                // page changes only after a successful parse, so a failed load-more asks for the
                // same next page again.
                MeditationCategoryActivity.this.page = pageNum;
                final PageObject<AppLesson> lessonListPage = resp.lessons;
                // The first page replaces all items and refreshes the cache; any later page is
                // appended after the existing items.
                if (lessonListPage.isFirstPage()) {
                    adapter.setNewData(lessonListPage.getList());
                    saveCache(resp);
                } else {
                    adapter.addData(lessonListPage.getList());
                }
                // Load-more is switched off once the response says no further pages exist.
                adapter.setEnableLoadMore(lessonListPage.hasMore());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }


    @Override
    public void onRefresh() {
        loadLessons(1);
    }
}
