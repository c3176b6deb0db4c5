/*
 * Shows a scrolling list of subject sections under an auto-rotating banner, filled from one
 * network response that pull-to-refresh or a tap can reload. onActivityCreated builds the header,
 * configures the banner, wires the list and then requests data. The response is parsed into
 * wellChoose and split into subject rows and carousel entries. The carousels list is shared by the
 * banner adapters and the page-change listener. That listener reports an exposure and writes a log
 * for each selected banner that has an exposure link, but only for a logged-in user.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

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
import com.lanvonia.lanvonia.api.ApiRequest;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.utils.AppUtils;
import com.lanvonia.lanvonia.utils.LoginChecker;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.wake.practice.BannerAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.SubjectCommonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectMultiItemEntity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WellChooseResp;
import com.lanvonia.lanvonia.api.callback.JsonCallback;
import com.lanvonia.lanvonia.http.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MeditationFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MeditationFragment";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meditation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Cleared and refilled in place on every load, so the page-change listener, which reads this
     * same instance, sees the latest banners.
     */
    private List<CarouselEntity> carousels = new ArrayList<>();
    /**
     * Reused across loads; showSubjects empties it and hands the same instance back to the
     * adapter.
     */
    private List<SubjectMultiItemEntity> subjects = new ArrayList<>();
    private View headerView;
    private HeaderHolder headerHolder;
    private SubjectCommonAdapter subjectAdapter;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmptyView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initBanner reads headerHolder set by initHeaderView, initRecycler adds
        // headerView to the adapter, and loading runs last so the adapter exists when results
        // arrive.
        super.onActivityCreated(savedInstanceState);
        initHeaderView();
        initBanner();
        initRecycler();
        loadWellChoose();
    }

    private void initHeaderView() {
        // Inflated without a parent because the adapter later adds it as a header row.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.w_classroom_header_view, null);
        headerHolder = new HeaderHolder(headerView);
    }

    //头部广告区
    BannerAdapter bannerAdapter;

    private void   initBanner() {
        headerHolder.bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        headerHolder.bannerPager.initIndicator();
        // The indicator radius is 1 dp converted to pixels with the display metrics, for example 2
        // px at a density of 2.0.
        headerHolder.bannerPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(0)
                .setNormalColor(0)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getActivity().getResources().getDisplayMetrics()));
        headerHolder.bannerPager.setInfiniteLoop(true);//无限循环，5s一个自动轮播
        headerHolder.bannerPager.setAutoScroll(5000);
        // Starts with the still-empty carousels list; showBanner swaps in a new adapter once data
        // has loaded.
        bannerAdapter = new BannerAdapter(getActivity(), carousels, 3);
        headerHolder.bannerPager.setAdapter(bannerAdapter);

        headerHolder.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The entity is taken from carousels at the pager's current item, not from the
                // position argument.
                int current = headerHolder.bannerPager.getCurrentItem();
                CarouselEntity entity = carousels.get(current);
                String exposureUrl = entity.exposureLink;
                // Banners with a null or empty exposure link are neither reported nor logged.
                if (exposureUrl == null || exposureUrl.equals(""))
                    return;
                // Any exception from the login check or the two calls is caught and dropped, so
                // reporting never breaks a page change.
                try {
                    if (LoginChecker.isLogin(getActivity())) {
                        reportExposure(exposureUrl);
                        sendLog(entity.id, 1);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends the exposure URL together with the device id, channel and version under the
     * "ADexposure" label; the outcome is only written to the log.
     */
    private void reportExposure(String url) {
        ApiRequest.reportAd(url, AppUtils.getDeviceId(getActivity()), AppUtils.getChannel(getActivity()),
                AppUtils.getVersion(getActivity()), "ADexposure", new ResponseCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.d("曝光成功");
                    }

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Returns null without reading the body, so no value is built from the
                        // reply.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Logger.d("曝光失败" + e.getMessage());
                    }
                });
    }

    /**
     * 日志
     */
    private void sendLog(final int id, final int type) {
        // The second argument is fixed at 3 for every call from here, and the type comes from the
        // caller, which passes 1. Only success is logged, because no failure handler is
        // overridden.
        ApiRequest.addLog(id, 3, type, AppUtils.getDeviceId(getActivity()), AppUtils.getChannel(getActivity()),
                AppUtils.getVersion(getActivity()), "addlog", new JsonCallback() {
                    @Override
                    protected void onSuccess(String result) {
                        Logger.d("日志" + type + "成功");
                    }
                });
    }

    private void initRecycler() {
        // Pull-to-refresh runs the same request as the first load.
        RefreshUtils.initRefresh(getContext(), refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWellChoose();
            }
        });
        // Created without data; showSubjects later supplies the rows through setNewData.
        subjectAdapter = new SubjectCommonAdapter(null);
        subjectAdapter.addHeaderView(headerView);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(subjectAdapter);
        // Both text views send taps to onClick, which tells them apart by id.
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
    }

    //加载数据
    private void loadWellChoose() {
        // onSuccess parses and renders the result, while onError and onAfter both turn off the
        // refresh spinner so it stops however the request ends.
        LessonApi.getWellChoose(TAG, new JsonCallback() {
            @Override
            protected void onSuccess(String result) {
                wellChoose = gs.fromJson(result, WellChooseResp.class);
                renderWellChoose();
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

    private WellChooseResp wellChoose;

    private void renderWellChoose() {
        // If parsing produced no object, the empty view and the current lists stay as they were.
        if (wellChoose == null)
            return;
        // The empty view is hidden once any response object is parsed, even when both lists inside
        // it are empty.
        layoutEmptyView.setVisibility(View.GONE);

        showSubjects(wellChoose.wPositionLessonTypeList);
        showCarousels(wellChoose.positionBannerList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_tx:
                // The reload tap reuses the request that pull-to-refresh triggers.
                loadWellChoose();
                break;
            case R.id.to_setting_tx:
                AppUtils.openSettings(getActivity());
                break;

        }
    }

    private void showSubjects(List<SubjectBean> data) {
        // With null or empty input the list stays empty, so setNewData leaves only the header in
        // the list.
        subjects.clear();
        if (data != null && !data.isEmpty()) {
            for (SubjectBean item : data) {
                subjects.add(new SubjectMultiItemEntity(item));
            }
        }
        subjectAdapter.setMoreHidden(false);
        subjectAdapter.setNewData(subjects);
    }

    private void showCarousels(List<CarouselNewEntity> data) {
        carousels.clear();
        // With null or empty input carousels stays empty, which showBanner turns into a hidden
        // pager.
        if (data == null || data.isEmpty()) {
        } else {
            for (CarouselNewEntity carousel : data) {
                // Each entry is converted with getCarouselEntity, so the banner and the listener
                // deal only in CarouselEntity objects.
                carousels.add(carousel.getCarouselEntity());
            }
        }
        showBanner(carousels);
    }

    private void showBanner(List<CarouselEntity> data) {
        if (data == null || data.size() == 0) {
            // The spacer is made visible in both branches; only the pager's visibility depends on
            // the data.
            headerHolder.bannerPager.setVisibility(View.GONE);
            headerHolder.spaceView.setVisibility(View.VISIBLE);
        } else {
            headerHolder.bannerPager.setVisibility(View.VISIBLE);
            headerHolder.spaceView.setVisibility(View.VISIBLE);
            // A new adapter is built on every load instead of updating the one from initBanner.
            bannerAdapter = new BannerAdapter(getActivity(), data, 3);
            headerHolder.bannerPager.setAdapter(bannerAdapter);
            // A single banner does not auto-scroll, while two or more rotate every 5000 ms, so
            // three banners cycle through in 15 s.
            if (data.size() == 1) {
                headerHolder.bannerPager.disableAutoScroll();
            } else {
                headerHolder.bannerPager.setAutoScroll(5000);
            }
        }
    }

    /**
     * Holds the two header views, found once when the holder is built from headerView.
     */
    static class HeaderHolder {
        UltraViewPager bannerPager;
        View spaceView;

        HeaderHolder(View parentView) {
            bannerPager = parentView.findViewById(R.id.view_pager);
            spaceView = parentView.findViewById(R.id.space_20);
        }
    }
}
