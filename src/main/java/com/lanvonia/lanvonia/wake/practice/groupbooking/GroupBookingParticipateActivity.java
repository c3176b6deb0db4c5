/*
 * Shows one group-buying sub-group: the lesson picture, price and savings, rule text, a horizontal
 * row of participant slots, a status line with a live countdown, and one action button whose
 * meaning changes with the group's state. The screen opens either with the group data already in
 * hand (type 0, bound at once) or with only a sub-group id (type 1, fetched from the server);
 * pull-to-refresh also fetches from the server. bindData fills the views from the shared
 * participateResp, and updateButtonState stores a numeric status that startBtnEvent later
 * dispatches on. A CountDownTimer posts messages to a Handler that rewrites the status line each
 * second, and its end turns the button into a refresh action. A payment-success event, and in some
 * cases a finished share, starts a new server round trip.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;
import com.lanvonia.lanvonia.api.ActionGroupApi;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.events.OrderPaySuccessEvent;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.coupon.my.MyCouponsActivity;
import com.lanvonia.lanvonia.wake.order.my.MyOrdersActivity;
import com.lanvonia.lanvonia.wake.order.widget.CouponView;
import com.lanvonia.lanvonia.wake.practice.groupbooking.adapter.GroupBookingUserAdapter;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingCouponBean;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingParticipateResp;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.SubGroupBookingBean;
import com.lanvonia.lanvonia.wake.practice.groupbooking.popup.SharePopup;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the back and coupon-list views and serves as the pull-to-refresh listener; the
 * start button is wired separately through ButterKnife's OnClick.
 */
