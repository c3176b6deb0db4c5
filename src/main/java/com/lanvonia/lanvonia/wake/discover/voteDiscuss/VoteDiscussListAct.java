/*
 * Shows a paged list of vote discussions below a header that holds an auto-scrolling banner.
 * Startup, pull-to-refresh and the retry button all call the presenter's loadBanners, which fills
 * the banner through setBanners and then loads page 1 into showList; load-more asks for the next
 * page. A vote cast from a row is sent straight to VoteApi and, on success, applied locally by
 * updateVoteResult, while VoteDiscussEvent posts from the detail screen overwrite a row's vote
 * state. The empty view appears only when no banner is visible and there are no rows.
 */
package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteDiscussBean;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteDiscussList;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteOptionBean;
import com.lanvonia.lanvonia.api.VoteApi;
import com.lanvonia.lanvonia.events.VoteDiscussEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.practice.adapters.BannerPagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoteDiscussListAct extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.left_button) ImageButton leftButton;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.top_layout) RelativeLayout topLayout;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.refresh) RecyclerRefreshLayout refresh;
    @BindView(R.id.refresh_tx) TextView refreshTx;
    @BindView(R.id.to_setting_tx) TextView toSettingTx;
    @BindView(R.id.layout_empty_view) RelativeLayout layoutEmptyView;
    private VoteDiscussListAdapter adapter;
    private VoteDiscussListPresenter presenter;
    private View headerView;
    private UltraViewPager bannerPager;
    private BannerPagerAdapter bannerAdapter;
    /**
     * setBanners fills this list in place, and the same list is handed to the banner adapter;
     * onPageSelected reads banners from it by index.
     */
    private List<CarouselEntity> bannerList = new ArrayList<>();
    /**
     * A result of RESULT_OK returned under this request code reloads the first page.
     */
    public static final int REQUEST_CODE = 1314;

    public static void start(Context context) {
        Intent starter = new Intent(context, VoteDiscussListAct.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_discuss_list);
        // Paired with the unregister in onDestroy, so VoteDiscussEvent posts reach
        // onEventMainThread while the activity exists.
        EventBus.getDefault().register(this);
        // Views must be bound before the init steps below read them. initTitleAndHeader must run
        // before initRecycler and initUploadManager because it creates the presenter, the header
        // view and the banner pager that they use.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initTitleAndHeader();
        initRecycler();
        initUploadManager();
        // Shows the spinner up front; the presenter stops it when the list page answers or fails.
        refresh.setRefreshing(true);
        presenter.loadBanners();
    }

    @Override
    public void onLoginSuccess() {
        // Scrolls back to the top and reloads page 1 so the rows reflect the newly logged-in user.
        recycler.scrollToPosition(0);
        refresh.setRefreshing(true);
        presenter.loadFirstPage();
    }

    private void initTitleAndHeader() {
        title.setText("投票讨论");
        presenter = new VoteDiscussListPresenter(this, refresh);
        // The activity is the listener for these three views, and onClickEvent switches on their
        // ids.
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        // Inflated with no parent and added as the adapter's header in initRecycler, which takes
        // position 0 and shifts every data row down by one.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_vote_discuss_header, null);
        bannerPager = (UltraViewPager) headerView.findViewById(R.id.view_pager);
    }

    private void initRecycler() {
        RefreshLayoutHelper.setup(this,refresh);
        refresh.setOnRefreshListener(this);
        adapter = new VoteDiscussListAdapter();
        adapter.addHeaderView(headerView);
        recycler.setLayoutManager(new LinearLayoutManager(this,OrientationHelper.VERTICAL,false));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recycler);
        adapter.setOnItemChildClickListener(this);
    }

    private void initUploadManager() {
        // Both indicator colours are 0, which is fully transparent, and the radius is 1 dp
        // converted to pixels; auto-scroll advances every 5000 ms.
        bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        bannerPager.initIndicator();
        bannerPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(0)
                .setNormalColor(0)

                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        bannerPager.setInfiniteLoop(true);
        bannerPager.setAutoScroll(5000);

        bannerAdapter = new BannerPagerAdapter(this, bannerList, 4);
        bannerPager.setAdapter(bannerAdapter);

        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param positionOffset       Value from [0, 1) indicating the offset from position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {
                // Looks up the banner at the pager's current item in bannerList and has the
                // presenter report that banner's exposure link together with its id.
                int currentPosition = bannerPager.getCurrentItem();
                CarouselEntity entity = bannerList.get(currentPosition);
                String exposureLink = entity.exposureLink;
                presenter.reportExposure(exposureLink, entity.id);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setBanners(List<CarouselNewEntity> carouselList) {
        // Null or empty input leaves the list empty, and showBanners then hides the pager.
        bannerList.clear();
        if (carouselList != null && !carouselList.isEmpty()) {
            for (CarouselNewEntity entity : carouselList) {
                bannerList.add(entity.getCarouselEntity());
            }
        }
        showBanners(bannerList);
    }

    private void showBanners(List<CarouselEntity> carouselList) {
        // Called after the list changes so the pager picks up the new contents.
        bannerPager.refresh();
        if (carouselList == null || carouselList.size() == 0) {
            bannerPager.setVisibility(View.GONE);
        } else {
            layoutEmptyView.setVisibility(View.GONE);
            bannerPager.setVisibility(View.VISIBLE);
            // A single banner gets no auto-scroll; two or more restart the 5000 ms scroll.
            if (carouselList.size() == 1) {
                bannerPager.disableAutoScroll();
            }else {
                bannerPager.setAutoScroll(5000);
            }
        }
    }

    public void showList(VoteDiscussList voteDiscussList) {
        // Page 1 replaces all rows; a later page is appended, and an empty later page adds
        // nothing.
        if (voteDiscussList.isFirstPage()) {
            adapter.setNewData(voteDiscussList.wVoteVos);
        } else {
            if (!ListUtils.isEmpty(voteDiscussList.wVoteVos)) {
                adapter.addData(voteDiscussList.wVoteVos);
            }
        }
        adapter.loadMoreComplete();
        // Load-more stays on only while the page reports more data, which ends paging after the
        // last page.
        adapter.setEnableLoadMore(voteDiscussList.hasMore());

        updateEmptyView();
    }

    public void updateEmptyView() {
        // A visible banner counts as content, so the empty view stays hidden even when there are
        // zero rows.
        if(bannerPager.getVisibility() == View.VISIBLE){
            layoutEmptyView.setVisibility(View.GONE);
            return;
        }
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            layoutEmptyView.setVisibility(View.GONE);
        } else {
            layoutEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VoteDiscussDetailAct.start(this
                , ((VoteDiscussBean)this.adapter.getItem(position)).id);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final VoteDiscussBean voteDiscuss = this.adapter.getItem(position);
        // Tapping the description opens the detail screen. The other registered children, which in
        // the adapter are the two vote buttons, require login and read their option from the tag
        // the adapter set.
        if (view.getId() == R.id.te_vote_detail) {
            VoteDiscussDetailAct.start(this, voteDiscuss.id);
        } else {
            if (!checkLogin()) return;
            final VoteOptionBean option = (VoteOptionBean) view.getTag();
            vote(voteDiscuss.id, option);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only when the launched screen returned RESULT_OK under this request code.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refresh.setRefreshing(true);
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh starts with the banners, which then lead on to page 1.
        presenter.loadBanners();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadNextPage();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.refresh_tx:
                showCancelableLoading();
                presenter.loadBanners();
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings(this);
                break;
        }
    }
    @SuppressWarnings("ConstantConditions")
    public void vote(final int voteId, final VoteOptionBean option) {
        // Only success updates the row; failure is left to the base callback.
        VoteApi.submitVoteOption(voteId, option, voteId+"", new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                updateVoteResult(voteId, option.key);
            }
        });
    }

    private void updateVoteResult(int voteId, String key) {
        if (adapter == null) {
            return;
        }
        // The callback may arrive after the screen has closed, and these guards skip touching the
        // views in that case.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if(adapter.getData() == null){
            return;
        }
        int i = 0;
        for (;i < adapter.getData().size();i++) {
            final VoteDiscussBean voteDiscuss = adapter.getData().get(i);
            if (voteDiscuss.id == voteId) {
                if (voteDiscuss.wvoteOptionVos == null) return;
                // Options are counted from 1, so status becomes the 1-based index of the chosen
                // option, and that option's number grows by one. With options favor and oppose and
                // the key matching oppose, a reaches 2 and status becomes 2, which the adapter
                // draws as oppose chosen.
                int a = 0;
                for (final VoteOptionBean options : voteDiscuss.wvoteOptionVos) {
                    a++;
                    if (key.equals(options.key)) {
                        options.number += 1;
                        voteDiscuss.status = a;
                    }
                }
                // The position is i+1 because the header view takes adapter position 0; the
                // payload makes the adapter rebind only the vote buttons.
                adapter.notifyItemChanged(i+1,VoteDiscussListAdapter.PAYLOAD_UPDATE_VOTE);
                break;
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(VoteDiscussEvent event) {
        if(event.voteDiscuss == null || event.voteDiscuss.wvoteOptionVos == null){
            return;
        }
        int i;
        for (i = 0; i < adapter.getData().size(); i++) {
            final VoteDiscussBean voteDiscuss = adapter.getData().get(i);
            // For the row with the same id, replaces its status and option list with the detail
            // screen's values, then refreshes that row's vote area.
            if (voteDiscuss.id == event.voteDiscuss.id) {
                voteDiscuss.status = event.voteDiscuss.status;
                voteDiscuss.wvoteOptionVos = event.voteDiscuss.wvoteOptionVos;
                break;
            }
        }
        adapter.notifyItemChanged(i+1,VoteDiscussListAdapter.PAYLOAD_UPDATE_VOTE);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
