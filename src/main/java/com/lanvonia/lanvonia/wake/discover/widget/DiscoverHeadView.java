/*
 * Builds the header of a discovery screen: a looping banner carousel, a horizontal topic row and
 * three rows that open other screens. getHeadInfo fetches the data and parses it into
 * recommendResp. It then hands off to updateBanners, which refills the shared bannerList,
 * refreshes the pager and then fills the topic row. When a page is selected, onPageSelected
 * reports banner exposure through TrackingApi. A process-wide flag in the ExposureState singleton
 * limits the third-party tracking URLs to one report per loaded response. The context passed in
 * must be an Activity, because it is cast and kept for starting screens and for the banner
 * adapter.
 */
package com.lanvonia.lanvonia.wake.discover.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.bean.find.RecommendRespBean;
import com.lanvonia.lanvonia.bean.find.WTopicVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.ExposureState;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.activity.DynamicListActivity;
import com.lanvonia.lanvonia.wake.discover.adapter.FindTopicAdapter;
import com.lanvonia.lanvonia.wake.practice.adapters.BannerPagerAdapter;
import com.lanvonia.lanvonia.wake.selectedevents.SelectedEventsListActivity;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymListAct;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DiscoverHeadView extends RelativeLayout implements ViewPager.OnPageChangeListener {

  /**
   * This is the same list instance the banner adapter receives in setupViews. It is cleared and
   * refilled in place, never reassigned, and onPageSelected indexes into it.
   */
  private List<CarouselEntity> bannerList;
  private FindTopicAdapter topicAdapter;
  private Activity activity;
  private BannerPagerAdapter bannerAdapter;
  /**
   * Null until the first successful getHeadInfo. updateBanners and updateTopics dereference it, so
   * they must not run before then.
   */
  private RecommendRespBean recommendResp;

  @BindView(R.id.ultraviewpager) UltraViewPager ultraViewPager;
  @BindView(R.id.recy_topic) RecyclerView recyclerView;

  public DiscoverHeadView(Context context) {
    this(context, null);
  }

  public DiscoverHeadView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DiscoverHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    bannerList = new ArrayList<>();
    // Throws ClassCastException if the view is built with a non-Activity context, such as the
    // application context.
    activity = ((Activity) context);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.aaa_discover_header_layout, this);
    // Binding must follow inflation so the fields and click handlers can find their views, and
    // setupViews relies on both fields being set.
    ButterKnife.bind(this);
    setupViews();
  }

  private void setupViews() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    topicAdapter = new FindTopicAdapter(R.layout.layout_topic_list_item);
    recyclerView.setAdapter(topicAdapter);
    // 无限轮播
    ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    ultraViewPager.initIndicator();
    // The indicator's focus and normal colors are set to 0, and its 1 dp radius is converted to
    // pixels with the screen's display metrics.
    ultraViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL).setFocusColor(0).setNormalColor(0).setRadius((int) TypedValue.applyDimension(TypedValue
        .COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    ultraViewPager.setInfiniteLoop(true);
    // The auto-scroll interval is 5000 ms. setImageRecycle later turns it off or sets it again,
    // depending on how many banners arrive.
    ultraViewPager.setAutoScroll(5000);
    bannerAdapter = new BannerPagerAdapter(activity, bannerList, 2);
    ultraViewPager.setAdapter(bannerAdapter);
    ultraViewPager.setOnPageChangeListener(this);
  }

  /**
   * Each of the three rows opens its own list screen, started from the host activity.
   */
  @OnClick({R.id.rl_discover_activity, R.id.rl_discover_dynamic, R.id.rl_discover_yoga}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_discover_activity:
        SelectedEventsListActivity.start(activity);
        return;
      case R.id.rl_discover_dynamic:
        DynamicListActivity.start(activity);
        return;
      case R.id.rl_discover_yoga:
        YogaGymListAct.start(activity);
        break;
    }
  }

  @Override public void onPageSelected(int position) {
    int index = ultraViewPager.getCurrentItem();
    CarouselEntity banner = bannerList.get(index);
    // The flag is shared through the ExposureState singleton and reset to false on each successful
    // getHeadInfo, so this block runs only on the first selection after a load. The flag is set
    // before the network check, so being offline at that moment skips these URLs until the next
    // load and also returns before exposureLink is reported.
    if (!ExposureState.getInstance().exposureReported) {
      ExposureState.getInstance().exposureReported = true;
      if (banner.admasterJDNewVO != null && banner.admasterJDNewVO.exp_track != null) {
        if (!NetworkUtils.isNetworkConnected(activity)) {
          return;
        }
        //上报曝光
        for (String exposureUrl : banner.admasterJDNewVO.exp_track) {
          if ("".equals(exposureUrl)) {
            continue;
          }
          if (!exposureUrl.startsWith("http")) {
            exposureUrl = "http:" + exposureUrl;
          }
          TrackingApi.pingUrl(exposureUrl);
        }
      }
    }
    // Independently of the flag above, the banner's own exposureLink is reported on every
    // selection that has one and a connection. A log event of type 1 for the banner id follows it.
    String exposureLink = banner.exposureLink;
    if (exposureLink == null || exposureLink.equals("")) {
      return;
    }
    try {
      if (!NetworkUtils.isNetworkConnected(activity)) {
        return;
      }
      loadExposure(exposureLink);
      addLog(banner.id, 1);
    } catch (Exception e) {
    }
  }

  /**
   * 曝光上报
   */
  private void loadExposure(String expoUrl) {
    // Sends the link with the screen width, height and density read through the application
    // context. The outcome is only logged, and parseNetworkResponse delegates to
    // parseExposureResponse, whose result onResponse casts to String.
    TrackingApi.reportImpression(expoUrl, WindowUtils.getScreenWidth(BaseApplication.getContext()), WindowUtils.getScreenHeight(BaseApplication.getContext()),
        WindowUtils.getScreenDensity(BaseApplication.getContext()), "ADexposure", new HttpCallback() {

          @Override public void onResponse(Object o) {
            String response = ((String) o);
            handleExposureSuccess(response);
          }

          @Override public Object parseNetworkResponse(Response response) throws Exception {
            return parseExposureResponse(response);
          }

          @Override public void onError(Call call, Exception e) {
            Logger.d("曝光失败" + e.getMessage());
          }

          public void handleExposureSuccess(String responseStr) {
            Logger.d("曝光成功");
          }

          public String parseExposureResponse(Response response) throws Exception {
            return null;
          }
        });
  }

  private void addLog(final int logIndex, final int logType) {
    // Reports an event for the given banner id and log type along with the same screen metrics.
    // Only success is logged, tagged with the log type.
    TrackingApi.reportEvent(logIndex, 2, logType, WindowUtils.getScreenWidth(BaseApplication.getContext()), WindowUtils.getScreenHeight(BaseApplication.getContext()),
        WindowUtils.getScreenDensity(BaseApplication.getContext()), "addlog", new ApiNewCallback() {

          @Override protected void onSuccess(String response) {
            Logger.d("日志" + logType + "成功");
          }
        });
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  public void getHeadInfo() {
    LessonRequests.fetchUserConfig(this, new ApiNewCallback() {
      @Override protected void onSuccess(String response) {
        // The exposure flag is reset before parsing, so the next page selection reports the
        // third-party URLs again for the new banners. Errors go only to the base callback.
        ExposureState.getInstance().exposureReported = false;
        recommendResp = GsonHolder.GSON.fromJson(response, RecommendRespBean.class);
        // updateBanners ends by calling updateTopics, so one response refreshes both the carousel
        // and the topic row.
        updateBanners();
      }

      @Override public void onError(Exception error) {
        super.onError(error);
      }
    });
  }

  private void updateBanners() {
    // Each response's banners replace the list (the first page loads it twice); a null or empty
    // response leaves it empty.
    bannerList.clear();
    List<CarouselNewEntity> wPositionBannerVos = recommendResp.wPositionBannerVos;
    if (wPositionBannerVos != null && !wPositionBannerVos.isEmpty()) {
      for (CarouselNewEntity entity : wPositionBannerVos) {
        bannerList.add(entity.getCarouselEntity());
      }
    }
    setImageRecycle(bannerList);
    updateTopics();
  }

  private void updateTopics() {
    List<WTopicVOSBean> topics = recommendResp.getWTopicVOS();
    // A null or empty topic list hides the row instead of leaving stale items visible.
    if (topics == null || topics.isEmpty()) {
      recyclerView.setVisibility(GONE);
    } else {
      recyclerView.setVisibility(VISIBLE);
      topicAdapter.setNewData(topics);
    }
  }

  private void setImageRecycle(List<CarouselEntity> list) {
    // The pager is refreshed before any visibility change so it picks up the list updateBanners
    // just refilled.
    ultraViewPager.refresh();
    if (list == null || list.size() == 0) {
      ultraViewPager.setVisibility(GONE);
    } else {
      ultraViewPager.setVisibility(VISIBLE);
      // With exactly one banner, auto-scroll is disabled. With two or more it restarts at 5000 ms,
      // so 3 banners keep rotating.
      if (list.size() == 1) {
        ultraViewPager.disableAutoScroll();
      } else {
        ultraViewPager.setAutoScroll(5000);
      }
    }
  }

}
