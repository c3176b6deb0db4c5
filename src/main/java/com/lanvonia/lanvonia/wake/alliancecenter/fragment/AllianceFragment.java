/*
 * Hosts the alliance screen: a looping banner carousel, four shortcut buttons, and a ViewPager of
 * list tabs driven by an indicator, all under a pull-to-refresh layout. Banners are requested once
 * the activity is created, on every pull, and when the fragment is shown again before any banner
 * response has succeeded. Each response is copied into bannerList, which the banner adapter
 * shares, and then the pager is refreshed. A pull also posts a TypeEvent with the selected tab's
 * index so the matching tab reloads. Pull-to-refresh is enabled only while the app bar is fully
 * expanded.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteBannerList;
import com.lanvonia.lanvonia.events.TypeEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.alliancecenter.activity.AllianceArticleListAct;
import com.lanvonia.lanvonia.wake.alliancecenter.adapter.AllianceBannerAdapter;
import com.lanvonia.lanvonia.wake.alliancecenter.adapter.AllianceFragmentPagerAdapter;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AllianceFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, RecyclerRefreshLayout.OnRefreshListener {

  public static final String TAG = "AllianceFragment";

  @BindView(R.id.bannerPager)
  UltraViewPager bannerPager;
  @BindView(R.id.magicIndicator)
  MyMagicIndicator magicIndicator;
  @BindView(R.id.appbar_layout)
  AppBarLayout appbarLayout;
  @BindView(R.id.viewPager)
  MyViewPager viewPager;
  @BindView(R.id.refresh)
  MyRefreshLayout refresh;
  @BindView(R.id.top_layout)
  RelativeLayout topLayout;

  /**
   * Passed by reference to AllianceBannerAdapter, so setBanners mutates it in place rather than
   * replacing it.
   */
  private List<CarouselEntity> bannerList = new ArrayList<>();

  /**
   * Set on a successful banner response, even an empty one, and checked by onHiddenChanged to skip
   * refetching.
   */
  private boolean hasLoadedBanner;

  private AllianceBannerAdapter bannerAdapter;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_alliance_center, container, false);
    ButterKnife.bind(this, rootView);
    setStatusBarPadding(topLayout);
    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews();
    isFirstExcute = false;
    // Shows the spinner for the first load; the request callbacks hide it.
    refresh.setRefreshing(true);
    requestData();
  }

  @Override
  public void onRefresh() {
    requestData();
    // The indicator index becomes the TypeEvent type, and each AllianceBaseFragment reloads only
    // when it equals its tabType.
    int position = magicIndicator.getIndex();
    EventBus.getDefault().post(new TypeEvent(position));
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden)
      return;
    if (isFirstExcute)
      return;

    // Refetches on show only if no banner response has succeeded yet and no banners are held, for
    // example after the first request failed.
    if (hasLoadedBanner)
      return;

    if (bannerList.size() > 0)
      return;

    refresh.setRefreshing(true);
    requestData();
  }

  @OnClick({R.id.tv_interact_classroom, R.id.tv_alliance_info, R.id.tv_gym_stay, R.id.tv_join_apply})
  public void onViewClicked(View view) {
    // The click goes on only when fastClick() returns true.
    if (!fastClick())
      return;

    switch (view.getId()) {
      case R.id.tv_gym_stay:
        OutLinkActivity.openUrl(getActivity(), "http://h5.app.example/html/newApptToGuanzhu.html?v=648&pt=a");
        break;
      case R.id.tv_alliance_info:
        AllianceArticleListAct.start(getActivity(), 23);
        break;
      case R.id.tv_interact_classroom:
        AllianceArticleListAct.start(getActivity(), 22);
        break;
      case R.id.tv_join_apply:
        OutLinkActivity.openUrl(getActivity(), "http://h5.app.example/html/newApptToHeal.html?v=648&pt=a");
        break;
    }
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // verticalOffset is 0 with the app bar fully open and negative as it collapses; for example,
    // -40 after 40 px disables refreshing until the bar is open again.
    if (verticalOffset >= 0) {
      /**开启刷新*/
      if (!refresh.isEnabled()) {
        refresh.setEnabled(true);
      }
    } else {
      /**禁止刷新*/
      if (refresh.isEnabled()) {
        refresh.setEnabled(false);
      }
    }
  }

  private void initViews() {
    refresh.setOnRefreshListener(this);
    appbarLayout.addOnOffsetChangedListener(this);
    RefreshLayoutHelper.setup(getContext(), refresh);
    bannerPager.setInfiniteLoop(true);
    // A 0.9 page width lets neighbouring banners show at the sides, and with clipChildren off they
    // are drawn outside the inner pager's bounds.
    bannerPager.setMultiScreen(0.9f);
    bannerPager.setAutoMeasureHeight(true);
    bannerPager.getViewPager().setClipChildren(false);
    bannerPager.setOffscreenPageLimit(3);
    bannerPager.setPageTransformer(true, new BannerPageTransformer());
    bannerAdapter = new AllianceBannerAdapter(this, bannerList, 5);
    bannerPager.setAdapter(bannerAdapter);
    magicIndicator.setupWithViewPager(viewPager);
    AllianceFragmentPagerAdapter pagerAdapter = new AllianceFragmentPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // Keeps up to two tab pages on each side of the current one attached.
    viewPager.setOffscreenPageLimit(2);
  }

  class BannerPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.92f;

    @Override
    public void transformPage(View page, float position) {
      // position is the page's offset from centre in page widths; the scale is 1 - |position| with
      // a floor of 0.92, so 0 gives 1.0, 0.05 gives 0.95 and 0.5 gives 0.92. Only the height is
      // scaled.
      float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
      if (position < -1) {
        page.setScaleY(MIN_SCALE);
      } else if (position <= 0) {
        page.setScaleY(scaleFactor);
      } else if (position <= 1) {
        page.setScaleY(scaleFactor);
      } else {
        page.setScaleY(MIN_SCALE);
      }
    }
  }

  /**
   * 请求数据更新
   */
  private void requestData() {
    // Cancels requests tagged with this fragment before a new one, and the fragment is also passed
    // to fetchPositionPage.
    HttpClient.getInstance().cancelByTag(this);
    LessonRequests.fetchPositionPage(15, this, new ApiNewCallback() {
      @Override
      protected void onSuccess(String result) {
        hasLoadedBanner = true;
        VoteBannerList bannerList = GsonHolder.GSON.fromJson(result, VoteBannerList.class);
        setBanners(bannerList.wPositionBannerVoList);
      }

      @Override
      public void onError(Exception e) {
        super.onError(e);
        // Stops the spinner on failure; onAfter stops it as well.
        refresh.setRefreshing(false);
      }

      @Override
      public void onAfter() {
        refresh.setRefreshing(false);
      }
    });
  }

  public void setBanners(List<CarouselNewEntity> banners) {
    // Cleared even when the response has no banners, so an empty result hides the carousel instead
    // of keeping the previous banners.
    bannerList.clear();
    if (banners != null && !banners.isEmpty()) {
      for (CarouselNewEntity carouselNewEntity : banners) {
        bannerList.add(carouselNewEntity.getCarouselEntity());
      }
    }

    updateBanner(bannerList);
  }

  private void updateBanner(List<CarouselEntity> banners) {
    // refresh() makes the pager pick up the changed shared list before visibility and auto-scroll
    // are set.
    bannerPager.refresh();
    if (ListUtils.isEmpty(banners)) {
      bannerPager.setVisibility(View.GONE);
      return;
    }
    bannerPager.setVisibility(View.VISIBLE);

    // One banner stays still; two or more advance every 5000 ms.
    if (banners.size() == 1) {
      bannerPager.disableAutoScroll();
    } else {
      bannerPager.setAutoScroll(5000);
    }
  }

}
