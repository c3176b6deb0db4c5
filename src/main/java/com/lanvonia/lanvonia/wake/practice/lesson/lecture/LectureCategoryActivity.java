/*
 * Shows the lecture lesson list with pull-to-refresh and paging. onCreate builds the header, then
 * the toolbar and adapter, shows the last cached first page and calls onRefresh to fetch page 1.
 * loadLessons is the single network path: refresh asks for page 1 and load-more asks for
 * currentPage + 1. Its callback replaces or appends the data, caches first pages and decides
 * whether more may load. A scroll listener fades the toolbar according to scroll direction.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture;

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
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail.LectureDetailActivity;

/** 讲座课程分页列表 */
public class LectureCategoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
  public static void start(Context context) {
    context.startActivity(new Intent(context, LectureCategoryActivity.class));
  }

  @BindView(R.id.toolbar)
  CustomToolbar toolbar;
  @BindView(R.id.recycler)
  RecyclerView recycler;
  @BindView(R.id.swipe_layout)
  RecyclerRefreshLayout swipeLayout;
  private LectureCategoryAdapter adapter;
  View headerView;
  private ImageView headerLeftButton;
  private TextView headerTitle;
  /**
   * Last page loaded successfully; it only advances in onParsed, so a failed load-more asks for
   * the same page number next time.
   */
  private int currentPage = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_basic_a_list);
    ButterKnife.bind(this);
    initStatusBar();
    setStatusBarPadding(swipeLayout);
    // setupHeader must precede setupToolbar, which adds headerView to the adapter, and
    // loadCachedLessons must follow it, since the adapter is created there.
    setupHeader();
    setupToolbar();
    loadCachedLessons();
    onRefresh();
  }

  private void loadCachedLessons() {
    // Shows the stored first page, if any, until the network refresh replaces it; a null at any
    // step of the chain skips this.
    ALessonListResp aLessonListResp = CacheReader.get("cache_lecture_a_list", ALessonListResp.class);
    if (aLessonListResp != null && aLessonListResp.lessons != null && aLessonListResp.lessons.getList() != null) {
      adapter.setNewData(aLessonListResp.lessons.getList());
    }
  }

  private void cacheLessons(ALessonListResp resp) {
    CacheReader.put("cache_lecture_a_list", resp);
  }

  private void setupToolbar() {
    toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    toolbar.setTitle("讲座课程");

    adapter = new LectureCategoryAdapter();
    adapter.addHeaderView(headerView);
    recycler.setLayoutManager(new LinearLayoutManager(this));
    recycler.setAdapter(adapter);
    initUploadManager();
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads through the activity's typed adapter field rather than the callback's raw adapter;
        // a null item is ignored.
        AppLesson appLesson = LectureCategoryActivity.this.adapter.getItem(position);
        if (appLesson == null) {
          return;
        }
        // 跳转讲座课程详情
        LectureDetailActivity.start(LectureCategoryActivity.this, appLesson.id);
      }
    });
    adapter.setOnLoadMoreListener(this, recycler);

    RefreshLayoutHelper.setup(this, swipeLayout);
    swipeLayout.setOnRefreshListener(this);
  }

  private void setupHeader() {
    headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
    headerLeftButton = (ImageView) headerView.findViewById(R.id.left_btn);
    headerTitle = (TextView) headerView.findViewById(R.id.title_tx);

    headerTitle.setText("讲座课程");
    headerLeftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }


  private void initUploadManager() {
    recycler.addOnScrollListener(new RecyclerScrollListener() {
      @Override
      public void onScrollTop() {
        toolbar.setAlpha(1.0f);
      }

      @Override
      public void onScrolled(int dy) {
        // A positive dy hides the toolbar outright; otherwise alpha grows with |dy| up to the fade
        // distance, e.g. dy = -30 against a distance of 150px gives 0.2.
        if (dy > 0) {//向下滑动，影藏Toolbar
          toolbar.setAlpha(0);
        } else {
          int a = Math.abs(dy);
          int fadeDistance = DisplayUtil.dp2px2(75);
          if (a <= fadeDistance) {
            toolbar.setAlpha(a / (float) fadeDistance * 1);
          } else {
            toolbar.setAlpha(1);
          }
        }
      }
    });
  }

  @Override
  public void onLoadMoreRequested() {
    // Asks for the page after the last loaded one: after page 2 this requests 3.
    final int finalPage = currentPage + 1;
    loadLessons(finalPage);
  }

  @Override
  public void onRefresh() {
    loadLessons(1);
  }

  private void loadLessons(final int page) {
    // onParsed records the page, then either replaces the list and caches the response when it is
    // the first page, or appends to the list; load-more stays enabled only while hasMore is true.
    CourseApi.postCategoryPage(5, page, this, new GsonCallback<ALessonListResp>(ALessonListResp.class) {
      @Override
      public void onParsed(ALessonListResp o) {
        currentPage = page;
        PageObject<AppLesson> pageObject = o.lessons;
        if (pageObject.isFirstPage()) {
          adapter.setNewData(pageObject.getList());
          cacheLessons(o);
        } else {
          adapter.addData(pageObject.getList());
        }
        adapter.setEnableLoadMore(pageObject.hasMore());
      }

      @Override
      public void onAfter() {
        super.onAfter();
        // Clears both the refresh spinner and the load-more footer, whichever of them started this
        // request.
        swipeLayout.setRefreshing(false);
        adapter.loadMoreComplete();
      }
    });
  }
}
