/*
 * Runs the alliance center screen: a scaling banner carousel in a collapsing app bar, shortcut
 * buttons to article lists and web pages, and a fragment pager driven by a tab indicator. Banners
 * are fetched through LessonRequests and copied into bannerList, which the banner adapter was
 * built with, before the pager is refreshed. Pull-to-refresh reloads the banners and posts a
 * TypeEvent carrying the selected tab index on the default EventBus. Refresh is allowed only while
 * the app bar is fully expanded, which the offset listener tracks.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteBannerList;
import com.lanvonia.lanvonia.events.TypeEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.alliancecenter.adapter.AllianceBannerAdapter;
import com.lanvonia.lanvonia.wake.alliancecenter.adapter.AllianceFragmentPagerAdapter;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟中心
 */
public class AllianceCenterAct extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.bannerPager)
    UltraViewPager bannerPager;
    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private AllianceBannerAdapter bannerAdapter;
    //轮播图数据
    private List<CarouselEntity> bannerList = new ArrayList<>();
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.refresh)
    MyRefreshLayout refresh;

    public static void start(Context context) {
        Intent starter = new Intent(context, AllianceCenterAct.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_alliance_center);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(topLayout);
        initViews();

        // The spinner is shown before the first load; the request's onAfter switches it off.
        refresh.setRefreshing(true);
        loadBanners();
    }

    @Override
    public void onRefresh() {
        loadBanners();
        int type = magicIndicator.getIndex();
        EventBus.getDefault().post(new TypeEvent(type));
    }

    @OnClick({R.id.left_button, R.id.tv_interact_classroom, R.id.tv_alliance_info, R.id.tv_gym_stay, R.id.tv_join_apply})
    public void onViewClicked(View view) {
        // Clicks rejected by isClickAllowed are ignored for every button, including back.
        if (!isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.left_button://返回
                finish();
                return;
            case R.id.tv_interact_classroom://创业课堂
                // 22 and 23 open AllianceArticleListAct on its 创业课堂 and 联盟资讯 lists.
                AllianceArticleListAct.start(this, 22);
                break;
            case R.id.tv_alliance_info://联盟资讯
                AllianceArticleListAct.start(this, 23);
                break;
            // These two buttons open fixed web pages through OutLinkActivity.
            case R.id.tv_gym_stay:
                OutLinkActivity.openUrl(this, "http://h5.app.example/html/newApptToGuanzhu.html?v=648&pt=a");
                break;
            case R.id.tv_join_apply:
                OutLinkActivity.openUrl(this, "http://h5.app.example/html/newApptToHeal.html?v=648&pt=a");
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses, so
        // pull-to-refresh works only at the top. The isEnabled checks skip redundant setEnabled
        // calls.
        if (verticalOffset >= 0) {
            if (!refresh.isEnabled()) refresh.setEnabled(true);
        } else {
            if (refresh.isEnabled()) refresh.setEnabled(false);
        }
    }

    private void initViews() {
        leftButton.setVisibility(View.VISIBLE);
        refresh.setOnRefreshListener(this);
        appbarLayout.addOnOffsetChangedListener(this);

        RefreshLayoutHelper.setup(this, refresh);

        //------bannerPager
        bannerPager.setInfiniteLoop(true);//循环
        // A multi-screen value of 0.9 lets the neighbouring pages show at the sides; turning off
        // child clipping and keeping 3 pages offscreen keeps those neighbours drawn.
        bannerPager.setMultiScreen(0.9f);//多页
        bannerPager.setAutoMeasureHeight(true);
        bannerPager.getViewPager().setClipChildren(false);
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setPageTransformer(true, new ScaleTransformer());

        bannerAdapter = new AllianceBannerAdapter(this, bannerList, 5);
        bannerPager.setAdapter(bannerAdapter);

        //------ViewPager
        magicIndicator.setupWithViewPager(viewPager);
        AllianceFragmentPagerAdapter fpAdapter = new AllianceFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fpAdapter);
        // Keeps two fragment pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
    }

    private void loadBanners() {
        // Cancels any request tagged with this activity first, so a repeated refresh does not
        // leave an older banner load still running.
        HttpClient.getInstance().cancelByTag(this);
        LessonRequests.fetchPositionPage(15, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String body) {
                // A null wPositionBannerVoList is accepted: showBanners then empties the list and
                // hides the pager.
                VoteBannerList lessonBannerList = GsonHolder.GSON.fromJson(body, VoteBannerList.class);
                showBanners(lessonBannerList.wPositionBannerVoList);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Stops the spinner on error; onAfter stops it as well.
                refresh.setRefreshing(false);
            }

            @Override
            public void onAfter() {
                refresh.setRefreshing(false);
            }
        });
    }

    public void showBanners(List<CarouselNewEntity> entityList) {
        bannerList.clear();

        if (entityList != null && !entityList.isEmpty()) {
            for (CarouselNewEntity entity : entityList) {
                bannerList.add(entity.getCarouselEntity());
            }
        }

        updateBanner(bannerList);
    }

    private void updateBanner(List<CarouselEntity> data) {
        bannerPager.refresh();
        if (ListUtils.isEmpty(data)) {
            bannerPager.setVisibility(View.GONE);
            return;
        }
        bannerPager.setVisibility(View.VISIBLE);
        if (data.size() == 1) {
            bannerPager.disableAutoScroll();
        } else {
            bannerPager.setAutoScroll(5000);
        }
    }

    class ScaleTransformer implements ViewPager.PageTransformer {
        /**
         * The smallest vertical scale that a side page shrinks to.
         */
        private static final float minScale = 0.92f;

        @Override
        public void transformPage(View page, float position) {
            // position is the page's offset from the current page: 0 when centred and ±1 one page
            // away. The scale is 1 - |position| with a floor of 0.92, so 0.05 gives 0.95 and 0.5
            // gives 0.92. Anything beyond ±1 stays at 0.92, and only the height is scaled.
            float scaleY = Math.max(minScale, 1 - Math.abs(position));
            if (position < -1) page.setScaleY(minScale);
            else if (position <= 0) page.setScaleY(scaleY);
            else if (position <= 1) page.setScaleY(scaleY);
            else page.setScaleY(minScale);
        }
    }
}
