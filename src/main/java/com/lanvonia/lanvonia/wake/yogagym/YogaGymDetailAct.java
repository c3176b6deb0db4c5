/*
 * Shows a venue's detail. The venue id comes from the launching intent, a presenter loads the
 * venue, and showDetail fills the name, address, favourite rows, coach and facility lists and the
 * image banner. Each loaded venue is also posted on the EventBus, and the tabbed pager below is
 * driven by ActivityBookEvent posts that carry a tab index. Clicks on share, phone, address and
 * favourite do nothing until a venue has loaded. Pull-to-refresh is enabled only while the app bar
 * is fully expanded.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.request.ShareMiniProgramInfo;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymBean;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.events.MarkerEventSeventeen;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.MapNavigator;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WxMiniProgramShare;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.yogagym.presenter.YogaGymDetailPresenter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaBannerAdapter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaFacilitiesAdapter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymPagerAdapter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaTeacherAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class YogaGymDetailAct extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, RecyclerRefreshLayout.OnRefreshListener {

  @BindView(R.id.left_button)
  ImageButton leftButton;

  @BindView(R.id.iv_right)
  ImageButton ivRight;

  @BindView(R.id.top_layout)
  RelativeLayout topLayout;

  @BindView(R.id.refresh)
  MyRefreshLayout refresh;

  @BindView(R.id.iv_call_phone)
  ImageView ivCallPhone;

  @BindView(R.id.appbar_layout)
  AppBarLayout appbarLayout;

  @BindView(R.id.view_pager)
  UltraViewPager viewPager;

  @BindView(R.id.teacherRecycler)
  RecyclerView teacherRecycler;

  @BindView(R.id.facilitiesRecycler)
  RecyclerView facilitiesRecycler;

  @BindView(R.id.tv_yogagym_name)
  TextView tvYogagymName;

  @BindView(R.id.magicIndicator)
  MyMagicIndicator magicIndicator;

  @BindView(R.id.myViewPager)
  MyViewPager myViewPager;

  @BindView(R.id.tv_yogagym_address)
  TextView tvYogagymAddress;

  @BindView(R.id.rl_mark_yogagym)
  RelativeLayout rlMarkYogagym;

  @BindView(R.id.rl_marked_yogagym)
  RelativeLayout rlMarkedYogagym;

  @BindView(R.id.tv_yoga_teacher_tips)
  TextView tvYogaTeacherTips;

  /**
   * Read from the intent in initListeners, 0 when missing, and passed to the presenter's favourite
   * call.
   */
  public int venueId;

  private YogaBannerAdapter bannerAdapter;
  private YogaTeacherAdapter teacherAdapter;
  private YogaFacilitiesAdapter facilitiesAdapter;
  private YogaGymDetailPresenter presenter;
  /**
   * The same list object is handed to the banner adapter in initViews and refilled in place by
   * showDetail; it is never reassigned.
   */
  private ArrayList<String> imgUrls = new ArrayList<>();
  private YogaGymBean yogaGym;

  /**
   * Only the venue id travels in the intent; everything else is loaded.
   */
  public static void start(Context context, int venueId) {
    Intent intent = new Intent(context, YogaGymDetailAct.class);
    intent.putExtra("venueId", venueId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_yogagym_detail);
    ButterKnife.bind(this);
    setStatusBarMargin(topLayout);
    initStatusBar();
    // initListeners must run first because it reads venueId and creates the presenter, and
    // initViews ends by calling presenter.loadData.
    initListeners();
    initViews();
  }

  @Override
  public void onLoginSuccess() {
    // The cast assumes the app bar sits in a CoordinatorLayout with an AppBarLayout.Behavior;
    // resetting the offset to 0 expands the app bar before the reload.
    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams)appbarLayout.getLayoutParams()).getBehavior();
    if (behavior.getTopAndBottomOffset() != 0) {
      behavior.setTopAndBottomOffset(0);
    }
    presenter.loadData();
    // After login the venue reloads and an ActivityBookEvent with index -1 is posted, unlike
    // onRefresh, which posts the current tab's index.
    EventBus.getDefault().post(new ActivityBookEvent(-1, 0));
  }

  private void initListeners() {
    venueId = getIntent().getIntExtra("venueId", 0);
    presenter = new YogaGymDetailPresenter(this, refresh);
    appbarLayout.addOnOffsetChangedListener(this);
    leftButton.setOnClickListener(this);
    ivRight.setOnClickListener(this);
    ivCallPhone.setOnClickListener(this);
    tvYogagymAddress.setOnClickListener(this);
    rlMarkYogagym.setOnClickListener(this);
    rlMarkedYogagym.setOnClickListener(this);
  }

  private void initViews() {
    // The banner loops endlessly; auto-scroll is set later in showDetail, once the image count is
    // known.
    viewPager.setInfiniteLoop(true);
    bannerAdapter = new YogaBannerAdapter(this, imgUrls);
    viewPager.setAdapter(bannerAdapter);

    teacherRecycler.setHasFixedSize(true);
    teacherRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    teacherRecycler.addItemDecoration(new LinearSpaceItemDecoration(0, 15));
    teacherAdapter = new YogaTeacherAdapter(this);
    teacherRecycler.setAdapter(teacherAdapter);

    facilitiesRecycler.setHasFixedSize(true);
    facilitiesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    facilitiesAdapter = new YogaFacilitiesAdapter();
    facilitiesRecycler.setAdapter(facilitiesAdapter);

    RefreshLayoutHelper.setup(this, refresh);
    refresh.setOnRefreshListener(this);

    // Loading starts before the tab pager has an adapter, and showDetail does not touch the pager.
    presenter.loadData();

    // 绑定tab指示器和viewpager
    magicIndicator.setupWithViewPager(myViewPager);
    // 预加载缓存4个页面，默认仅缓存一个页面（右侧预览相邻页面）
    myViewPager.setAdapter(new YogaGymPagerAdapter(getSupportFragmentManager()));
    myViewPager.setOffscreenPageLimit(4);
  }

  @Override
  public void onClickEvent(View view) {
    if (view.getId() == R.id.left_button) {
      finish();
    } else if (view.getId() == R.id.iv_right) {
      if(yogaGym == null) return;
      share();
    } else if (view.getId() == R.id.iv_call_phone) {
      if(yogaGym == null) return;
      Intent phone = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + yogaGym.venueMobile));
      startActivity(phone);
    } else if (view.getId() == R.id.tv_yogagym_address) {
      if(yogaGym == null) return;
      MapNavigator.openBaiduMap(this, yogaGym.latitude, yogaGym.longitude, yogaGym.venueName, yogaGym.venueAddress);
    } else if (view.getId() == R.id.rl_mark_yogagym) {
      if(yogaGym == null) return;
      if (!checkLogin()) return;
      // Both favourite rows make the same call with the current isCollection value; which row is
      // visible only reflects that value.
      presenter.updateCollection(venueId, yogaGym.isCollection);// 当前收藏状态
    } else if (view.getId() == R.id.rl_marked_yogagym) {
      if(yogaGym == null) return;
      if (!checkLogin()) return;
      presenter.updateCollection(venueId, yogaGym.isCollection);// 当前收藏状态
    }
  }

  @Override
  public void onRefresh() {
    presenter.loadData();
    // 刷新相应列表数据
    int index = magicIndicator.getIndex();
    EventBus.getDefault().post(new ActivityBookEvent(index, 0));
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // verticalOffset is the app bar offset: 0 when fully expanded, negative once collapsed. Pull-to-refresh is
    // allowed only when fully expanded so it doesn't catch scrolls meant for the app bar.
    if (verticalOffset >= 0) {
      if (!refresh.isEnabled()) {
        refresh.setEnabled(true);
      }
    } else {
      if (refresh.isEnabled()) {
        refresh.setEnabled(false);
      }
    }
  }

  public void showDetail(YogaGymBean item) {
    if (item == null) return;
    // The whole venue is posted before its fields are stored, so subscribers receive each freshly
    // loaded venue.
    EventBus.getDefault().post(item);
    this.yogaGym = item;
    tvYogagymName.setText(item.venueName);
    tvYogagymAddress.setText(item.venueAddress);
    // 根据收藏状态，显示对应按钮
    if (item.isCollection) {
      rlMarkYogagym.setVisibility(View.GONE);
      rlMarkedYogagym.setVisibility(View.VISIBLE);
    } else {
      rlMarkYogagym.setVisibility(View.VISIBLE);
      rlMarkedYogagym.setVisibility(View.GONE);
    }
    // The tip is hidden when there are no coaches and shown again when a later load has
    // coaches.
    if (ListUtils.isEmpty(item.coachVoList)) {
      tvYogaTeacherTips.setVisibility(View.GONE);
    } else {
      tvYogaTeacherTips.setVisibility(View.VISIBLE);
    }
    // Both adapters get the lists exactly as returned, which may be empty; only the coach tip
    // depends on whether the list is empty.
    teacherAdapter.setNewData(item.coachVoList);
    facilitiesAdapter.setNewData(item.facilitiesVoList);

    // imgUrls is emptied and refilled rather than replaced, and then viewPager.refresh() redraws
    // the banner from its new contents.
    imgUrls.clear();
    if (!ListUtils.isEmpty(item.imgUrlList)) {
      imgUrls.addAll(item.imgUrlList);
    }
    viewPager.refresh();
    // With a null list the banner refreshes empty and the auto-scroll setting is left as it was.
    // One image stops auto-scroll; any other size, including an empty list, scrolls every 5000 ms.
    if (item.imgUrlList == null) return;
    if (item.imgUrlList.size() == 1) {
      viewPager.disableAutoScroll();
    } else {
      viewPager.setAutoScroll(5 * 1000);
    }
  }

  // 切换收藏状态
  public void toggleCollection() {
    if(yogaGym == null) return;
    // Nothing is reloaded here: the rows are swapped from the flipped local value, and then
    // MarkerEventSeventeen is posted for other subscribers.
    yogaGym.isCollection = !yogaGym.isCollection;
    if (yogaGym.isCollection) {
      rlMarkYogagym.setVisibility(View.GONE);
      rlMarkedYogagym.setVisibility(View.VISIBLE);
    } else {
      rlMarkYogagym.setVisibility(View.VISIBLE);
      rlMarkedYogagym.setVisibility(View.GONE);
    }
    EventBus.getDefault().post(new MarkerEventSeventeen());
  }

  private void share() {
    // Reached only after onClickEvent's null check, so yogaGym is set; unlike the activity share,
    // no image check is made and coverImgUrl is used as is.
    ShareMiniProgramInfo miniProgramInfo = new ShareMiniProgramInfo("/yogaGym/pages/gymDetail/gymDetail?id=" + yogaGym.id,
        yogaGym.coverImgUrl, yogaGym.venueName, yogaGym.venueShort);
    WxMiniProgramShare share = new WxMiniProgramShare(this);
    share.setMiniProgramInfo(miniProgramInfo).share();
  }
}