public class GroupBookingParticipateActivity extends BaseActivity implements View.OnClickListener, RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout refresh;

    @BindView(R.id.userPaticipateRecycler)
    RecyclerView recyclerView;
    /**
     * Receives the padded participant slots built by fillParticipants, one item per seat in the
     * group.
     */
    private GroupBookingUserAdapter userAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.groupbooking_pic)
    ImageView gbActivityPic;

    @BindView(R.id.activity_title)
    TextView gbActivityTitle;

    @BindView(R.id.activity_price)
    TextView gbActivityPrice;

    @BindView(R.id.activity_save_price)
    TextView gbActivitySavePrice;

    @BindView(R.id.activity_people_count)
    TextView gbActivityPeopleCount;

    @BindView(R.id.group_book_principle)
    TextView gbActivityPrinciple;

    @BindView(R.id.group_book_status)
    TextView gbActivityStatus;

    @BindView(R.id.check_coupon_tx)
    TextView gbCheckCoupon;

    @BindView(R.id.startBtn)
    Button startBtn;

    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;

    @BindView(R.id.couponView)
    CouponView couponView;

    @BindView(R.id.transparent)
    View transparentView;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.groupbooking_detail_layout)
    LinearLayout groupbookingDetailLayout;

    @BindView(R.id.mainView)
    View mainView;

    /**
     * Kept in a field so the popup's own callback can dismiss it after a choice.
     */
    private SharePopup sharePopup;

    /**
     * 0 携带拼团数据启动
     * 1 携带子拼团id启动
     */
    private int type;
    /**
     * 0 参与拼团
     * 1 邀请好友参团
     * 2 退出拼单
     * 3 分享
     * 4 立即体验
     * 5 倒计时结束，刷新状态
     * 6 点击退款
     */
    private int status = 0;

    //拼团数据
    private GroupBookingParticipateResp participateResp = new GroupBookingParticipateResp();

    //子拼团id
    private long id = -1;

    /**
     * Entry point for type 0: the lesson, participant list and coupon travel as serializable
     * extras, so the list passed in must be serializable for the cast to hold at runtime.
     */
    public static void start(Context context, GroupBookingLessonBean groupBookingLessonBean, List<SubGroupBookingBean> participants, Coupon coupon) {
        Intent intent = new Intent(context, GroupBookingParticipateActivity.class);
        intent.putExtra("groupBooking", groupBookingLessonBean);
        intent.putExtra("participants", (Serializable) participants);
        intent.putExtra("coupon", coupon);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * Entry point for type 1: only the sub-group id is passed, and the screen loads everything
     * else from the server.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, GroupBookingParticipateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupbooking_participate);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleLayout);
        // Registration here is paired with the unregister in onDestroy, so payment events reach
        // this screen for its whole lifetime.
        EventBus.getDefault().register(this);
        // parseIntent must run before loadData, because loadData branches on the type it sets.
        parseIntent();
        initRecycler();
        bindListeners();
        // Runs last because bindData writes into the adapter and views set up by the calls above.
        loadData();
    }

    private void parseIntent() {
        if (getIntent() == null)
            return;
        // A missing extra leaves type at -1, so neither branch below runs and loadData does
        // nothing.
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            // These casts match the types that the first start overload put into the intent.
            participateResp.groupBooking = (GroupBookingLessonBean) getIntent().getSerializableExtra("groupBooking");
            participateResp.participants = (List<SubGroupBookingBean>) getIntent().getSerializableExtra("participants");
            participateResp.coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        } else if (type == 1) {
            id = getIntent().getLongExtra("id", -1);
        }
    }

    private void bindListeners() {
        backBtn.setOnClickListener(this);
        gbCheckCoupon.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
    }

    private void initRecycler() {
        userAdapter = new GroupBookingUserAdapter(R.layout.item_groupbooking_user);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(userAdapter);
        RefreshLayoutHelper.setup(this, refresh);
    }

    /**
     * Swaps the start button for the coupon card; the card's action row is hidden, so it is
     * display only.
     */
    private void showCoupon(Coupon coupon) {
        couponLayout.setVisibility(View.VISIBLE);
        startBtn.setVisibility(View.GONE);
        couponView.couponActionLayout.setVisibility(View.GONE);
        couponView.bindCoupon(coupon, false);
    }

    /**
     * Resets the bottom area to the start button. bindData calls it on every bind, so a coupon won
     * after sharing disappears on the next refresh.
     */
    private void hideCoupon() {
        couponLayout.setVisibility(View.GONE);
        startBtn.setVisibility(View.VISIBLE);
        couponView.couponActionLayout.setVisibility(View.GONE);
    }

    /**
     * Type 0 binds the data from the intent straight away; type 1 waits for the fetch, which calls
     * bindData itself.
     */
    private void loadData() {
        if (type == 0) {
            bindData();
        } else if (type == 1) {
            fetchParticipants(id);
        }
    }

    /**
     * 获取参团列表
     */
    private void fetchParticipants(long subGroupBookingId) {
        // Used for the first load, for pull-to-refresh, for the refresh button after the countdown
        // and after a payment event; each time it replaces participateResp with the server's
        // version.
        ActionGroupApi.postActionSubGroup(subGroupBookingId, this, new ApiCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner, checking the view for null first.
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String RespContent, ApiResp messageContent) {
                super.onSuccess(RespContent, messageContent);
                // The field is overwritten before the check below, so a response without data
                // leaves participateResp null or empty. onRefresh then falls back to the intent
                // id.
                participateResp = GsonHolder.GSON.fromJson(messageContent.message, GroupBookingParticipateResp.class);
                if (participateResp == null || participateResp.groupBooking == null) {
                    return;
                }
                bindData();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void bindData() {
        // The callback can arrive after the screen has closed, so binding stops if the activity is
        // already destroyed.
        if (ViewUtils.isActivityDestroyed(this))
            return;
        hideCoupon();
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, participateResp.groupBooking.lesson_big_url, gbActivityPic, R.drawable.ic_liveyoga_detail_place_hold);
        // The standard participation amount sets how many slots are drawn, whether or not they are
        // filled.
        fillParticipants(participateResp.participants, participateResp.groupBooking.activity_group_booking_standard_participation_amount);
        updateButtonState();
        gbActivityTitle.setText(participateResp.groupBooking.activity_group_booking_title);
        gbActivityPrice.setText("¥" + participateResp.groupBooking.activity_group_booking_price);
        // Example: a group price of "9.90" against a sale price of "19.90" shows savings of 10.00;
        // a group price equal to or above the sale price hides the savings line.
        double price = Double.parseDouble(participateResp.groupBooking.activity_group_booking_price);
        double salePrice = Double.parseDouble(participateResp.groupBooking.lesson_sale_price);
        if (price >= salePrice) {
            gbActivitySavePrice.setVisibility(View.GONE);
        } else {
            String result = String.format("%.2f", salePrice - price);
            String strSavePrice = "拼单节省了" + result + "元";
            gbActivitySavePrice.setText(strSavePrice);
            gbActivitySavePrice.setVisibility(View.VISIBLE);
        }
        // For a standard amount of 3 this reads "3人团".
        gbActivityPeopleCount.setText(participateResp.groupBooking.activity_group_booking_standard_participation_amount + "人团");
        gbActivityPrinciple.setText(participateResp.groupBooking.activity_group_booking_rule);
    }

    private void fillParticipants(List<SubGroupBookingBean> participants, int count) {
        // Works on a copy so the participant list held in participateResp keeps its real size,
        // which buildStatusText later reads.
        List<SubGroupBookingBean> par = new ArrayList<>();
        par.clear();
        par.addAll(participants);
        // Example: a 5-person group with 2 participants gets 3 empty beans, which show as open
        // seats.
        if (par.size() < count) {
            int len = count - par.size();
            for (int i = 0; i < len; i++)
                par.add(new SubGroupBookingBean());
        } else {
            // More participants than seats are cut down to the first count entries.
            par = par.subList(0, count);
        }

        userAdapter.setNewData(par);
    }


    /**
     * 刷新Button状态
     */
    private void updateButtonState() {
        // Picks the button text and status code from three inputs: whether the user has joined,
        // the sub-group's participation status (1 in progress, 2 succeeded, 3 failed, per the
        // comments below), and whether the user owns the group.
        if (participateResp.groupBooking.hasParticipatedSub == 1) {//已参与拼团
            startBtn.setVisibility(View.VISIBLE);
            //拼团进行中
            if (participateResp.groupBooking.activity_sub_group_booking_participation_status == 1) {
                //团主显示,邀请好友参团
                if (participateResp.groupBooking.owner_id == UserSession.getInstance().getUserId()) {
                    // An owner's share click leads to status 1, which only opens the share panel
                    // and never asks for a coupon.
                    startBtn.setText("邀请好友参团");
                    status = 1;
                } else {
                    //非团主显示
                    status = 3;
                    //重复分享不展示奖券
                    if (participateResp.groupBooking.activity_sub_group_booking2user_shared == 1) {
                        if (participateResp.coupon == null) {//没有优惠券时只邀请好友
                            // Status 3 is the only state in which a finished share can trigger
                            // fetchCoupon.
                            startBtn.setText("分享邀请好友");
                        } else {
                            startBtn.setText("分享获得" + participateResp.coupon.coupon_title);
                        }
                    } else {
                        // With the shared flag not equal to 1, the button still shares, but no
                        // coupon is offered or fetched.
                        startBtn.setText("已分享，邀请好友参团");
                    }
                }
                // The countdown runs only while the group is still filling; the branches below
                // stop it and write a final status text instead.
                startCountdownIfActive();
            } else if (participateResp.groupBooking.activity_sub_group_booking_participation_status == 2) {
                //拼团成功
                cancelCountdown();
                gbActivityStatus.setText("拼团成功");
                // Status 4 sends the user to the lesson or plan through handleCompletedAction.
                startBtn.setText("立即体验");
                status = 4;
            } else if (participateResp.groupBooking.activity_sub_group_booking_participation_status == 3) {
                //时间截止，拼团失败
                cancelCountdown();
                // The failure text replaces the countdown line that an earlier tick may have
                // written.
                gbActivityStatus.setText("时间结束，拼团失败");
                //参团失败后，团主显示,退出并选择新拼单
                if (participateResp.groupBooking.owner_id == UserSession.getInstance().getUserId()) {
                    // Status 2 cancels the sub-group on the server; status 6 below sends the user
                    // to the order list to get a refund.
                    startBtn.setText("退出并选择新拼单");
                    status = 2;
                } else {
                    //非团主显示
                    startBtn.setText("点击退款");
                    status = 6;
                }
            }
        } else {
            // A user who has not joined can only join a group that is still in progress; any other
            // participation status hides the button.
            if (participateResp.groupBooking.activity_sub_group_booking_participation_status == 1) {
                status = 0;
                startCountdownIfActive();
                startBtn.setText("参与拼团");
                startBtn.setVisibility(View.VISIBLE);
            } else {
                cancelCountdown();
                gbActivityStatus.setText("时间结束，拼团失败");
                startBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示分享面板
     */
    private void showShareDialog() {
        // Builds a new popup on each call; its callback gets a string that either names a target
        // platform or reports a popup show or hide.
        sharePopup = new SharePopup(mainView, GroupBookingParticipateActivity.this, new SharePopup.OnShareListener() {
            @Override
            public void onShare(String type) {
                if ("WX".equals(type)) {
                    // A fresh ShareHelper and share bean are built for each share, so they always
                    // read the current participateResp.
                    ShareHelper shareHelper = new ShareHelper(GroupBookingParticipateActivity.this, buildShareBean(), createShareListener());
                    shareHelper.shareToPlatform(SHARE_MEDIA.WEIXIN);
                } else if ("WX_CIRCLE".equals(type)) {
                    ShareHelper shareHelper = new ShareHelper(GroupBookingParticipateActivity.this, buildShareBean(), createShareListener());
                    shareHelper.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if ("CLOSE".equals(type)) {
                }

                // The popup is dismissed on every callback, including the show and hide notices.
                if (sharePopup != null)
                    sharePopup.dismiss();

                // The "hide" and "show" notices toggle the dimming overlay behind the popup.
                if (type.equals("hide"))
                    transparentView.setVisibility(View.GONE);

                if (type.equals("show"))
                    transparentView.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * 构建分享对象
     */
    private ShareBean buildShareBean() {
        ShareBean shareBean = new ShareBean();
        // The link points at this sub-group by id, so friends who open it land in the same group.
        shareBean.url = ShareUrlBuilder.groupBookingUrl(participateResp.groupBooking.activity_sub_group_booking_id);
        shareBean.title = participateResp.groupBooking.activity_group_booking_share_title;
        shareBean.text = participateResp.groupBooking.activity_group_booking_share_intro;
        shareBean.imageUrl = participateResp.groupBooking.activity_group_booking_share_squre_pic_url;
        shareBean.weiboText = participateResp.groupBooking.activity_group_booking_share_intro_weibo;
        return shareBean;
    }

    /**
     * Each share gets its own listener; its result callback reads status and participateResp at
     * the moment the share returns.
     */
    private UMShareListener createShareListener() {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // WeChat and WeChat Moments shares get no success toast; other platforms do.
                if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE)
                    showToast("分享成功");
                //非团主，分享后给人优惠券
                if (status == 3 && participateResp.groupBooking.activity_sub_group_booking2user_shared == 1) {
                    // A non-owner (status 3) with the shared flag still at 1 earns a coupon; the
                    // server call returns it and fetchCoupon shows it.
                    fetchCoupon(participateResp.groupBooking.activity_sub_group_booking_id);
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // An error message containing "2008" is shown as an install prompt that names the
                // platform's app; any other error, or a null throwable, gets the generic failure
                // toast.
                if (t != null && t.getMessage().contains("2008")) {
                    String platName = "";
                    switch (platform) {
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                            platName = "微信";
                            break;
                        case QQ:
                        case QZONE:
                            platName = "QQ";
                            break;
                        case SINA:
                            platName = "微博";
                            break;
                        default:
                            platName = "相关应用";
                    }
                    showToast("请先安装" + platName);
                } else {
                    showToast("分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // A cancelled share shows the same failure toast as an error.
                showToast("分享失败");

            }
        };
    }

    /**
     * 分享后获取优惠券
     */
    private void fetchCoupon(long subGroupBookingId) {
        // Asks the server for the coupon tied to this sub-group after a share and shows it in
        // place of the start button when one comes back.
        ActionGroupApi.postSubGroupById(this, subGroupBookingId, new ApiCallback() {


            @Override
            public void onSuccess(String RespContent, ApiResp messageContent) {
                super.onSuccess(RespContent, messageContent);
                GroupBookingCouponBean couponBean = GsonHolder.GSON.fromJson(messageContent.message, GroupBookingCouponBean.class);
                // A response without a coupon restores the start button.
                if (couponBean.coupon != null)
                    showCoupon(couponBean.coupon);
                else
                    hideCoupon();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Uses the sub-group id from groupBooking once loaded; before that, refetches by the id passed in.
        if (participateResp == null || participateResp.groupBooking == null) {
            // Before any data has loaded, only type 1 has an id to refetch with.
            if (type == 1) {
                fetchParticipants(id);
            } else {
                // Type 0 with no group data has no id to fetch, so the spinner is simply stopped.
                refresh.setRefreshing(false);
            }
            return;
        }
        // Once data is loaded, the id from the response is used, so type 0 screens refresh from
        // the server too.
        fetchParticipants(participateResp.groupBooking.activity_sub_group_booking_id);
    }

    private void cancelGroup(long id) {
        // On success the screen closes; otherwise the raw response body is shown as a toast.
        ActionGroupApi.cancelSubGroupBooking(this, id, new ApiCallback() {
            @Override
            public void onSuccess(String RespContent, ApiResp messageContent) {
                super.onSuccess(RespContent, messageContent);
                if (messageContent.isOk()) {
                    GroupBookingParticipateActivity.this.finish();
                } else {
                    ToastUtils.show(RespContent);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles only the back and coupon-list views; the start button goes through
        // startBtnEvent.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.check_coupon_tx:
                MyCouponsActivity.start(this);
                break;
        }
    }

    /**
     * 开始拼团
     * 要判断拼团的状态
     */
    @OnClick(R.id.startBtn)
    public void startBtnEvent() {
        // Dispatches on the status set by updateButtonState or by the timer; -1, set after a
        // payment event, matches no branch, so taps do nothing until the refetch sets a new
        // status.
        GroupBookingLessonBean groupBookingLessonBean = participateResp.groupBooking;
        //参团
        if (status == 0) {
            // Starts an order for this sub-group; paying it later posts the OrderPaySuccessEvent
            // that this screen listens for.
            OrderApi.prepareOrderWithSubGroup(2, groupBookingLessonBean.activity_group_booking_source_id, groupBookingLessonBean.activity_sub_group_booking_id, this, this, this);
        }
        //邀请好友参团
        else if (status == 1) {
            showShareDialog();
        }
        //拼团失败，退出拼单
        else if (status == 2) {
            handleOwnerAction(groupBookingLessonBean);
        }
        //非团主分享
        else if (status == 3) {
            showShareDialog();
        }
        //拼团成功
        else if (status == 4) {
            handleCompletedAction(groupBookingLessonBean);
        } else if (status == 5) {
            // Status 5 is set only when the countdown ends; this refetch gives updateButtonState
            // the final outcome.
            fetchParticipants(groupBookingLessonBean.activity_sub_group_booking_id);
        } else if (status == 6) {
            // Status 6 is the non-owner's path after a failed group.
            MyOrdersActivity.start(this);
        }
    }

    private void handleOwnerAction(GroupBookingLessonBean groupBookingLessonBean) {
        //团主取消拼单，其他人直接退出
        if (participateResp.groupBooking.owner_id == UserSession.getInstance().getUserId()) {
            // Only the owner cancels on the server; anyone else just closes the screen.
            cancelGroup(groupBookingLessonBean.activity_sub_group_booking_id);
        } else {
            finish();
        }
    }

    /**
     * 立即体验跳转
     */
    private void handleCompletedAction(GroupBookingLessonBean groupBookingLessonBean) {
        // Category 3 opens the lesson detail and category 4 the plan; any other category leaves
        // the tap without effect.
        if (groupBookingLessonBean.lesson_category == 3) {
            ComprehensiveALessonDetailAct.start(this, groupBookingLessonBean.activity_group_booking_source_id);
        } else if (groupBookingLessonBean.lesson_category == 4) {
            PlanDetailRouterActivity.launch(this, groupBookingLessonBean.activity_group_booking_source_id);
        }
    }

    /**
     * 团状态有效时启动倒计时
     */
    private void startCountdownIfActive() {
        // A group whose own status is not 1 gets no timer, so the status line keeps whatever was
        // last written to it.
        if (participateResp.groupBooking.activity_group_booking_status == 1) {//团状态是有效的
            startCountdown(participateResp.groupBooking.activity_sub_group_booking_end_at);
        }
    }

    /**
     * Written by the timer before each message is sent and read by buildStatusText when the
     * handler runs.
     */
    private String countdownText;

    private String buildStatusText() {
        // Example: a 5-person group with 3 participants reads "仅剩2个名额，" followed by the countdown;
        // an overfull list is clamped to 0.
        int gap = participateResp.groupBooking.activity_group_booking_standard_participation_amount - participateResp.participants.size();
        if (gap >= 0) {
            return "仅剩" + gap + "个名额，" + countdownText + "后结束";
        }
        return "仅剩0个名额，" + countdownText + "后结束";
    }

    /**
     * Kept in a field so a new countdown or onDestroy can cancel the running one.
     */
    CountDownTimer countDownTimer;

    /**
     * @param seconds 结束时间，秒
     */
    private void startCountdown(long seconds) {
        // Cancels any running timer first, so a rebind after refresh replaces the old countdown
        // instead of adding a second one.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // A zero or negative end time means no end is known, so no timer starts.
        if (seconds <= 0)
            return;

        // The argument is an end timestamp in epoch seconds. Example: an end 3600 s from now gives
        // 3,600,000 ms, counted down in 1000 ms ticks.
        long countdown = seconds * 1000 - System.currentTimeMillis();
        countDownTimer = new CountDownTimer(countdown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time and hands the view update to the handler by message
                // code 100.
                countdownText = "剩余" + DateUtils.formatCountdown(millisUntilFinished);
                Message message = new Message();
                message.what = 100;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                //刷新数据
                status = 5;
                // Sets the text to zero hours, minutes and seconds and sends code 101, which
                // switches the button to the refresh wording for status 5.
                countdownText = "剩余00小时00分00秒";
                Message message = new Message();
                message.what = 101;
                handler.sendMessage(message);
            }
        };
        countDownTimer.start();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    gbActivityStatus.setText(highlightCountdown(buildStatusText()));
                    break;
                case 101:
                    gbActivityStatus.setText("拼团结束");
                    startBtn.setText("点击立即刷新状态");
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Cancels the timer so no more ticks post view updates, and unregisters from EventBus to
        // match onCreate.
        super.onDestroy();
        cancelCountdown();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the timer if one exists; safe to call when none was started.
     */
    public void cancelCountdown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Finds the marker characters and colors the text between them. Example: for
     * "仅剩3个名额，剩余00小时00分00秒后结束", 个 is at 3, 小 at 11, 分 at 15 and 秒 at 18, so the slot count spans
     * 2–3, the hours 9–11, the minutes 13–15 and the seconds 16–18.
     */
    private SpannableString highlightCountdown(String text) {
        SpannableString spannableString;
        //设置名额、小时、分钟、秒的颜色和背景
        int firstIndex = text.indexOf("小");
        int second = text.indexOf("分");
        int third = text.indexOf("秒");
        int forth = text.indexOf("个");
        // If any marker is missing, an empty string is returned, so the status line goes blank
        // instead of showing unstyled text.
        if (firstIndex >= 0 && second >= 0 && third >= 0 && forth >= 0) {
            spannableString = new SpannableString(text);
            // The slot count starts at index 2, right after the two-character prefix that
            // buildStatusText writes.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_text_5a7183)), 2, forth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The offset of 6 skips 个 and the following characters up to the first hour digit; the
            // hour, minute and second blocks get a white foreground over a grey background.
            spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.app_text_a0a4a7)), forth + 6, firstIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), forth + 6, firstIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.app_text_a0a4a7)), firstIndex + 2, second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), firstIndex + 2, second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.app_text_a0a4a7)), second + 1, third, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), second + 1, third, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("");
        }
        return spannableString;
    }


    /**
     * 支付成功后刷新参团状态
     */
    public void onEventMainThread(OrderPaySuccessEvent orderStatusEvent) {
        //参团成功，更新UI
        if (orderStatusEvent.orderStatusResp.groupBooking.activity_group_booking_source_id == participateResp.groupBooking.activity_group_booking_source_id) {
            // Fires on the main thread for a paid order whose source id matches this group. Status
            // is set to -1 so the button does nothing until the refetch recomputes it.
            status = -1;
            fetchParticipants(participateResp.groupBooking.activity_sub_group_booking_id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the share SDK's external activities so its listener callbacks can
        // run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
