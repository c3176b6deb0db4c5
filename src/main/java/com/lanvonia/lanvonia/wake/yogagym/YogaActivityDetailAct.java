/*
 * Shows one training activity of a venue. The ids come from the launching intent, a presenter
 * loads the detail, and showDetail stores the returned activity, fills the detail view and sets
 * the reservation button's label and enabled state. Clicks on share, phone, reservation, promote
 * and address all read that stored activity. The reservation button opens either the booking
 * screen or a sign-in dialog. Pull-to-refresh, a successful login and an ActivityBookEvent all
 * reload through the same presenter.loadData call.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.request.ShareMiniProgramInfo;
import com.lanvonia.lanvonia.bean.yogagym.YogaActivityDetail;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymActivityBean;
import com.lanvonia.lanvonia.dialog.BookCancelDialog;
import com.lanvonia.lanvonia.dialog.PromoteActivityDialog;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.MapNavigator;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WxMiniProgramShare;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.yogagym.presenter.YogaActivityDetailPresenter;
import com.lanvonia.lanvonia.wake.yogagym.views.YogaActivityDetailView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 教培活动详情
 */
public class YogaActivityDetailAct extends BaseActivity implements RecyclerRefreshLayout.OnRefreshListener, BookCancelDialog.ButtonListener {

  @BindView(R.id.left_button)
  ImageButton leftButton;

  @BindView(R.id.iv_right)
  ImageButton ivRight;

  @BindView(R.id.top_layout)
  RelativeLayout topLayout;

  @BindView(R.id.tv_activity_reservation)
  TextView tvActivityReservation;

  @BindView(R.id.activityDetailView)
  YogaActivityDetailView activityDetailView;

  @BindView(R.id.te_yogagym_name)
  TextView teYogagymName;

  @BindView(R.id.scrollView)
  NestedScrollView scrollView;

  @BindView(R.id.refresh)
  MyRefreshLayout refresh;

  @BindView(R.id.tv_activity_promote)
  TextView tvActivityPromote;

  /**
   * Public fields, read from the intent in initViews; each is 0 when its extra is missing.
   */
  public int venueId;
  public int activityId;
  // 当前用户在本活动中的报名ID
  private int bookedId;

  /**
   * Image urls of the last loaded detail; share uses the first one as the card image.
   */
  private ArrayList<String> imgUrls;
  private YogaActivityDetailPresenter presenter;
  private YogaGymActivityBean activityBean;

  /**
   * Puts both ids and the venue name into the intent, but initViews reads back only the two ids.
   */
  public static void start(Context context, int venueId, int activityId, String venueName) {
    Intent intent = new Intent(context, YogaActivityDetailAct.class);
    intent.putExtra("activityId", activityId);
    intent.putExtra("venueName", venueName);
    intent.putExtra("venueId", venueId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_yoga_activity_detail);
    //注册到事件主线
    EventBus.getDefault().register(this);
    // Views must be bound before initViews, which attaches listeners to them and creates the
    // presenter that the next line uses, so this order cannot be swapped.
    ButterKnife.bind(this);
    setStatusBarMargin(topLayout);
    initStatusBar();
    initViews();
    presenter.loadData();
  }

  @Override
  public void onLoginSuccess() {
    scrollView.scrollTo(0, 0);
    presenter.loadData();
  }

  private void initViews() {
    Intent intent = getIntent();
    venueId = intent.getIntExtra("venueId", 0);
    activityId = intent.getIntExtra("activityId", 0);

    presenter = new YogaActivityDetailPresenter(this, refresh);
    leftButton.setOnClickListener(this);
    ivRight.setOnClickListener(this);
    tvActivityReservation.setOnClickListener(this);
    tvActivityPromote.setOnClickListener(this);
    RefreshLayoutHelper.setup(this, refresh);
    refresh.setOnRefreshListener(this);
    activityDetailView.tvCallPhone.setOnClickListener(this);
    activityDetailView.tvYogagymAddress.setOnClickListener(this);
    teYogagymName.setText("教培详情");
  }

