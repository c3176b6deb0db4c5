/*
 * Inflates a header view that holds a looping banner pager and a vertical list of subject
 * sections, and fills both from one SubjectHeaderDataResp. The constructor binds the views, then
 * sets up the list and then the pager. After that, bindData rebuilds the sections and the banner
 * list. updateCarousel clears and refills carouselEntities, the same list object given to
 * BannerPagerAdapter at setup. onPageSelected reads that list to report an impression and a log
 * event for a selected banner that has an exposure link. A tap on the live-play button opens the
 * live list after a login check.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.practice.adapters.BannerPagerAdapter;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveMainActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.SubjectCommonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectHeaderDataResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectMultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 轮播图下面的课程
 */
public class ComprehensiveHeaderViewHolder implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    UltraViewPager viewPager;

    /**
     * Created once and never reassigned. The pager adapter was built over this object and
     * onPageSelected indexes into it, so updates change it in place.
     */
    private List<CarouselEntity> carouselEntities = new ArrayList<>();
    @BindView(R.id.comprehensive_header_recycle)
    RecyclerView comprehensiveHeaderRecycle;
    private SubjectCommonAdapter adapter;
    /**
     * Reused by every bindData call: cleared, refilled, then handed to adapter.setNewData.
     */
    private List<SubjectMultiItemEntity> items = new ArrayList<>();

    //上下文
    private Context context;
    public View headerView;
    private BannerPagerAdapter pagerAdapter;

    public ComprehensiveHeaderViewHolder(Context context, Activity activity) {
        // Inflated without a parent. The caller must add headerView to its own container.
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_comprehensive_header_view, null);
        ButterKnife.bind(this, headerView);
        this.context = context;
        // activity must be assigned before setupViewPager runs, because that method passes it to
        // BannerPagerAdapter.
        this.activity = activity;
        setupRecycler();
        setupViewPager();
    }

    private Activity activity;

    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        comprehensiveHeaderRecycle.setLayoutManager(linearLayoutManager);
        // Starts with no data. buildItems supplies the sections later.
        adapter = new SubjectCommonAdapter(null);
        comprehensiveHeaderRecycle.setAdapter(adapter);
    }

    private void setupViewPager() {
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        viewPager.initIndicator();

        // Focus and normal colors are both 0, which is fully transparent in ARGB. The radius is
        // 1dp converted to pixels for this screen.
        viewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(0)
                .setNormalColor(0)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().getDisplayMetrics()));
        //无限轮播
        viewPager.setInfiniteLoop(true);
        //设置五秒后自动轮播
        viewPager.setAutoScroll(5000);

        pagerAdapter = new BannerPagerAdapter(activity, carouselEntities, 3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int realPosition = viewPager.getCurrentItem();
        //轮播图曝光
        CarouselEntity carouselEntity = carouselEntities.get(realPosition);
        String img = carouselEntity.exposureLink;
        // A banner without an exposure link triggers neither the impression nor the log event.
        if (StringUtils3.isEmpty(img)) return;
        try {
            // When offline, neither report is sent.
            if (!NetworkUtils.isNetworkConnected(activity)) return;
            reportExposure(img);
            //轮播图曝光
            reportLog(carouselEntity.id, 1);
        } catch (Exception e) {
        }
    }

    /**
     * 轮播图连接添加日志
     */
    private void reportLog(int id, int type) {
        // Sends the banner id, the fixed value 3, the caller's type (1 from onPageSelected) and
        // the screen width, height and density. Only a success is logged.
        TrackingApi.reportEvent(id, 3, type,
                WindowUtils.getScreenWidth(activity),
                WindowUtils.getScreenHeight(activity),
                WindowUtils.getDensity(activity), "addlog", new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String response) {
                        Logger.d("日志" + type + "成功");
                    }
                });
    }

    private void reportExposure(String img) {
        // Posts to the banner's own exposure link with the screen width, height and density. Both
        // success and error are only written to the log.
        TrackingApi.reportImpression(img, WindowUtils.getScreenWidth(activity),
                WindowUtils.getScreenHeight(activity),
                WindowUtils.getDensity(activity), "ADexposure", new HttpCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Logger.d("曝光失败" + e.getMessage());
                    }

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return null;
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.d("曝光成功");
                    }
                });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 轮播图绑定数据
     */
    public void bindData(SubjectHeaderDataResp subjectHeaderDataResp) {
        // A null response leaves both the sections and the banners as they were.
        if(subjectHeaderDataResp == null) return;
        buildItems(subjectHeaderDataResp.positionLessonTypeVOList, subjectHeaderDataResp.positionContentVOList);
        updateCarousel(subjectHeaderDataResp.wPositionBannerVoList);
    }

    /**
     * Adds one section per lesson type, in order. If lesson content exists, it appends one more
     * section of style 5 that holds all of it. Example: 2 lesson types and 4 content items give 3
     * sections, the last carrying the 4 items. Null or empty content adds no extra section.
     */
    private void buildItems(List<SubjectBean> positionLessonTypeList, List<SubjectItemBean> positionLessonVOList) {
        items.clear();
        if(positionLessonTypeList != null && !positionLessonTypeList.isEmpty()) {
            for (SubjectBean bean : positionLessonTypeList) {
                items.add(new SubjectMultiItemEntity(bean));
            }
        }
        if(positionLessonVOList != null && positionLessonVOList.size() > 0) {
            SubjectBean bean = new SubjectBean();
            bean.style = 5;
            bean.positionLessonVOList = positionLessonVOList;
            items.add(new SubjectMultiItemEntity(bean));
        }
        // setMoreHidden is set before the new data is handed over.
        adapter.setMoreHidden(true);
        adapter.setNewData(items);
    }

    /**
     * 更新轮播图
     */
    private void updateCarousel(List<CarouselNewEntity> wPositionBannerVoList) {
        // Clearing and refreshing before the refill drops the old banners even when the new list
        // is null or empty. Each CarouselNewEntity is converted through getCarouselEntity.
        carouselEntities.clear();
        viewPager.refresh();
        if(wPositionBannerVoList != null && !wPositionBannerVoList.isEmpty()) {
            for (CarouselNewEntity entity : wPositionBannerVoList) {
                carouselEntities.add(entity.getCarouselEntity());
            }
        }
        updateIndicatorVisibility(carouselEntities);
    }

    /**
     * 更新轮播图是否可见及是否自动轮播
     */
    private void updateIndicatorVisibility(List<CarouselEntity> carouselEntities) {
        // Refreshes again now that the list has been refilled. Zero banners hide the pager.
        // Exactly one banner stops auto-scroll. Two or more restart it at 5000 ms, the same
        // interval as setupViewPager.
        viewPager.refresh();
        if (carouselEntities == null || carouselEntities.size() == 0) {
            viewPager.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            if(carouselEntities.size() == 1) {
                viewPager.disableAutoScroll();
            }else {
                viewPager.setAutoScroll(5000);
            }
        }
    }

    @OnClick(R.id.iv_live_play)
    public void onViewClicked() {
        // checkLogin is called on the current BaseActivity instance, not on activity. A user who
        // is not logged in stays on the page.
        if (!BaseActivity.getCurrentInstance().checkLogin()) {
            return;
        }
        LiveMainActivity.start(activity);
    }
}
