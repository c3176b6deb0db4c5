/*
 * Runs a carousel of banner entries on top of an UltraViewPager. setActivity must be called once
 * first: it configures the pager and builds the adapter over the shared carouselEntities list.
 * setBannerVoList later clears and refills that same list and shows or hides the pager. Each page
 * selection reads the entry at the pager's current item. When that entry has an exposure link and
 * the network is up, it either fires a local tracking event or passes the link and a progress
 * report to the presenter, so setPresenter should also be called before pages turn.
 */
package com.lanvonia.lanvonia.wake.wclassroom.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.views.pageIndicator.PageIndicatorHelper;
import com.lanvonia.lanvonia.views.pageIndicator.ScalePageTransformer;
import com.lanvonia.lanvonia.wake.practice.adapters.BannerPagerAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.presenter.WellChoosePresenter;

import java.util.ArrayList;
import java.util.List;

public class CommonBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    UltraViewPager viewPager;
    private Activity activity;

    public CommonBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private BannerPagerAdapter bannerAdapter;

    public CommonBannerView(Context context) {
        this(context, null);
    }

    public CommonBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added, so the root's own layout_
        // attributes are ignored and addView supplies default params.
        View view = LayoutInflater.from(context).inflate(R.layout.aaa_banner_view, null);
        addView(view);
        // Binding happens after addView, so the pager is already a child of this view when
        // ButterKnife looks for it.
        ButterKnife.bind(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        setupViewPager();
    }

    /**
     * 设置viewpager部分
     */
    private void setupViewPager() {
        viewPager.setInfiniteLoop(true);
        // Pages advance every 5000 ms and loop endlessly; setViewPagerDatas turns this off for a
        // single entry and on again for more.
        viewPager.setAutoScroll(5000);
        // Each page takes 0.9 of the pager width so neighbours show at the edges, which is why
        // children are not clipped and three offscreen pages are kept.
        viewPager.setMultiScreen(0.9f);
        viewPager.getViewPager().setClipChildren(false);
        viewPager.setOffscreenPageLimit(3);

        viewPager.setPageTransformer(true, new ScalePageTransformer(viewPager.getViewPager()));
        new PageIndicatorHelper(activity)
                .attachToViewPager(viewPager.getViewPager());
        // The adapter is given carouselEntities, the same list field that setBannerVoList later
        // refills.
        bannerAdapter = new BannerPagerAdapter(activity, carouselEntities, 3, 1);
        viewPager.setAdapter(bannerAdapter);
        // Registered last, once the adapter is in place, so that page selections can index
        // carouselEntities.
        viewPager.setOnPageChangeListener(this);
    }

    private WellChoosePresenter presenter;

    public void setPresenter(WellChoosePresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * This list is shared by the adapter built in setupViewPager and by onPageSelected, and
     * setBannerVoList clears and refills it rather than assigning a new list.
     */
    private List<CarouselEntity> carouselEntities = new ArrayList<>();

    public void setBannerVoList(List<CarouselNewEntity> bannerVoList) {
        carouselEntities.clear();
        viewPager.refresh();
        // Null or empty input leaves the list empty, which hides the pager in setViewPagerDatas.
        if (bannerVoList != null && !bannerVoList.isEmpty()) {
            for (CarouselNewEntity entity : bannerVoList) {
                // Each incoming entity contributes the CarouselEntity returned by
                // getCarouselEntity.
                carouselEntities.add(entity.getCarouselEntity());
            }
        }
        setViewPagerDatas(carouselEntities);
    }

    private void setViewPagerDatas(List<CarouselEntity> datas) {
        viewPager.refresh();
        if (ListUtils.isEmpty(datas)) {
            viewPager.setVisibility(View.GONE);
            return;
        }
        viewPager.setVisibility(View.VISIBLE);
        // With one entry, auto-scroll is turned off. With two or more, it is set back to 5000 ms,
        // since an earlier single-entry call may have turned it off.
        if (datas.size() == 1) {//如果只有一张图片=>取消自动轮播
            viewPager.disableAutoScroll();
        } else {
            viewPager.setAutoScroll(5000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Indexes carouselEntities with the pager's current item, not with the position argument.
        int realPosition = viewPager.getCurrentItem();

        CarouselEntity entity = carouselEntities.get(realPosition);
        String saveBuriedPointLogUrl = entity.exposureLink;
        // Entries with a null or empty exposure link are not reported.
        if (saveBuriedPointLogUrl == null || saveBuriedPointLogUrl.equals("")) {
            return;
        }

        // Any exception thrown while reporting is caught and ignored, so reporting never
        // interrupts paging.
        try {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                return;
            }
            // A link equal to the app's own log endpoint only fires the local A01/A0101 event. Any
            // other link goes to the presenter together with reportProgress(entity.id, 1).
            if (saveBuriedPointLogUrl.equals(ApiEndpoints.saveBuriedPointLogUrl)) {
                EventTracker.getInstance().trackEvent("A01", "A0101", "show_trigger");
            }
            //调用到自己的保存记录接口的时候就不保存了

            if (!saveBuriedPointLogUrl.equals(ApiEndpoints.saveBuriedPointLogUrl)) {
                presenter.reportEvent(saveBuriedPointLogUrl);
                presenter.reportProgress(entity.id,1);
            }

        } catch (Exception ignored) {

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
