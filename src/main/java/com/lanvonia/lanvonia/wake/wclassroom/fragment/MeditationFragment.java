/*
 * Shows a scrollable list of subject entries with a banner carousel as the list header, both
 * filled from one network response. onCreateView binds the views, then onActivityCreated builds
 * the header, the banner and the recycler in that order. The order matters because the banner
 * setup needs headerHolder and the adapter needs headerView. loadData fetches the response,
 * bindData turns it into list items and carousel entries, and showBanners hides or shows the pager
 * by entry count. Loading starts when the fragment is visible with an empty list, at creation or
 * on a later visibility change. Selecting a banner page reports its exposure when the network is
 * up.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.orhanobut.logger.Logger;
import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.practice.adapters.BannerPagerAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.SubjectCommonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectMultiItemEntity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WellChooseResp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MeditationFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, RecyclerRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmptyView;

    private SubjectCommonAdapter adapter;
    /**
     * Inflated once in initHeaderView and added to the adapter as its header; the pager and spacer
     * inside it are reached through headerHolder.
     */
    private View headerView;

    private HeaderViews headerHolder;
    private BannerPagerAdapter bannerAdapter;

    /**
     * bannerAdapter is built over this same list, so fillBanners clears and refills it in place
     * instead of assigning a new list.
     */
    private List<CarouselEntity> carouselEntities = new ArrayList<>();
    /**
     * Last parsed response; bindData does nothing while it is null.
     */
    private WellChooseResp chooseResp;

    /**
     * Reused across loads: fillLessons clears it and hands the same list to setNewData again.
     */
    private List<SubjectMultiItemEntity> lessonItems = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meditation, container, false);
        ButterKnife.bind(MeditationFragment.this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initHeaderView();
        setupBanner();
        setupRecycler();


        // setUserVisibleHint only starts a load once this flag is false, and by now adapter and
        // refresh have been created just above.
        isFirstExcute = false;
        // Loads only if the fragment is shown right now and the list is still empty; later
        // visibility changes go through setUserVisibleHint.
        if (getUserVisibleHint() && adapter.getData().size() == 0) {
            refresh.setRefreshing(true);
            loadData();
        }
    }

    private void initHeaderView() {
        // Inflated with no parent because the adapter, not a layout, hosts this view.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.w_classroom_header_view, null);

        headerHolder = new HeaderViews(headerView);
    }

    private void setupBanner() {
        headerHolder.pager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        headerHolder.pager.initIndicator();
        // Both indicator colors are 0, which as an ARGB int is fully transparent; the radius is 1
        // dp turned into pixels, e.g. 3 px at a display density of 3.0.
        headerHolder.pager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(0)
                .setNormalColor(0)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getActivity().getResources().getDisplayMetrics()));
        headerHolder.pager.setInfiniteLoop(true);
        // Auto-scroll every 5000 ms; showBanners later turns this off or back on depending on how
        // many entries there are.
        headerHolder.pager.setAutoScroll(5000);
        bannerAdapter = new BannerPagerAdapter(getActivity(), carouselEntities, 3);
        headerHolder.pager.setAdapter(bannerAdapter);
        headerHolder.pager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // The entity index is taken from the pager's getCurrentItem rather than from the position
        // parameter.
        int realPosition = headerHolder.pager.getCurrentItem();
        CarouselEntity entity = carouselEntities.get(realPosition);
        //上报这次banner页面被曝光
        String url = entity.exposureLink;
        // No link means nothing to report; an empty string is treated the same as null.
        if (url == null || url.equals("")) {
            return;
        }
        // Any exception thrown by the network check or by either report is caught and dropped, so
        // it never leaves this page callback.
        try {
            boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(getActivity());
            if (!isNetworkConnected) {
                return;
            }
            // Each exposed page sends two reports: one to the entity's exposure link, and one
            // event log keyed by the entity id with log index 1.
            reportExposure(url);
            reportLog(entity.id, 1);

        } catch (Exception e) {

        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void reportExposure(String exposureLink) {
        // Sends the link along with the screen width, height and device id; both outcomes are only
        // logged and no fragment state changes.
        TrackingApi.reportImpression(exposureLink, WindowUtils.getScreenWidth(getActivity()), WindowUtils.getScreenHeight(getActivity()), WindowUtils.getDeviceId(getActivity()), "ADexposure", new HttpCallback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Logger.d("曝光失败" + e.getMessage());
            }

            @Override
            public void onResponse(Object response) {
                onExposureSuccess((String) response);
            }

            public void onExposureSuccess(String response) {
                Logger.d("曝光成功");
            }
        });

    }

    private void reportLog(int adId, final int logIndex) {
        // Sends the ad id, the fixed value 3, the log index and the device's screen size and id;
        // only a successful result is logged.
        TrackingApi.reportEvent(adId, 3, logIndex, WindowUtils.getScreenWidth(getActivity()), WindowUtils.getScreenHeight(getActivity()), WindowUtils.getDeviceId(getActivity()), "addlog", new ApiNewCallback() {
            @Override
            protected void onSuccess(String t_) {
                Logger.d("日志" + logIndex + "成功");

            }
        });
    }

    private void setupRecycler() {

        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(this);
        // The adapter starts with null data and gets the header before it is attached, so the
        // banner area sits above the list even before any data arrives.
        adapter = new SubjectCommonAdapter(null);
        adapter.addHeaderView(headerView);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
    }


    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The !isFirstExcute check keeps this from touching adapter and refresh before
        // onActivityCreated has created them.
        if (isVisibleToUser && !isFirstExcute) {
            if (adapter.getData().size() == 0) {
                refresh.setRefreshing(true);
                loadData();
            }
        }
    }

    private static final String TAG = "MeditationFragment";

    /**
     * The refresh indicator is turned off both in onError and in onAfter, so it stops whichever
     * way the request ends.
     */
    private void loadData() {
        YogaApi.loadSubjectCount(TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String t_) {
                // Replaces the previous response; a null parse result makes bindData return
                // without changing anything.
                chooseResp = GsonHolder.GSON.fromJson(t_, WellChooseResp.class);
                bindData();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                refresh.setRefreshing(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
            }
        });
    }

    private void bindData() {
        if (chooseResp == null) {
            return;
        }
        // Any parsed response hides the empty-state layout, even when both of its lists come back
        // empty.
        layoutEmptyView.setVisibility(View.GONE);
        fillLessons(chooseResp.wPositionLessonTypeList);
        fillBanners(chooseResp.positionBannerList);
    }


    private void fillLessons(List<SubjectBean> lessonBeans) {
        // A null or empty list still clears the items, so setNewData then shows an empty list
        // rather than the old entries.
        lessonItems.clear();
        if (lessonBeans != null && !lessonBeans.isEmpty()) {
            for (SubjectBean lessonsBean : lessonBeans) {
                lessonItems.add(new SubjectMultiItemEntity(lessonsBean));
            }
        }
        adapter.setShowEmpty(false);
        adapter.setNewData(lessonItems);
    }

    private void fillBanners(List<CarouselNewEntity> carouselNewEntities) {
        // Cleared before the pager refresh so the pager sees the emptied list; showBanners
        // refreshes it again after the list is refilled.
        carouselEntities.clear();
        headerHolder.pager.refresh();
        if (carouselNewEntities != null && !carouselNewEntities.isEmpty()) {
            for (CarouselNewEntity newEntity : carouselNewEntities) {
                carouselEntities.add(newEntity.getCarouselEntity());
            }
        }
        showBanners(carouselEntities);
    }

    private void showBanners(List<CarouselEntity> banners) {
        headerHolder.pager.refresh();
        // With no entries the pager is hidden, while the spacer stays visible in both branches.
        if (banners == null || banners.size() == 0) {
            headerHolder.pager.setVisibility(View.GONE);
            headerHolder.space.setVisibility(View.VISIBLE);
        } else {
            headerHolder.pager.setVisibility(View.VISIBLE);
            headerHolder.space.setVisibility(View.VISIBLE);
            //一张图片不滚动
            if (banners.size() == 1) {
                headerHolder.pager.disableAutoScroll();
            } else {
                // Two or more entries restore the 5000 ms auto-scroll, which an earlier
                // single-entry load may have switched off.
                headerHolder.pager.setAutoScroll(5000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_tx:
                // Retrying requests again without showing the pull-refresh indicator.
                loadData();
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings(getActivity());
                break;
        }
    }

    /**
     * Keeps the pager and spacer found once in headerView, so setupBanner and showBanners don't
     * look them up again.
     */
    static class HeaderViews {
        UltraViewPager pager;
        View space;

        HeaderViews(View headerView) {
            pager = (UltraViewPager) headerView.findViewById(R.id.view_pager);
            space = headerView.findViewById(R.id.space_20);
        }
    }
}
