/*
 * Shows the full, paged result list for one content type of a search, opened with a type number
 * and a keyword through start. onCreate reads those extras, builds a header and toolbar whose
 * title comes from the type, and requests page 1. Pull-to-refresh also reloads page 1, while the
 * adapter's load-more asks for the page after currentPage. Each response replaces or extends
 * searchResults, the list the adapter displays, and turns load-more on or off from the page's
 * hasMore flag. Tapping a row opens the detail screen chosen by the row's item type, and scrolling
 * fades the toolbar out and back in.
 */
package com.lanvonia.lanvonia.wake.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.listener.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.chair.article.ArticleDetailActivity;
import com.lanvonia.lanvonia.wake.chair.video.VideoDetailActivity;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.practice.asanas.detail.AsanasDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.search.adapter.SearchMoreAdapter;
import com.lanvonia.lanvonia.wake.search.bean.SearchMoreBean;
import com.lanvonia.lanvonia.wake.search.bean.SearchMoreListResp;
import com.lanvonia.lanvonia.wake.search.data.SearchApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果 查看更多 界面
 *  不同的内容类型分别跳转不同的详情页
 */

public class SearchMoreListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    private static final String TAG = "SearchMoreListActivity";


    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    private SearchMoreAdapter adapter;

    /**
     * Backing list handed to the adapter; loadPage clears it for a first page and appends to it
     * otherwise, then passes the same list back to setNewData.
     */
    private List<SearchMoreBean> searchResults = new ArrayList<>();

    /**
     * Inflated by initHeader and added as the adapter's header, so it must exist before
     * initToolbarAndList runs.
     */
    View headerView;

    private  ImageView leftButton;
    private TextView titleView;


    /**
     * Set to -1 when the extra is missing, which gives an empty title and matches no click case.
     */
    private int searchType; //搜索的类型
    private String searchKeyword; //搜索关键词

    /**
     * Page number of the last successful response; onLoadMoreRequested asks for the one after it.
     */
    private int currentPage=1; //加载更多时分页页数


    private ArrayList<LifeModel> lifeModels = new ArrayList<>();  //视界部分


    /**
     * The extra keys must match the ones read in readIntentExtras; key travels as searchStr and is
     * sent as the search string.
     */
    public static void start(Context context, int searchType,String key) {
        Intent intent = new Intent(context,SearchMoreListActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("searchStr", key);
        context.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_morelist);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);

        // Order matters: the type must be read before initHeader and the toolbar compute their
        // titles, and initHeader must run before initToolbarAndList adds headerView to the
        // adapter.
        readIntentExtras();
        initHeader();
        initToolbarAndList();


        // Loads page 1 right away through the same path as pull-to-refresh.
        onRefresh();
    }


    private void readIntentExtras(){
        if(getIntent()!=null){
            searchType=getIntent().getIntExtra("searchType", -1);
            searchKeyword=getIntent().getStringExtra("searchStr");
        }
    }

    private void initHeader() {
        // Inflated with a null parent and later attached as the list header; its back button
        // closes the screen just like the toolbar's.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        leftButton = (ImageView) headerView.findViewById(R.id.left_btn);
        titleView = (TextView) headerView.findViewById(R.id.title_tx);
        titleView.setText(titleForType(searchType));
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initToolbarAndList() {
        toolbar.setTitle(titleForType(searchType));
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitleBold();
        adapter = new SearchMoreAdapter(searchResults);
        // The header becomes the list's first row, above the results.
        adapter.addHeaderView(headerView);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        initUploadManager();
        adapter.setOnItemClickListener(this);
        // Binding load-more to the recycler lets the adapter call onLoadMoreRequested when the
        // list end is reached.
        adapter.setOnLoadMoreListener(this, recycler);



        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
    }

    /**
     * 处理上滑下滑
     */
    private void initUploadManager() {
        // The toolbar hides while the list moves up, comes back gradually on a downward move, and
        // is fully shown again when scrolling stops.
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollFinished() {
                toolbar.setAlpha(1);
            }

            @Override
            public void onScrollChanged(int dy) {
                // A positive dy is an upward swipe, and the toolbar is hidden at once.
                if (dy > 0) {//上滑
                    toolbar.setAlpha(0);
                } else {//下滑
                    int srollDistance = Math.abs(dy);
                    // Alpha grows linearly with the downward distance up to 75dp: a move of one
                    // third of that height gives alpha 1/3, and anything past it gives full
                    // opacity.
                    int maxHeaderDown = DisplayUtil.dp2px2(75);
                    if (srollDistance <= maxHeaderDown) {
                        toolbar.setAlpha((float) srollDistance / (float) maxHeaderDown * 1f);
                    } else {
                        toolbar.setAlpha(1);
                    }
                }
            }
        });
    }


    /**
     * Requests one page for the current type and keyword; page 1 serves refresh, higher numbers
     * serve load-more.
     */
    private void loadPage(final int page){
        SearchApi.searchPaged(searchType, searchKeyword, page, TAG, new ApiCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // Recorded before parsing, so it advances even if the body carries no contents.
                currentPage=page;
                SearchMoreListResp resp=GsonHolder.GSON.fromJson(s, SearchMoreListResp.class);
                PageObject<SearchMoreBean> page=resp.contents;
                // With no page object the list and the load-more state are left unchanged.
                if(page==null){
                    return;
                }
                // A first page replaces the old results, so a refresh after three loaded pages
                // shows only the new page 1; later pages are appended.
                if(page.isFirstPage()){
                    searchResults.clear();
                    searchResults.addAll(page.getList());
                    adapter.setNewData(searchResults);
                }else {
                    searchResults.addAll(page.getList());
                    adapter.setNewData(searchResults);
                }
                // When the server reports no more pages, load-more is switched off and no next
                // page is requested.
                adapter.setEnableLoadMore(page.hasMore());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull-to-refresh spinner and the load-more footer once the request
                // finishes.
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                // The error path resets the same two indicators.
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }




    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // With currentPage 2 this requests page 3.
        loadPage(currentPage+1);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each case reads the sub-object for its type (lesson for 1 to 4, life for 5 and 6, then
        // user, live2, asanas and coach), so a row must carry the object that matches its type.
        SearchMoreBean item=(SearchMoreBean) adapter.getItem(position);
        switch (item.getItemType()){
            case 1:
                BasicBDetailActivity.start(this,String.valueOf(item.lesson.id));
                break;
            case 2:
                MeditationDetailActivity.start(this,item.lesson.id);
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(this,item.lesson.id);
                break;
            case 4:
                PlanDetailRouterActivity.launch(this, item.lesson.id);
                break;
            case 5:
                // The article URL is built by filling the read-detail template with the article id
                // and the current user id.
                ArticleDetailActivity.start(this, String.format(UrlConstants.readDetailUrl, item.life.id, UserSession.getInstance().getUserId()), item.life.id);
                break;
            case 6:
                VideoDetailActivity.start(this, item.life.id, lifeModels, 0);
                break;
            case 7://进入个人详情页面
                // User and live rows need a login; when checkLogin fails nothing is opened.
                if (!checkLogin()) return;
                UserDetailsActivity.start(this, item.user.id);
                break;
            case 8:
                if (!checkLogin()) return;
                LiveRouterActivity.start(this, item.live2.isPLive(), item.live2.id);
                break;
            case 9:
                AsanasDetailActivity.start(this, item.asanas.id, null);
                break;
            case 10://名师详情
                CoachDetailActivity.start(this, String.format(UrlConstants.coachDetailUrl, item.coach.id, UserSession.getInstance().getUserId()), item.coach.getCoachBean());
                break;
            // Unknown item types are ignored.
            default:

                break;
        }
    }

    /**
     * 获取列表头标题
     */
    private String titleForType(int type){
        // Returns an empty string for any type outside 1 to 10, including the -1 used when no type
        // extra was passed.
        String title="";
        switch (type){
            case 1:
                title="练基础";
                break;
            case 2:
                title="去冥想";
                break;
            case 3:
                title="跟名师";
                break;
            case 4:
                title="定计划";
                break;
            case 5:
                title="简言";
                break;
            case 6:
                title="视界";
                break;
            case 7:
                title="Wake用户";
                break;
            case 8:
                title="看直播";
                break;
            case 9:
                title="体式库";
                break;
            case 10:
                title="Wake名师";
                break;
        }
        return title;
    }


    @OnClick({R.id.rootLayout})
    public void onViewClicked() {

    }
}