  @Override
  public void onClickEvent(View widget) {
    // Every branch except back returns while activityBean is still null, that is, before the first
    // successful showDetail.
    int id = widget.getId();
    if (id == R.id.left_button) {
      finish();
    } else if (id == R.id.iv_right) { // 分享
      if(activityBean == null) return;
      share();
    } else if (id == R.id.tv_call_phone) { // 联系电话
      if(activityBean == null) return;
      Intent phone = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activityBean.activityMobile));
      startActivity(phone);
    } else if (id == R.id.tv_activity_reservation) { // 报名、签到
      if(activityBean == null) return;
      if (!checkLogin()) return;
      // bookedId 0 means no booking exists yet, so the booking screen opens; any other id leads to
      // the sign-in dialog for that booking.
      if (bookedId == 0) {
        AppointmenLessonAct.startForActivity(this, activityBean);
      } else {
        showSignInDialog();
      }
    } else if (id == R.id.tv_activity_promote) { // 推广
      if(activityBean == null) return;
      PromoteActivityDialog dialog = PromoteActivityDialog.newInstance();
      dialog.setCommissionInfo(activityBean.weChatNumber, activityBean.commissionAmount);
      dialog.show(getSupportFragmentManager(), "promote");
    } else if (id == R.id.tv_yogagym_address) {
      if(activityBean == null) return;
      MapNavigator.openBaiduMap(this, activityBean.latitude, activityBean.longitude, activityBean.venueName, activityBean.activityAddress);
    }
  }

  @Override
  public void onRefresh() {
    presenter.loadData();
  }

  /**
   * The dialog reports its buttons through onConfirm2 and onCancel2 below, since this activity is
   * passed as its listener.
   */
  private void showSignInDialog() {
    BookCancelDialog dialog = BookCancelDialog.create(this);
    dialog.show();
    dialog.setTitle("教培签到");
    dialog.setButtonTexts("确认签到", "暂不签到");
    dialog.setTip("确认已到达现场并正常参加教培？");
    dialog.setListener(this);
  }

  @Override
  public void onConfirm2() {
  }

  /**
   * Sign-in is requested from this callback with the booking id stored by the last showDetail,
   * while onConfirm2 does nothing.
   */
  @Override
  public void onCancel2() {
    presenter.signIn(bookedId);
  }

  public void showDetail(YogaActivityDetail activityDetail) {
    if (activityDetail == null) return;
    // bookedId and activityBean are replaced together, so the reservation click and sign-in act on
    // the same loaded activity.
    bookedId = activityDetail.activityVo.bookedId;
    activityBean = activityDetail.activityVo;
    imgUrls = activityDetail.imgUrls;
    activityDetailView.bindActivity(activityDetail.activityVo, imgUrls);
    // The button is disabled first, and getReservationLabel re-enables it only for states that
    // allow booking or sign-in.
    tvActivityReservation.setEnabled(false);
    tvActivityReservation.setText(getReservationLabel());
  }

  /**
   * Maps activityStatus and bookedStatus to a label and, as a side effect, enables the button for
   * actionable states. For example, status 2 with bookedStatus 1 gives 签到 and enables it; status 2
   * with bookedStatus 0 gives 已满员 and leaves it disabled; status 1 with bookedStatus 0 matches no
   * rule and falls through to 未知状态. Requires activityBean to be set.
   */
  private String getReservationLabel() {
    int activityStatus = activityBean.activityStatus;
    int bookedStatus = activityBean.bookedStatus;
    if (activityStatus == 0) {
      tvActivityReservation.setEnabled(true);
      return "立即报名";
    }
    if(activityStatus == 1 && bookedStatus == 1) {
      tvActivityReservation.setEnabled(true);
      return "签到";
    }
    if(activityStatus == 2 && bookedStatus != 1) {
      return "已满员";
    }
    if(activityStatus == 2 && bookedStatus == 1) {
      tvActivityReservation.setEnabled(true);
      return "签到";
    }
    if(activityStatus == 3) {
      return "已签到";
    }
    if(activityStatus == 4 && bookedStatus == 1) {
      tvActivityReservation.setEnabled(true);
      return "签到";
    }
    if(activityStatus == 4 && bookedStatus != 1) {
      return "已开始";
    }
    if(activityStatus == 5) {
      return "已结束";
    }
    return "未知状态";
  }

  public void onEventMainThread(ActivityBookEvent event) {
    // Events that arrive before the first load are ignored; after that, the button stays disabled
    // until the reload returns and showDetail sets it again.
    if(activityBean == null) return;
    // 刷新详情页面
    tvActivityReservation.setEnabled(false);
    scrollView.scrollTo(0, 0);
    presenter.loadData();
  }


  /**
   * 分享小程序
   */
  private void share() {
    // Sharing needs an image, so an empty url list shows a failure toast and shares nothing.
    if(ListUtils.isEmpty(imgUrls)) {
      showToast("分享失败");
      return;
    }
    String activityImgUrl = imgUrls.get(0);
    String path = String.format("/yogaGym/pages/actDetail/actDetail?id=%s&venid=%s&type=3", activityBean.activityId, activityBean.venueId);
    ShareMiniProgramInfo miniProgramInfo = new ShareMiniProgramInfo(path, activityImgUrl, activityBean.activityName, activityBean.activityShort);
    WxMiniProgramShare share = new WxMiniProgramShare(this);
    share.setMiniProgramInfo(miniProgramInfo).share();
  }

  @Override
  protected void onDestroy() {
    // Removes the EventBus registration made in onCreate, so events stop reaching this activity
    // once it is destroyed.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
