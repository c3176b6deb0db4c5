/*
 * Shows a paged list of lessons, fetched through CourseApi for category 3, under an inflated
 * header, with pull-to-refresh and load-more. onCreate sets the layout, binds the fields, builds
 * the header and requests page 1, then wires the refresh listener, the adapter and the scroll
 * listeners. Each request carries a PageCallback that remembers its page number. On success the
 * callback parses the "lessons" and "coaches" parts of the response, replaces or appends list
 * rows, records currentPage and turns load-more on or off. The header's SVIP tip is shown or
 * hidden in onResume and on each MarkerEventTwenty event. The EventBus registration that delivers
 * those events lasts from onCreate until onDestroy.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.bean.lesson.ALessonResp;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.MarkerEventTwenty;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.ColorDividerItemDecoration;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach.CoachesListActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ComprehensiveCategoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

  @BindView(R.id.left_button)
  ImageButton leftButton;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.refresh)
  RecyclerRefreshLayout refresh;
  @BindView(R.id.recycle)
  RecyclerView recyclerView;
  @BindView(R.id.img_comprehensive_toggle)
  TextView imgToggle;
  @BindView(R.id.title_layout)
  LinearLayout topLayout;
  @BindView(R.id.my_content_view)
  RelativeLayout myContentView;

  private ComprehensiveCategoryAdapter adapter;

  /**
   * Header views come from headerView in initHeader, not from ButterKnife, so they exist only
   * after initHeader has run.
   */
  private ImageView headerLeftBtn;
  private TextView headerTitle;
  private TextView svipTipsText;

  private TextView headerToggleText;

  /**
   * Replaced on each successful response; a failed parse can leave it holding the previous page.
   */
  private ALessonResp lessonResp;
  /**
   * Set only when a page was shown. Load-more asks for the page after the last one shown.
   */
  private int currentPage;
  View headerView;

  /**
   * Replaced on each successful response with the "coaches" array of that response.
   */
  private List<CoachBean> coaches;

  /**
   * Starts empty and is handed to the adapter in initUploadManager as its initial data.
   */
  private List<AppLesson> lessons = new ArrayList<>();


  public static void start(Context context) {
    Intent intent = new Intent(context, ComprehensiveCategoryActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before ButterKnife.bind, which looks the annotated ids up in
    // it. initHeader must run before bindClicks and initUploadManager, which use svipTipsText and
    // headerView.
    setContentView(R.layout.activity_comprehensivew_list);
    EventBus.getDefault().register(this);
    ButterKnife.bind(this);
    initStatusBar();
    setStatusBarPadding(myContentView);
    initHeader();
    initViews();

    RefreshLayoutHelper.setup(this, refresh);
    // A pull always asks for page 1. The first-page branch in PageCallback then replaces the rows
    // instead of appending them.
    refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadPage(1);
      }
    });

    // Keeps the spinner showing until the first page's callback sets it to false.
    refresh.setRefreshing(true);

    initUploadManager();
    bindClicks();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume, so the tip reflects the current account after returning from
    // another screen.
    if (UserSession.getInstance().getUserAccount().isSVip()) {
      svipTipsText.setVisibility(View.GONE);
    } else {
      svipTipsText.setVisibility(View.VISIBLE);
    }
  }

  private void bindClicks() {
    // These route to onClick. svipTipsText lives in the header, and its id buy_svip_tips_text is
    // what the matching case in onClick tests for.
    title.setOnClickListener(this);
    imgToggle.setOnClickListener(this);
    svipTipsText.setOnClickListener(this);
  }

  private void initHeader() {
    // Inflated with a null parent, so the header root's layout params from XML are not applied
    // until the adapter attaches it.
    headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
    headerLeftBtn = (ImageView) headerView.findViewById(R.id.left_btn);
    headerTitle = (TextView) headerView.findViewById(R.id.title_tx);
    svipTipsText = (TextView) headerView.findViewById(R.id.buy_svip_tips_text);
    headerToggleText = (TextView) headerView.findViewById(R.id.comprehensive_toggle_tv);
    headerToggleText.setVisibility(View.VISIBLE);
    headerTitle.setText("名师课坊");

    // The header's own back and toggle buttons get direct listeners instead of going through
    // onClick.
    headerLeftBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    headerToggleText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CoachesListActivity.start(ComprehensiveCategoryActivity.this);
      }
    });
  }


  private void initUploadManager() {
    adapter = new ComprehensiveCategoryAdapter(this, lessons);
    // The header is held by the adapter and scrolls with the rows.
    adapter.addHeaderView(headerView);
    adapter.setOnItemChildClickListener(this);
    adapter.setOnItemClickListener(this);
    // Requests the page after the last shown one. Example: after page 2 succeeds, currentPage is 2
    // and this asks for 3. If page 3 fails, currentPage stays 2, so the retry asks for 3 again.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadPage(currentPage+1);
      }
    },recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Separates rows with a 20dp white divider.
    recyclerView.addItemDecoration(new ColorDividerItemDecoration((int)DisplayUtil.dp2pxFloat(this,20),"#ffffff"));
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Rebinds every row each time scrolling comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          adapter.notifyDataSetChanged();
        }
      }
    });
    initTitleScrollListener();
  }

  private void initTitleScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerScrollListener() {
      // Fades the title bar in over the first 75dp of scroll distance.
      @Override
      public void onScrollDistanceChanged(int distance) {
        if (distance > 0) {
          topLayout.setAlpha(0);
        } else {
          // Example at 1x density: dp75 is 75, and a distance of -30 gives alpha 30/75 = 0.4. A
          // distance of -75 or lower gives full opacity.
          int absDisY = Math.abs(distance);
          int dp75 = DisplayUtil.dp2px2(75);
          if (absDisY <= dp75) {
            topLayout.setAlpha(((float) absDisY / dp75) * 1f);
          } else {
            topLayout.setAlpha(1);
          }
        }
      }

      @Override
      public void onScrollReset() {
        // A scroll reset makes the title bar fully opaque.
        topLayout.setAlpha(1);
      }
    });
  }

  private void initViews() {
    title.setText("名师课坊");
    leftButton.setOnClickListener(this);
    refresh.setRefreshing(true);
    // Calls the empty hook before the first page is requested.
    onViewReady();
    loadPage(1);
  }
  @Override
  public void onClick(View v) {
    // Handles taps on the title bar and header views that were registered with this activity as
    // the listener. Any other id does nothing.
    switch (v.getId()) {
      case R.id.left_button:
        finish();
        break;
      case R.id.title:
      case R.id.img_comprehensive_toggle:
        CoachesListActivity.start(this);
        break;
      case R.id.buy_svip_tips_text:
        VipDetailActivity.startActivity2(this);
        break;
    }
  }

  private void loadPage(int page) {
    // The fixed category 3 and the requested page go to the server. The callback keeps the page
    // number for its success and error handling.
    CourseApi.postCategoryPageWithContext(this, 3, page, new PageCallback(page));
  }

  class PageCallback extends ApiCallback {
    /**
     * The page this request asked for. It is recorded as currentPage only on success, and onError
     * uses it to decide whether a load-more failed.
     */
    int page;

    public PageCallback(int page) {
      this.page = page;
    }

    @Override
    protected void onSuccess(String response) {
      try {
        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
        // A response without "lessons" or "coaches" throws here. The catch below stops the
        // spinner, fails the load-more and leaves the list unchanged.
        String lessonRespJson = jsonObject.getAsJsonObject("lessons").toString();
        lessonResp = GsonHolder.GSON.fromJson(lessonRespJson, ALessonResp.class);

        String coachesJson = jsonObject.getAsJsonArray("coaches").toString();
        Type coachesTypeToken = new TypeToken<List<CoachBean>>() {
        }.getType();
        coaches = GsonHolder.GSON.fromJson(coachesJson, coachesTypeToken);

        // On the first page, an empty or null list leaves the rows already shown in place instead
        // of clearing them.
        if (lessonResp.isFirstPage()) {
          if (lessonResp.list != null && lessonResp.list.size() > 0) {
            adapter.setNewData(lessonResp.list);
          }
        } else {
          // Later pages are appended, and loadMoreComplete ends the footer's loading state so
          // another load-more can fire.
          adapter.addData(lessonResp.list);
          adapter.loadMoreComplete();
        }
        // Set only after the page was shown, so a page that fails is asked for again.
        currentPage = page;
        // When hasMore is false, load-more is turned off and onLoadMoreRequested no longer fires.
        adapter.setEnableLoadMore(lessonResp.hasMore());

        refresh.setRefreshing(false);
      } catch (Exception e) {
        // Any parse or adapter failure ends the refresh spinner and fails the load-more.
        adapter.loadMoreFail();
        refresh.setRefreshing(false);
      }
    }

    @Override
    public void onError(Exception e) {
      super.onError(e);
      // Only a load-more request has a footer state to fail. A page-1 error just stops the
      // spinner.
      if (page > 1) {
        adapter.loadMoreFail();
      }
      refresh.setRefreshing(false);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes adapter.getData(), and the lesson's id selects the detail screen to open.
    AppLesson lesson = (AppLesson)adapter.getData().get(position);
    ComprehensiveALessonDetailAct.start(this,lesson.id);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    AppLesson lesson = (AppLesson)adapter.getData().get(position);
    switch (view.getId()) {
      case R.id.image_coach_icon_url:
        // Builds the coach page address by filling coachDetailUrl with the lesson's coach_id and
        // the current user id, in that order.
        String url = String.format(UrlConstants.coachDetailUrl, lesson.coach_id, UserSession.getInstance().getUserId());
        CoachDetailActivity.start(this,url,lesson.getCoachBean());
        break;
    }
  }

  /**
   * EventBus calls this on the main thread for each posted MarkerEventTwenty. It applies the same
   * SVIP check as onResume.
   */
  public void onEventMainThread(MarkerEventTwenty me){
    if (UserSession.getInstance().getUserAccount().isSVip()) {
      svipTipsText.setVisibility(View.GONE);
    } else {
      svipTipsText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Empty hook, called from initViews just before page 1 is requested.
   */
  public void onViewReady() {
  }

}
