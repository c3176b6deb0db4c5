/*
 * Lists the articles and videos of one alliance topic below a banner carousel header, with
 * pull-to-refresh and paged loading. The topic id comes from the launching intent and sets the
 * title, the empty-state text and whether list spacing is added. Loading is handed to an
 * AllianceArticleListPresenter, which calls back into showBanners and showArticles. A refresh asks
 * it for banners again, and reaching the end of the list asks it for the next page. Tapping a row
 * opens either an article page or a one-item video player, depending on the row's life_type.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.bean.chair.LifeModelAndAdRespBean;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.alliancecenter.adapter.AllianceArticleAdapter;
import com.lanvonia.lanvonia.wake.alliancecenter.adapter.ArticleBannerAdapter;
import com.lanvonia.lanvonia.wake.chair.article.ArticleDetailActivity;
import com.lanvonia.lanvonia.wake.chair.video.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟文章列表：联盟资讯和创业课堂
 */
public class AllianceArticleListAct extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;

    protected View emptyView;
    private TextView emptyTipsView;
    /**
     * 22 selects the 创业课堂 title and empty text; any other value selects the 联盟资讯 ones.
     */
    public int topicId;

    private View headerView;
    private UltraViewPager bannerPager;//轮播图容器
    private ArticleBannerAdapter bannerAdapter;
    //轮播图数据
    private List<CarouselEntity> bannerList = new ArrayList<>();
    private AllianceArticleAdapter articleAdapter;

    /**
     * Created in initViews with the refresh layout, which must happen before onCreate calls
     * loadBanners.
     */
    private AllianceArticleListPresenter loader;


    /**
     * The topic id travels as the "topic" extra, which initViews reads back.
     */
    public static void start(Context context, int topicId) {
        Intent starter = new Intent(context, AllianceArticleListAct.class);
        starter.putExtra("topic", topicId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alliance_article_list);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // initViews must run first, because initList uses the banner pager and topicId that
        // initViews sets.
        initViews();
        initList();
        // The spinner is switched on before the first request starts.
        refresh.setRefreshing(true);

        loader.loadBanners();
    }

    private void initViews() {
        // A missing extra defaults to 22, which opens the 创业课堂 topic.
        topicId = getIntent().getIntExtra("topic", 22);
        title.setText(topicId == 22 ? "创业课堂" : "联盟资讯");

        loader = new AllianceArticleListPresenter(this, refresh);

        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);

        leftButton.setOnClickListener(this);

        //empty
        emptyView = LayoutInflater.from(this).inflate(R.layout.booked_empty, null);
        emptyTipsView = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
        emptyTipsView.setText(topicId == 22 ? "暂未有创业课堂记录" : "暂未有联盟资讯记录");

        headerView = LayoutInflater.from(this).inflate(R.layout.view_alliance_article_header, null);
        bannerPager = (UltraViewPager) headerView.findViewById(R.id.bannerPager);
    }

    private void initList() {
        bannerPager.setInfiniteLoop(true);//循环
        bannerPager.setAutoMeasureHeight(true);

        // The adapter receives bannerList, the same list that showBanners clears and refills
        // before the pager is refreshed.
        bannerAdapter = new ArticleBannerAdapter(this, bannerList, 5);
        bannerPager.setAdapter(bannerAdapter);

        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Spacing between rows is added only for topic 23.
        if (topicId == 23) recycler.addItemDecoration(new ListSpaceItemDecoration(true, 10));
        // The adapter starts with no data; rows arrive through showArticles.
        articleAdapter = new AllianceArticleAdapter(null);
        articleAdapter.bindToRecyclerView(recycler);
        articleAdapter.setOnItemClickListener(this);
        articleAdapter.setOnLoadMoreListener(this, recycler);
        // The header holding the banner pager sits above the article rows.
        articleAdapter.addHeaderView(headerView);
    }

    /**
     * 显示文章
     */
    public void showArticles(LifeModelAndAdRespBean bean) {
        // A first page replaces all rows, while later pages are appended only when they are
        // non-empty.
        if (bean.isFirstPage()) {
            articleAdapter.setNewData(bean.list);
            // The empty view appears only when both the first page and the banner list are empty,
            // so a result with banners but no articles shows just the header.
            if (ListUtils.isEmpty(bean.list) && ListUtils.isEmpty(bannerList)) {
                articleAdapter.setEmptyView(emptyView);
            }
        } else {
            if (!ListUtils.isEmpty(bean.list)) articleAdapter.addData(bean.list);
        }
        // The pending load-more state is finished first; further paging stays enabled only while
        // hasMore() is true, so false stops onLoadMoreRequested from firing.
        articleAdapter.loadMoreComplete();
        articleAdapter.setEnableLoadMore(bean.hasMore());
    }

    public void showBanners(List<CarouselNewEntity> entityList) {
        // The list is cleared first, so a null or empty result leaves it empty and updateBanner
        // hides the pager.
        bannerList.clear();

        if (entityList != null && !entityList.isEmpty()) {
            for (CarouselNewEntity entity : entityList) {
                bannerList.add(entity.getCarouselEntity());
            }
        }

        updateBanner(bannerList);
    }

    private void updateBanner(List<CarouselEntity> data) {
        // The pager is refreshed before the emptiness check, so old pages are dropped even when it
        // is then hidden.
        bannerPager.refresh();
        if (ListUtils.isEmpty(data)) {
            bannerPager.setVisibility(View.GONE);
            return;
        }
        bannerPager.setVisibility(View.VISIBLE);
        // A single banner does not auto-scroll; two or more rotate every 5000 ms.
        if (data.size() == 1) {
            bannerPager.disableAutoScroll();
        } else {
            bannerPager.setAutoScroll(5000);
        }
    }

//------------下拉刷新、加载更多----------------------------------

    @Override
    public void onRefresh() {
        // A refresh goes only through the presenter's banner load; no article request is made
        // directly here.
        loader.loadBanners();
    }

    @Override
    public void onLoadMoreRequested() {
        loader.loadNextPage();
    }

//-----------------view onClick--------------------------------

    @Override
    public void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.left_button) {
            finish();
            return;
        }
    }
//---------------adapter item onClick-----------------------------

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, not counting the header, and item.life must be
        // non-null.
        LifeAndAd item = articleAdapter.getItem(position);
        LifeModel life = item.life;
        // life_type 0 opens an article page whose URL is filled from readDetailUrl, the item id
        // and the current user id; any other value is treated as a video.
        if (life.life_type == 0) {//文章
            String url = String.format(UrlConstants.readDetailUrl,
                    life.id, UserSession.getInstance().getUserId());
            ArticleDetailActivity.startWithTitleType(view.getContext(), url, life.id, topicId);
        } else {//视频
            // The video screen receives a one-element list holding this item and starts at index
            // 0.
            ArrayList<LifeModel> list = new ArrayList<>();
            list.add(item.life);
            VideoDetailActivity.start(view.getContext(), life.id, list, 0);
        }
    }

}
