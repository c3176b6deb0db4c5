/*
 * Entry screen that lists recent lives, with pull-to-refresh and a footer that opens the full
 * list. onCreate binds the views, prepares the footer and builds the adapter around it. It then
 * creates a RecentLivePresenter, which loads the recent lives and hands them back through
 * showItems. Tapping a row that carries a live opens its course screen.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.alilive.AliLiveAndTitleBean;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;

import java.util.List;

public class AliLiveMainActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private View footerView;
    private FooterHolder footerHolder;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;

    public static void start(Context context) {
        Intent starter = new Intent(context, AliLiveMainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alilive);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);
        // initFooter must run before initUploadManager, because getAdapter adds footerView to the
        // adapter when it first creates it.
        initFooter();
        initUploadManager();
        initBackButton();
    }

    private void initBackButton() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // refresher is assigned here, after initUploadManager has registered the refresh listener
        // that calls it. A user pull can only arrive once onCreate has returned, and by then the
        // field is set.
        refresher = new RecentLivePresenter(this, refresh);
        refresher.loadRecentLives();
    }

    private void initFooter() {
        // Inflated without a parent view, so that the adapter can attach it as a footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.live_lesson_footer_view, null);
        footerHolder = new FooterHolder(footerView);
        footerHolder.checkAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliLiveListActivity.start(AliLiveMainActivity.this);
            }
        });
    }

    private void initUploadManager() {
        RefreshLayoutHelper.setup(this, refresh);
        // The spinner is switched on before the first load, which starts in initBackButton. The
        // same refresh layout is handed to the presenter there.
        refresh.setRefreshing(true);

        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresher.loadRecentLives();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));

        // setEmptyView with a layout id inflates into the bound recycler, so showItems depends on
        // this binding.
        getAdapter().bindToRecyclerView(recycler);
    }

    private RecentLivePresenter refresher;

    private AliLiveListAdapter adapter = null;

    /**
     * Built once, and the footer is added at creation, so footerView must already exist.
     */
    public BaseMultiItemQuickAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AliLiveListAdapter();
            adapter.addFooterView(footerView);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter field. A missing item, or a row without a live, does nothing.
        AliLiveAndTitleBean recentLive = this.adapter.getItem(position);
        if (recentLive == null || recentLive.live == null) {
            return;
        }
        AliLiveCourseActivity.start(this, recentLive.live);
    }

    /**
     * recentLives must not be null, since isEmpty is called on it. The adapter field must already
     * exist, which initUploadManager ensures.
     */
    public void showItems(List<AliLiveAndTitleBean> recentLives) {
        // An empty result clears the list and sets the empty view.
        if (recentLives.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.view_common_empty);
        } else {
            adapter.setNewData(recentLives);
        }
    }

    /**
     * Holds the footer's check-all layout, whose click opens AliLiveListActivity.
     */
    static class FooterHolder {
        RelativeLayout checkAllLayout;

        FooterHolder(View view) {
            checkAllLayout = (RelativeLayout) view.findViewById(R.id.check_all_live_lesson_layout);
        }
    }
}
