/*
 * Shows the detail screen for a training-plan lesson. The screen has a header, a list that
 * switches between a one-item introduction and the plan's sub-lessons, a footer with paged
 * comments, and a bottom bar whose buttons depend on whether the lesson can be played or bought
 * and on its group-booking state. onCreate binds views, reads the intent extras, builds the
 * toolbar, header, footer and list, then gives the starting detail to a PlanDetailPresenter.
 * Public methods such as setLessonDetail, onCommentAdded, onCommentDeleted, onRefreshComplete and
 * showPlanLoading take results back into the views. Shared fields such as replyCommentId,
 * isReplying, replyTargetComment, parentComment and commentPosition carry comment state between
 * click handlers, the comment dialog and those callbacks. EventBus events update the cached
 * lessonDetail or trigger a reload; registration in onCreate is paired with unregister in
 * onDestroy.
 */
package com.lanvonia.lanvonia.wake.practice.plan.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.bean.request.SendCommentDto;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.GroupbookingOwnerEvent;
import com.lanvonia.lanvonia.events.LessonEvent;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.events.OrderPaySuccessEvent;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.comment.ClassCommentListAdapter;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayideaAllPinlunActivity;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.h5.SignActiveActivity;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.liveyoga.player.LivePreviewPlayerActivity;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.countdown.TickCountDownTimer;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.practice.lesson.common.LessonAdBinder;
import com.lanvonia.lanvonia.wake.practice.lesson.common.comment.NewLessonInnerCommentLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.common.footer.LessonFooter;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.event.EnterMyPlanSuccessEvent;
import com.lanvonia.lanvonia.wake.practice.plan.event.PlanPositionEvent;
import com.lanvonia.lanvonia.wake.practice.plan.event.SetPlanStartTimeSuccessEvent;
import com.lanvonia.lanvonia.wake.practice.plan.player.PlanPreviewPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.plan.time.view.PlanLoadingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for pull-to-refresh, comment-box text changes, scroll-view scrolling
 * and group-booking countdown ticks.
 */
public class PlanDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, ObservableScrollview.ScrollViewListener, TickCountDownTimer.TickListener {

    public static final String TAG = "PlanDetailActivity";
    /**
     * Extra key for the lesson id, read as a long; when it is absent the id is 0.
     */
    public static final String EXTRA_AID = "aid";
    /**
     * Extra key for a Serializable LessonDetailResp; the value is null when the caller passed
     * none.
     */
    public static final String EXTRA_LESSON_DETAIL = "LessonDetailResp";

    /**
     * Read into showType with a default of 0. A value of 1 hides the plan bottom layout and stops
     * onScrolled from showing or hiding the tab bar.
     */
    public static final String EXTRA_SHOW_TYPE = "showtype";//是否显示导航栏标签

    /**
     * Chooses what refreshList puts in the adapter, and list item clicks are ignored while it is
     * 0; switchTab is the only place that changes it.
     */
    private int planMode = 0;// 0 介绍  1 视频



    @BindView(R.id.lesson_toolbar)
    LessonToolbar lessonToolbar;


    /**
     * Set from EXTRA_AID; used for the mini-app share path, for loading footer comments, and for
     * matching lesson ids on incoming events.
     */
    private long lessonId;

    private PlanDetailAdapter adapter;
    /**
     * Replaced through setLessonDetail. Most click handlers read lessonDetail.lesson without a
     * null check, so they expect the detail to be loaded before the user can tap.
     */
    private LessonDetailResp lessonDetail;


    /**
     * Built in code rather than bound; it gets the same click listeners, distribution flag and
     * delete visibility as lessonToolbar.
     */
    private LessonToolbar floatingToolbar;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refreshLayout;

    @BindView(R.id.floating_layout)
    LessonFloatingView lessonFloatingView;

    @BindView(R.id.plan_start)
    FrameLayout planStart;

    @BindView(R.id.plan_loading_view)
    PlanLoadingView planLoadingView;
    @BindView(R.id.plan_bottom_layout)
    View planBottomlayout;

    @BindView(R.id.lesson_ad_view)
    LessonAdView lessonAdView;

    @BindView(R.id.obser_scrollview)
    ObservableScrollview observableScrollview;
    /**
     * Taken from the footer in initCommentLayout, so it stays null until that method runs;
     * refreshIfNeeded checks for this.
     */
    private NewLessonInnerCommentLayout innerCommentLayout;

    private PlanDetailPresenter presenter;

    private CommentPopup commentPopup;

    private Dialog commentDialog;

    @BindView(R.id.rl_all)
    RelativeLayout rlAll;


    /**
     * Id of the comment being answered, sent as userCommentId; 0 means a new top-level comment.
     * The field below, lastReplyId, remembers the previous reply target so a draft is restored
     * only when the user reopens a reply to that same comment.
     */
    private int replyCommentId;
    //上一次保存草稿箱回复的id
    private int lastReplyId;
    private String replyNickname;
    /**
     * Gate for refreshIfNeeded. It is set from the intent extra, by login, by pull-to-refresh and
     * by a successful payment.
     */
    private boolean needRefresh;
    /**
     * Tells showCommentDialog and its dismiss listener whether the open dialog is a reply, which
     * decides the hint text and which draft is restored or cleared.
     */
    private boolean isReplying;
    //是否是自己的评论
    private boolean isOwnComment;
    /**
     * Adapter position of the comment row that onCommentAdded or a delete refreshes. A handler
     * sets it before it opens the dialog or popup.
     */
    private int commentPosition;

    /**
     * At most one timer exists, because startGroupCountDown cancels any earlier one before it
     * creates a new one.
     */
    private TickCountDownTimer countDownTimer;

    @BindView(R.id.lesson_ad_layout)
    DraggingLayout lessonAdLayout;

    /**
     * Holds the header view that is added to the adapter, plus the header copy of the
     * intro/content tabs that switchTab restyles.
     */
    private PlanHeaderViewHolder headerViewHolder;
    private LessonFooter footer;
    /**
     * Reassigned each time showCommentDialog inflates a new dialog, so the TextWatcher and
     * onCommentAdded always act on the newest dialog's field.
     */
    private EditText commentEditText;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.bottom_layout_2)
    LinearLayout bottomLayout2;
    @BindView(R.id.bottom_layout_area_1)
    LinearLayout bottomLayoutArea1;
    @BindView(R.id.bottom_layout_area_2_1)
    LinearLayout bottomLayoutArea21;//中间
    @BindView(R.id.bottom_layout_area_2_2)
    LinearLayout bottomLayoutArea22;//右边
    @BindView(R.id.bottom_layout_area_2_1_top)
    TextView bottomLayoutArea21Top;
    @BindView(R.id.bottom_layout_area_2_1_bottom)
    TextView bottomLayoutArea21BottomTv;
    @BindView(R.id.bottom_layout_area_2_2_top)
    TextView bottomLayoutArea22TopTv;
    @BindView(R.id.bottom_layout_area_2_2_bottom)
    TextView bottomLayoutArea22BottomTv;

    @BindView(R.id.bottom_layout_2_area_1)
    LinearLayout bottomLayout2Area1;
    @BindView(R.id.bottom_layout_2_area_1_top)
    TextView bottomLayout2Area1Top;

    @BindView(R.id.tool_bar)
    LinearLayout toolBar;

    @BindView(R.id.lesson_intro_btn)
    RelativeLayout lessonIntroBtn;
    @BindView(R.id.lesson_intro_line)
    View lessonIntroLine;
    @BindView(R.id.lesson_intro_tv)
    TextView lessonIntroTv;

    @BindView(R.id.lesson_content_btn)
    RelativeLayout lessonContentBtn;
    @BindView(R.id.lesson_content_line)
    View lessonContentLine;
    @BindView(R.id.lesson_content_tv)
    TextView lessonContentTv;

    /**
     * onTextChanged writes the same text into both drafts, and the dismiss listener clears one of
     * them. After a top-level comment is dismissed, draftReply keeps the text, and
     * showCommentDialog restores it for the next new comment.
     */
    private String draftReply = "";
    /**
     * After a reply dialog is dismissed, draftComment keeps the text, and showCommentDialog
     * restores it only when the next reply targets the same lastReplyId.
     */
    private String draftComment = "";

    private TextView commentCountTv;
    private BottomMenuDialog reportDialog;
    /**
     * Updated on every showReportDialog call, because the report dialog is built once and its
     * listener reads this field when the user picks an item.
     */
    private UserCommentVO reportTargetComment;

    private int showType;
    /**
     * The top-level comment being replied to, or null. onCommentAdded checks it first and copies
     * the returned reply list and count into it.
     */
    private UserCommentVO replyTargetComment;
    /**
     * Set when the reply is to a sub-reply inside a thread; onCommentAdded then updates only this
     * comment's reply count. Both fields are null for a new top-level comment.
     */
    private UserCommentVO parentComment;

    /**
     * Overlay shown or hidden when the comment popup reports the "show" or "hide" action.
     */
    @BindView(R.id.transparent)
    View transparent;
    
    /**
     * Opens the screen with a preloaded detail. Passing needRefresh true makes onCreate reload
     * from the server.
     */
    public static void start(Context context, long aid,LessonDetailResp lessonDetail,boolean needRefresh) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra(EXTRA_AID, aid);
        intent.putExtra(EXTRA_LESSON_DETAIL, lessonDetail);
        intent.putExtra("needRefresh",needRefresh);
        context.startActivity(intent);
    }

    /**
     * Sets showType but not needRefresh, which then defaults to false, so onCreate does no reload
     * and shows only the detail passed in.
     */
    public static void start2(Context context,int showType, long aid,LessonDetailResp lessonDetail) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra(EXTRA_SHOW_TYPE,showType);
        intent.putExtra(EXTRA_AID, aid);
        intent.putExtra(EXTRA_LESSON_DETAIL, lessonDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        // Views must be bound before anything below touches them, since the init methods
        // dereference the bound fields directly.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(lessonToolbar);

        // Must run before initUploadManager, because initHeader reads showType to decide which
        // toolbar and bottom layout to show.
        readIntentExtras();
        initUploadManager();

        // Built after readIntentExtras so that it gets the real lessonId rather than 0.
        presenter = new PlanDetailPresenter(this, lessonId);

        // Gives the presenter the detail that came with the intent, which may be null.
        presenter.updateLesson(lessonDetail);

        // Registered before the reload starts, so events posted during loading reach the
        // onEventMainThread receivers.
        EventBus.getDefault().register(this);
        // By now initCommentLayout has set innerCommentLayout, so a true needRefresh extra leads
        // to presenter.reload().
        refreshIfNeeded();
    }

    /**
     * Missing extras fall back to defaults: showType 0, lessonId 0, a null detail, and needRefresh
     * false.
     */
    private void readIntentExtras() {
        showType = getIntent().getIntExtra(EXTRA_SHOW_TYPE,0);
        lessonId = getIntent().getLongExtra(EXTRA_AID,0l);
        lessonDetail = (LessonDetailResp) getIntent().getSerializableExtra(EXTRA_LESSON_DETAIL);
        needRefresh = getIntent().getBooleanExtra("needRefresh",false);
    }

    /**
     * After logging in, the page returns to the top and the reload is forced, because fields such
     * as canPlay and isOwn may now differ for this user.
     */
    @Override
    public void onLoginSuccess() {
        observableScrollview.scrollTo(0,0);
        needRefresh = true;
        refreshLayout.setRefreshing(true);
        refreshIfNeeded();
    }

    /**
     * Screen y-coordinate below which the header tabs count as hidden under the top bar;
     * onScrolled compares positions against it.
     */
    private int toolbarOffset;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getWindowVisibleDisplayFrame returns the visible area, and its top is taken as the
        // status bar height.
        Rect outRect1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        int top = outRect1.top;//系统Status bar距屏幕顶部的偏移量
        int statusBarHeight = top;
        int contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();//---Title bar与Status bar的总高度

        // Example: status bar top 72, content top 0 and toolbar height 144 give an offset of 216.
        // It is recomputed on every focus change, so it follows layout changes once the window is
        // laid out.
        if (lessonToolbar != null)
            toolbarOffset = contentTop + statusBarHeight + lessonToolbar.getHeight();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The activity handles rotation itself here, so the screen is not recreated and only the
        // fullscreen state is switched.
        applyOrientation();
    }

    /**
     * Receives clicks from both toolbars, because initToolbar registers this activity as every
     * button's listener.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_customer_service://客服
                // Opens the customer-service page with the lesson name put into a format string;
                // this reads lessonDetail.lesson without a null check.
                MeiqiaUtils.openEncodedH5(this, String.format(MeiqiaUtils.PRACTICE_PLAN_FORMAT,
                        lessonDetail.lesson.lesson_name));
                break;
            case R.id.back_image:
                finish();
                break;


            case R.id.lesson_share_image://分享
                if (lessonDetail == null || lessonDetail.lesson == null) {
                    return;
                }
                // Builds the share data from the lesson and the mini-app path for this lessonId.
                new ShareDialog(this, new ShareHelper(this, lessonDetail.lesson.getShareBean(), getMiniAppPath()));

                break;


            // The distribution share needs a logged-in user and a marketing link, which is the
            // same link that updateDistributionVisibility uses to show the button.
            case R.id.lesson_dist_share:

                //分销分享
                if (!checkLogin()) {
                    return;
                }
                if (lessonDetail == null || lessonDetail.lesson == null
                        || lessonDetail.distributionMarketingLink == null) {
                    return;
                }
                CommonLiveShareActivity.startForLesson(this, lessonDetail.lesson,lessonDetail.distributionMarketingLink);
                break;
        }
    }

    @NonNull
    private String getMiniAppPath() {
        // Example: lessonId 42 gives "/pages/home/planCourse/planCourse?id=42".
        return "/pages/home/planCourse/planCourse?id=" + lessonId;
    }

    private void applyOrientation() {
        // Orientations other than portrait and landscape leave the window unchanged.
        int rotation = getResources().getConfiguration().orientation;
        if (rotation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            recycler.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.enterFullScreen(getWindow(), recycler);
        }
    }

    /**
     * The order matters: initHeader and initCommentLayout create the header view and footer that
     * initRecyclerAndListeners adds to the adapter, and they would be null if it ran first.
     */
    private void initUploadManager() {
        initToolbar();
        initHeader();
        initCommentLayout();//滑到底部加载更多,评论和试看列表
        initRecyclerAndListeners();
        initFloatingView();

    }


    private void initFloatingView() {


        //如果登录了,并且是新用户才展示
        if (UserSession.isLoggedIn()){
            if (UserSession.isNewUser()){
                EventTracker.getInstance().trackEvent("A03", "A0303", "show_trigger");
                lessonFloatingView.setVisibility(View.VISIBLE);
            }else {//如果已登录但是不是新用户就直接隐藏掉
                lessonFloatingView.setVisibility(View.GONE);
            }
        }else {//如果没登录就展示
            EventTracker.getInstance().trackEvent("A03", "A0303", "show_trigger");
            lessonFloatingView.setVisibility(View.VISIBLE);
        }


        lessonFloatingView.setActionListener(new LessonFloatingView.FloatingActionListener() {
            @Override
            public void onActionClicked() {
                // Opens the member sign-up page, whose URL is newVipUidUrl with the current user's
                // id string added.
                SignActiveActivity.start(PlanDetailActivity.this, UrlConstants.newVipUidUrl + UserSession.getInstance().getUserIdString(), null);
            }
        });
    }

    private void initToolbar() {
        floatingToolbar = new LessonToolbar(this);
        floatingToolbar.setBackground(new ColorDrawable());

        // Only hides the delete icon on both toolbars; the name refers to transparency, but
        // nothing else changes.
        setToolbarTransparent(false);
        lessonToolbar.setBackClickListener(this);
        lessonToolbar.setShareClickListener(this);
        lessonToolbar.setDeleteClickListener(this);
        lessonToolbar.setDistShareClickListener(this);
        lessonToolbar.setCustomerServiceClickListener(this);

        floatingToolbar.setBackClickListener(this);
        floatingToolbar.setShareClickListener(this);
        floatingToolbar.setDeleteClickListener(this);
        floatingToolbar.setDistShareClickListener(this);
        floatingToolbar.setCustomerServiceClickListener(this);
    }

    private void initRecyclerAndListeners() {

        observableScrollview.setScrollViewListener(this);

        // RefreshLayoutHelper prepares the refresh layout, and the reload listener is attached
        // right after.
        RefreshLayoutHelper.setup(this, refreshLayout);

        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets the gate before calling refreshIfNeeded; without it a pull would do nothing
                // unless the gate was already true.
                needRefresh = true;
                refreshIfNeeded();
            }
        });
        observableScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is detected when scrollY equals the content height minus the viewport
                // height. Example: content 3000 and view 1800 fire at scrollY 1200 and at no other
                // value.
                View contentView = v.getChildAt(0);
                //判断是否滑倒底部,加载更多
                if (scrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Once the comment layout reports no more pages, reaching the bottom does
                    // nothing until refreshIfNeeded sets hasMore back to true.
                    if (!innerCommentLayout.hasMore){
                        return;
                    }
                    if (innerCommentLayout != null && innerCommentLayout.recyFooter != null) {
                        // Shows the footer spinner before the next comment page is requested.
                        innerCommentLayout.recyFooter.setVisibility(View.VISIBLE);
                        innerCommentLayout.getMoreRequest();
                    }
                }
            }
        });

        // The adapter shows the header view above the list and the footer with comments below it.
        adapter = new PlanDetailAdapter(this);
        adapter.addHeaderView(headerViewHolder.contentView);
        adapter.addFooterView(footer);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In intro mode the single row is the lesson itself, so tapping it does nothing.
                if (planMode == 0){//如果是介绍就不响应
                    return;
                }
                if (!checkLogin()) {
                    return;
                }
                if (PlanDetailActivity.this.adapter.getData().isEmpty()) {
                    return;
                }
                boolean networkAvailable = NetworkUtils2.isConnected(PlanDetailActivity.this);
                if (networkAvailable) {
                    // Passes a copy of the sub-lesson list and the tapped position, so the player
                    // works on its own list.
                    PlanPreviewPlayerActivity.launch(PlanDetailActivity.this,
                            new ArrayList<>(PlanDetailActivity.this.adapter.getData()),
                            position);
                } else {
                    showToast("当前网络不可用，请检查网络设置");
                }
            }
        });
        adapter.setAdvanceClickListener(new PlanDetailAdapter.OnAdvanceClickListener() {
            @Override
            public void onAdvanceClick() {
                //点击观看预告
                if (!checkLogin()) {
                    return;
                }
                boolean networkAvailable = NetworkUtils2.isConnected(PlanDetailActivity.this);
                if (networkAvailable) {
                    // Plays the lesson's share video as a preview; this needs a login and a
                    // network connection.
                    LivePreviewPlayerActivity.start(PlanDetailActivity.this, lessonDetail.lesson.lesson_name, lessonDetail.lesson.lesson_share_vedio_url, false);
                } else {
                    showToast("当前网络不可用，请检查网络设置");
                }
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ListSpaceItemDecoration(true, 5));

        recycler.setAdapter(adapter);
    }

    private void refreshIfNeeded() {
        // Both conditions must hold: needRefresh must be set, and the comment layout must exist.
        if (!needRefresh) return;//不等于,说明不需要刷新,直接返回
        if (innerCommentLayout != null) {
            refreshLayout.setRefreshing(true);
            // Resets paging so that comments can load from the start again after the reload.
            innerCommentLayout.hasMore = true;
            presenter.reload();
        }
    }


    /**
     * The distribution button shows only when the app settings do not hide it and the lesson has a
     * marketing link; both toolbars get the same flag.
     */
    private void updateDistributionVisibility() {
        //分销是否显示
        boolean haDist = !AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() && lessonDetail.distributionMarketingLink != null;
        lessonToolbar.setHasDist(haDist);
        floatingToolbar.setHasDist(haDist);
    }

    private void setToolbarTransparent(boolean transparent) {
        floatingToolbar.setDeleteVisible(transparent);
        lessonToolbar.setDeleteVisible(transparent);
    }

    @Override
    public void onRefresh() {
        // Unlike the refresh-layout listener, this reloads at once, without the needRefresh gate.
        presenter.reload();
    }

    /**
     * 内部评论的button初始化
     */
    private void initCommentLayout() {
        // The footer owns the comment layout, so innerCommentLayout is only a shortcut into it.
        footer = new LessonFooter(this);
        innerCommentLayout = footer.lessonInnerCommentLayout;
        innerCommentLayout.classCommentAdapter.setListener(new ClassCommentListAdapter.CommentActionListener() {
            @Override
            public void onReply(UserCommentVO parentComment, UserCommentVO comment, int position) {
                if (!checkLogin()) {
                    return;
                }
                //回复并且记录他的位置
                if (!lessonDetail.lesson.isCanPlay()) {
                    showToast("暂无权限");
                    return;
                }
                commentPosition = position;
                isReplying = true;
                replyCommentId = comment.getId();
                replyNickname = comment.getNickname();
                PlanDetailActivity.this.parentComment = parentComment;
                replyTargetComment = null;
                showCommentDialog();
            }

            @Override
            public void onReport(UserCommentVO comment) {
                if (!checkLogin()) {
                    return;
                }
                showReportDialog(comment);
            }

            @Override
            public void onDelete(UserCommentVO comment, int commentPosition, int posititon1) {
                if (!checkLogin()) {
                    return;
                }
                // Passes the comment itself; confirmDeleteComment passes null here instead, which
                // onCommentDeleted handles by removing a whole row.
                presenter.updateComment(comment, commentPosition, posititon1);
            }

            @Override
            public void onSeeAllDetail(UserCommentVO comment) {
                // Opens the full reply list with classtype 2, the comment, and the lesson id
                // narrowed to int.
                Intent intent = new Intent(PlanDetailActivity.this, EveryDayideaAllPinlunActivity.class);
                intent.putExtra("classtype", 2);
                intent.putExtra("UserComment", comment);
                intent.putExtra("dailyId", (int) lessonDetail.lesson.id);
                startActivity(intent);
            }
        });

        innerCommentLayout.setSendOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new top-level comment: both reply targets are cleared, so
                // onCommentAdded inserts the result at the top of the list.
                if (!checkLogin()) {
                    return;
                }
                if (lessonDetail.lesson.isCanPlay()){
                    replyTargetComment = null;
                    parentComment = null;
                    showCommentDialog();
                    // Shows the keyboard right away; the dialog's show listener also shows it
                    // again after a short delay.
                    KeyboardUtils.showKeyboard(commentEditText);
                }else{
                    showToast("暂无权限");
                }
            }
        });
        innerCommentLayout.setNoCommentsLayoutOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the send button, started from the empty-comments placeholder.
                if (!checkLogin()) {
                    return;
                }
                if (lessonDetail.lesson.isCanPlay()){
                    replyTargetComment = null;
                    parentComment = null;
                    showCommentDialog();
                    KeyboardUtils.showKeyboard(commentEditText);
                }else{
                    showToast("暂无权限");
                }
            }
        });
        innerCommentLayout.recyclerComment.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the comment at the tapped position before switching on the clicked child
                // view.
                final UserCommentVO commentVO = innerCommentLayout.classCommentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.delete_or_jubao:
                        if (!checkLogin()) {
                            return;
                        }
                        // The options popup offers reply, report or delete according to whether
                        // the comment is the user's own.
                        showCommentOptions(commentVO, position);
                        break;
                    case R.id.te_pinglun_detail:
                    case R.id.rl_all:
                        if (!checkLogin()) {
                            return;
                        }
                        //回复并且记录他的位置
                        if (!lessonDetail.lesson.isCanPlay()) {
                            // Replies need a playable lesson, the same rule as in onReply.
                            showToast("暂无权限");
                            return;
                        }
                        //如果是回复别人的
                        if (commentVO.getpUserId() != 0) {
                            // A comment with a non-zero pUserId is itself a reply, and tapping it
                            // opens nothing.
                            return;
                        } else {
                            // Tapping your own top-level comment opens the dialog as a new comment
                            // instead of a reply to yourself.
                            if (commentVO.getIsOwn() == 1) {
                                isReplying = false;
                                replyTargetComment = null;
                                parentComment = null;
                            } else {
                                // Replying to someone else's top-level comment records its
                                // position, id and nickname, so the hint, the request and the row
                                // refresh all use it.
                                isReplying = true;
                                commentPosition = position;
                                replyCommentId = commentVO.getId();
                                replyNickname = commentVO.getNickname();
                                parentComment = null;
                                replyTargetComment = commentVO;
                            }
                            showCommentDialog();
                        }
                        break;
                }
            }
        });
    }

    private void showCommentDialog() {
        // A new dialog is built on every call; nothing from the previous one is reused except the
        // draft strings.
        commentDialog = new Dialog(this, R.style.dialog_bottom_full);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setCancelable(true);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View inflate = View.inflate(PlanDetailActivity.this, R.layout.dialog_everydayidea_pinglun, null);
        commentEditText = (EditText) inflate.findViewById(R.id.ed_pinglun);
        // The watcher is added before any draft is restored, so the setText calls below already
        // pass through onTextChanged.
        commentEditText.addTextChangedListener(this);
        commentCountTv = (TextView) inflate.findViewById(R.id.te_pinglun_size);
        CheckBox cb_call = (CheckBox) inflate.findViewById(R.id.cb_call);
        TextView te_pinglun = (TextView) inflate.findViewById(R.id.te_pinglun);
        cb_call.setVisibility(View.GONE);
        if (isReplying) {
            // A reply draft is restored only for the same target with non-empty text. Example:
            // type "hi" replying to id 7 and dismiss; reopening a reply to 7 shows "hi", while a
            // reply to 8 starts empty.
            if (lastReplyId != replyCommentId || draftComment == null || draftComment.equals("")) {
                draftComment = "";
            } else {
                commentEditText.setText(draftComment);
                commentEditText.setSelection(commentEditText.getText().length());
            }
            // Clears the top-level draft that the restore above just copied into it, so that draft
            // cannot appear later in a new-comment dialog.
            draftReply = "";
            lastReplyId = replyCommentId;
            commentEditText.setHint("回复" + replyNickname + "...");
        } else {
            // Forced to 0 so that sendComment posts a top-level comment even if an earlier reply
            // left an id behind.
            replyCommentId = 0;
            commentEditText.setHint("说点什么吧...");
            if (draftReply != null && !draftReply.equals("")) {
                commentEditText.setText(draftReply);
                commentEditText.setSelection(commentEditText.getText().length());
            }
        }

        te_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!PlanDetailActivity.this.isClickAllowed()) {
                    return;
                }

                final String comment = commentEditText.getText().toString().trim();

                // The text is trimmed first, so input of only spaces counts as empty.
                if (TextUtils.isEmpty(comment)) {
                    showToast("请输入评论内容");
                    return;
                }

                // The filtered text is sent unless filtering leaves nothing, in which case the
                // trimmed original is sent.
                String content = StringUtils3.filterContent(comment);
                if (content.isEmpty()) {
                    content = comment;
                }

                KeyboardUtils.hideKeyboard(PlanDetailActivity.this);
                commentDialog.dismiss();

                // Called after dismiss; replyTargetComment and parentComment are not reset by the
                // dismiss listener, so onCommentAdded can still read them when the result arrives.
                sendComment(content);
            }
        });

        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // Focus is set first, so that the delayed keyboard request has a focused field to
                // attach to.
                commentEditText.setFocusable(true);
                commentEditText.setFocusableInTouchMode(true);
                commentEditText.requestFocus();
                //弹出键盘
                commentEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentEditText);
                    }
                }, 200);
            }
        });

        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Resets only the reply flag, id and nickname, and clears the draft of the kind
                // just closed, which keeps the other kind's text for next time.
                onCommentDialogDismiss();

                if (isReplying) {
                    draftReply = "";
                } else {
                    draftComment = "";
                }

                isReplying = false;
                replyCommentId = 0;
                replyNickname = "";
            }
        });

        window.setContentView(inflate);
        // Makes the dialog full width at the bottom, sized to its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        commentDialog.show();
    }

    private void showCommentOptions(final UserCommentVO commentVO, final int position) {

        // Recorded before the popup is built, because the popup decides which actions to offer
        // from this flag.
        isOwnComment = commentVO.getIsOwn() == 1;

        commentPosition = position;

        KeyboardUtils.hideKeyboard(this);
        commentPopup = new CommentPopup(rlAll, PlanDetailActivity.this, isOwnComment, true, new CommentPopup.OnActionListener() {
            @Override
            public void onAction(String action) {
                // REPLY here targets a top-level comment, so replyTargetComment is set and
                // parentComment cleared.
                if ("REPLY".equals(action)) {
                    //判断是否有权限
                    if (!lessonDetail.lesson.isCanPlay()) {
                        showToast("暂无权限");
                        return;
                    }
                    isReplying = true;
                    replyNickname = commentVO.getNickname();
                    replyCommentId = commentVO.getId();
                    replyTargetComment = commentVO;
                    parentComment = null;
                    showCommentDialog();
                } else if ("REPORT".equals(action)) {
                    showReportDialog(commentVO);
                } else if ("DELETE".equals(action)) {
                    confirmDeleteComment(commentVO, position);
                } else if ("CANCLE".equals(action)) {
                }
                // The popup is dismissed after every action, including "CANCLE".
                if (commentPopup != null) commentPopup.dismiss();


                // The "hide" and "show" actions only toggle the dimming overlay.
                if (action.equals("hide")) {
                    transparent.setVisibility(View.GONE);
                } else if (action.equals("show")) {
                    transparent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 确认删除评论
     */
    private void confirmDeleteComment(final UserCommentVO commentVO, final int position) {
        // Skips the dialog when the activity's state no longer allows showing UI, as judged by the
        // photo-picker lifecycle helper.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(PlanDetailActivity.this)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(PlanDetailActivity.this);
        dialog.setTip("确认删除评论？");
        dialog.setButtonTexts("取消", "确认");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int confirm) {
                // Passes null with the comment id and row position; onCommentDeleted's null branch
                // then removes the row.
                PlanDetailActivity.this.presenter.updateComment(null, commentVO.getId(), position);
            }
        });
    }

    public void onCommentDeleted(UserCommentVO commentVO, int position) {
        showToast("删除成功！");
        // A non-null comment means a reply under it was deleted: its loaded replies are cleared
        // and its count drops by one. Example: 3 becomes 2 with no flag, and 2 becomes 1, which
        // sets isdeleteone.
        if (commentVO != null) {
            commentVO.getCommentVOS().clear();//删除回复的数据
            int commentNum = commentVO.getCommentNum();
            commentNum--;
            if (commentNum == 1) {
                commentVO.setIsdeleteone(true);
            }
            commentVO.setCommentNum(commentNum);//删除该评论条数减一
            innerCommentLayout.classCommentAdapter.notifyItemChanged(position);
        } else {
            // Top-level deletion: the header count is updated first, then the row at that position
            // is removed from the adapter.
            innerCommentLayout.onCommentRemoved();
            innerCommentLayout.classCommentAdapter.remove(position);
        }
    }

    private void sendComment(String content) {
        SendCommentDto dto = new SendCommentDto();
        dto.setPathType(1);
        // replyCommentId is 0 for a top-level comment and the target comment's id for a reply; the
        // lesson id is narrowed to int for the request.
        dto.setUserCommentId(replyCommentId);
        dto.setSourceId((int) lessonDetail.lesson.id);
        dto.setIsWakeUp(2);
        dto.setCommentContent(content);//你的评论
        presenter.sendComment(dto);
    }


    public void onCommentAdded(AddCommentBean result) {
        showToast("发送成功");
        // Clearing the field triggers onTextChanged, which sets both drafts to empty, so no draft
        // survives a successful send.
        commentEditText.setText("");
        // Checked in order: direct reply, then reply inside a thread, then new comment, which
        // matches how the handlers set the two target fields.
        if (replyTargetComment != null) {//如果是回复别人的评论
            List<UserCommentVO> commentVOS = result.commentVO.getCommentVOS();
            replyTargetComment.setCommentVOS(commentVOS);
            replyTargetComment.setCommentNum(result.commentVO.getCommentNum());
            innerCommentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
        } else if (parentComment != null) {//如果是回复子回复
            parentComment.setCommentNum(result.commentVO.getCommentNum());
            innerCommentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
        } else {
            //最新评论条数加一
            innerCommentLayout.onCommentAdded();
            // The new comment goes in at index 0, so the newest appears first.
            innerCommentLayout.classCommentAdapter.addData(0, result.commentVO);
        }
    }

    private void showReportDialog(final UserCommentVO userCommentVO) {
        reportTargetComment = userCommentVO;
        // The menu is created once and then reused; later calls only change reportTargetComment.
        if (this.reportDialog == null) {
            String[] reportReasons = getResources().getStringArray(R.array.reportTypes);
            this.reportDialog = new BottomMenuDialog<>(this, reportReasons);
            this.reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    // "其他" (Other) maps to 0, and any other item maps to its index plus one.
                    // Example: the third item, at position 2, sends type 3.
                    int reportType = 1;
                    if ("其他".equals(item)) {
                        reportType = 0;
                    } else {
                        //positon 转换为 reportTypeId 需要加1 从 1 开始
                        reportType = position + 1;
                    }
                    presenter.reportComment(reportTargetComment, reportType);
                }
            });
        }
        this.reportDialog.showMenu(getWindow().getDecorView());
    }

    // 0介绍   1视频
    private void refreshList() {
        // Intro mode shows a one-item list holding the lesson itself; video mode shows the
        // sub-lessons. The list scrolls to the top in both cases, and any other planMode leaves
        // the list unchanged.
        if (planMode == 0) {//如果是介绍模式,吧lesson 赋值给列表
            recycler.scrollToPosition(0);
            List<AppLesson> lessonlist = new ArrayList<>();
            lessonlist.add(lessonDetail.lesson);
            adapter.setViewType(0);
            adapter.setNewData(lessonlist);
        } else if (planMode == 1) {
            recycler.scrollToPosition(0);
            List<AppLesson> blessons = lessonDetail.lesson.blessons;
            adapter.setViewType(1);

            adapter.setNewData(blessons);
        }
    }

    private void initHeader() {
        headerViewHolder = new PlanHeaderViewHolder(this);
        // showType 1 hides the plan bottom layout; every other value shows it.
        headerViewHolder.setToolbarVisible(showType);
        if (showType == 1) {
            planBottomlayout.setVisibility(View.GONE);
        } else {
            planBottomlayout.setVisibility(View.VISIBLE);
        }
    }

    public void onRefreshComplete(boolean isLastPage) {
        // Stops the spinner whether or not it was the last page.
        refreshLayout.setRefreshing(false);
    }

    @OnClick({2131364407, 2131364409, 2131362198, 2131362193, 2131362201, 2131362196, 2131363662, 2131363631})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_layout_2_area_2:
            case R.id.bottom_layout_area_1://升vip

                VipDetailActivity.startActivity2(this);
                break;
            case R.id.bottom_layout_area_2_1://加入训练营
            case R.id.bottom_layout_2_area_1://加入训练营
                if (!checkLogin()) {
                    return;
                }
                //购买
                if (lessonDetail != null && lessonDetail.lesson != null) {
                    // Handled by this activity's own BuyElseEvent receiver, which acts only when
                    // the type is 1.
                    EventBus.getDefault().post(new BuyElseEvent(1));
                }
                break;
            // The group-booking button is visible only when updateBottomBar found a non-null
            // groupBooking.
            case R.id.bottom_layout_area_2_2:
                if (!checkLogin()) {
                    return;
                }
                //拼团按钮
                lessonDetail.groupBooking.onLessonClick(this);
                break;
            case R.id.lesson_intro_btn:
                switchTab(0);
                break;
            case R.id.lesson_content_btn:
                switchTab(1);
                break;
            // A start time of 0 means the plan has not been started: a start request is sent while
            // the loading view shows. Otherwise the user goes straight to the plan router.
            case R.id.plan_start://启程或者进入我的训练营
            case R.id.plan_start_white:
                if (!checkLogin()) {
                    return;
                }
                if (lessonDetail.lesson.u_lesson_training_plan_start_at == 0){
                    planLoadingView.show();
                    presenter.setStartTime(lessonDetail.lesson.id,planLoadingView);

                } else {
                    PlanDetailRouterActivity.launch(this, lessonId);
                }
                break;
        }
    }

    /**
     * Restyles both the header tabs and the sticky tab bar so they match, then rebuilds the list.
     * A position other than 0 or 1 only changes planMode.
     */
    private void switchTab(int position) {
        planMode = position;
        if (position == 0) {
            headerViewHolder.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            headerViewHolder.lessonIntroHeaderLine.setVisibility(View.VISIBLE);
            headerViewHolder.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            headerViewHolder.lessonContentHeaderLine.setVisibility(View.GONE);
            headerViewHolder.lessonListTv.setVisibility(View.GONE);

            lessonIntroTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonIntroLine.setVisibility(View.VISIBLE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonContentLine.setVisibility(View.GONE);

        } else if (position == 1) {
            headerViewHolder.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            headerViewHolder.lessonIntroHeaderLine.setVisibility(View.GONE);
            headerViewHolder.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            headerViewHolder.lessonContentHeaderLine.setVisibility(View.VISIBLE);
            headerViewHolder.lessonListTv.setVisibility(View.VISIBLE);

            lessonIntroTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonIntroLine.setVisibility(View.GONE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonContentLine.setVisibility(View.VISIBLE);

        }
        refreshList();

    }

    /**
     * Replaces the cached detail and rebinds every section from it.
     */
    public void setLessonDetail(LessonDetailResp lessonDetail) {
        this.lessonDetail = lessonDetail;
        bindLessonDetail();
    }

    private void bindLessonDetail() {
        // A null detail or lesson leaves all views as they were.
        if (lessonDetail == null || lessonDetail.lesson == null) {
            return;
        }
        //分销是否显示
        updateDistributionVisibility();

        // Binds the header first, then the list, footer, bottom bar and ads, all from the same
        // detail.
        headerViewHolder.bindLesson(lessonDetail, lessonDetail.lesson);//课程信息
        refreshList();

        footer.bindData(lessonDetail, false);
        // 评论列表
        footer.bindComments(lessonId, CommentApi.SourceType.lesson);
        updateBottomBar();
        LessonAdBinder.bindAds(lessonAdLayout, lessonAdView, lessonDetail);
    }

    /**
     * Both price labels show the sale price with a ¥ prefix, for example "¥99".
     */
    private void updateBottomBar() {//根据lesson是否可播放,显示不同的按钮
        AppLesson lesson = lessonDetail.lesson;

        String salePriceString = String.format("¥%s", String.valueOf(lesson.lesson_sale_price));

        //课程价格
        bottomLayoutArea21Top.setText(salePriceString);
        bottomLayout2Area1Top.setText(salePriceString);

        //底部按钮
        if (lesson.isCanPlay()) {//如果能看的
            // A playable lesson always shows the start button in place of the buy bar; only the
            // not-buyable case also hides bottomLayout2.
            if (lesson.isCanBuy()) {

                bottomLayout.setVisibility(View.GONE);
                planStart.setVisibility(View.VISIBLE);

            } else {
                bottomLayout.setVisibility(View.GONE);
                planStart.setVisibility(View.VISIBLE);
                bottomLayout2.setVisibility(View.GONE);

            }

        } else {//如果是不能学的就显示底部的购买了
            // An unplayable lesson shows the buy bar, and its group-booking button depends on the
            // booking state below.
            bottomLayout.setVisibility(View.VISIBLE);
            planStart.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.GONE);
            GroupBookingLessonBean groupBooking = lessonDetail.groupBooking;

            if (groupBooking == null) {//如果没有可以拼团,就不显示拼团按钮
                bottomLayoutArea22.setVisibility(View.GONE);
                bottomLayoutArea21BottomTv.setText(R.string.buyNow);
            } else {
                // Without a joined booking, the button shows the group price and the number of
                // trial days.
                if (groupBooking.hasParticipatedHead != 1) {//本人没有参与任何组团
                    bottomLayoutArea21BottomTv.setText(R.string.buyNow);
                    bottomLayoutArea22.setVisibility(View.VISIBLE);//拼团被打开
                    bottomLayoutArea22TopTv.setText(String.format("拼团¥%s", groupBooking.activity_group_booking_price));
                    String freeAmt = String.format("体验%s天", groupBooking.activity_group_booking_exchange_amount);
                    bottomLayoutArea22BottomTv.setText(freeAmt);
                } else {//参加了组团

                    // Status 1 means the booking is still in progress: the label reads "拼团中" and a
                    // countdown runs to its end time.
                    if (groupBooking.activity_sub_group_booking_participation_status == 1) {
                        bottomLayoutArea21BottomTv.setText(R.string.buyNow);
                        bottomLayoutArea22.setVisibility(View.VISIBLE);//拼团被打开
                        bottomLayoutArea22TopTv.setText("拼团中");
                        bottomLayoutArea22BottomTv.setText("");
                        startGroupCountDown(groupBooking.activity_sub_group_booking_end_at);
                    } else {

                        bottomLayoutArea22.setVisibility(View.GONE);
                        bottomLayoutArea21BottomTv.setText(R.string.buyNow);

                    }
                }
            }
        }
    }

    /**
     * The end time comes in seconds and is changed to milliseconds. Example: an end 3600 s from
     * now gives a tick of 3,600,000 ms; an end time already past shows zeros and starts no timer.
     */
    private void startGroupCountDown(long endTimeSecond) {
        cancelCountDown();
        long endTime = endTimeSecond * 1000;// * 1000 转换为毫秒
        long now = System.currentTimeMillis();
        long tick = endTime - now;
        if (tick <= 0) {
            bottomLayoutArea22BottomTv.setText("剩余 00:00:00");
            return;
        }
        countDownTimer = new TickCountDownTimer(tick, this);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Shows the remaining time using DateUtils.formatCountDown on each tick.
        bottomLayoutArea22BottomTv.setText(String.format("剩余 %s", DateUtils.formatCountDown(millisUntilFinished)));
    }

    @Override
    public void onFinish2() {
        bottomLayoutArea22BottomTv.setText("剩余 00:00:00");
    }

    public void showPlanLoading(final long startAt) {
        // The callback runs once the loading view finishes its success animation.
        planLoadingView.notifySuccess(new PlanLoadingView.LoadingCallback() {
            @Override
            public void onComplete() {
                if (lessonDetail.lesson != null) {
                    // Stores the new start time, so a later tap on plan_start goes straight to the
                    // router.
                    lessonDetail.lesson.u_lesson_training_plan_start_at = startAt;
                }
                // The router reads the cached detail first; the cached one predates the start.
                saveCache("TEMP_LESSON_PLAN_DETAIL" + lessonDetail.lesson.id, "");
                PlanDetailRouterActivity.launch(PlanDetailActivity.this, lessonDetail.lesson.id);
                // Tells other screens about this lesson through LessonEvent2.
                EventBus.getDefault().post(LessonEvent2.createTypeZero(lessonDetail.lesson));
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Limit of 300 characters. Longer input is cut to 300, and the setText call re-enters this
        // method with length 300, which takes the first branch. Example: pasting 320 characters
        // shows a toast and keeps the first 300.
        if (s.length() <= 300) {
            commentCountTv.setText(s.length() + "/300");
            draftComment = s.toString();
            draftReply = s.toString();
        } else {
            showToast("最多输入300字");
            commentCountTv.setText("300/300");

            CharSequence charSequence = s.subSequence(0, 300);
            draftComment = charSequence.toString();
            draftReply = charSequence.toString();
            commentEditText.setText(charSequence);
            commentEditText.setSelection(charSequence.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // ---------------- Event bus receivers ----------------

    public void onEventMainThread(SetPlanStartTimeSuccessEvent event) {
        // Keeps the cached start time in step, so the next plan_start tap opens the router instead
        // of sending another start request.
        if (lessonDetail.lesson != null) {
            lessonDetail.lesson.u_lesson_training_plan_start_at = event.startTime;
        }
    }

    public void onEventMainThread(EnterMyPlanSuccessEvent event) {
       // Closes this screen once the user has entered their plan.
       finish();
    }



    public void onEventMainThread(LessonEvent event) {
        Logger.d("收到购买课程事件");
        // Copies the play and buy flags only for the same lesson id; the bottom bar changes on the
        // next bindLessonDetail.
        if (event.lesson != null && event.lesson.id == lessonDetail.lesson.id) {
            //课程是否可玩
            lessonDetail.lesson.setCanPlay(event.lesson.getCanPlay());
            //课程是否可买
            lessonDetail.lesson.setCanBuy(event.lesson.getCanBuy());
        }
    }

    public void onEventMainThread(OrderPaySuccessEvent event) {
        OrderStatusResp orderStatusResp = event.orderStatusResp;
        // Only group-booking orders for this lesson mark the booking as joined. The reload after
        // it always runs.
        if (orderStatusResp.order.isSourceTypeIsGroupBooking() && orderStatusResp.lesson.id == lessonId) {//如果是拼团订单
            // The booking end time and sub-booking id come from the paid order.
            markGroupBookingJoined(orderStatusResp.groupBooking);
        }
        needRefresh = true;
        refreshIfNeeded();
    }

    public void onEventMainThread(GroupbookingOwnerEvent event) {
        // Marks the booking as joined without reloading.
        if (event.lessonId == lessonId) {
            markGroupBookingJoined(event.groupBooking);
        }
    }

    /**
     * Sets the joined and in-progress flags so that updateBottomBar takes the countdown branch; it
     * needs lessonDetail.groupBooking to be non-null.
     */
    private void markGroupBookingJoined(GroupBookingLessonBean groupBooking) {
        lessonDetail.groupBooking.hasParticipatedHead = 1;//默认是拼团中
        lessonDetail.groupBooking.activity_sub_group_booking_participation_status = 1;
        lessonDetail.groupBooking.activity_sub_group_booking_end_at = groupBooking.activity_sub_group_booking_end_at;
        lessonDetail.groupBooking.activity_sub_group_booking_id = groupBooking.activity_sub_group_booking_id;
    }

    public void onEventMainThread(final BuyElseEvent event) {//支付或者开通会员
        if (event.type == 1) {

            long dataId = 0;
            int payType;
            // A lesson purchase uses pay type 2 with the lesson id and stores the lesson's
            // record_address_state in BaseApplication.startCount; a member purchase uses pay type
            // 1 with the svip id.
            if (event.svip == null) {//如果为空,表示课程购买
                dataId = lessonDetail.lesson.id;
                BaseApplication.startCount = lessonDetail.lesson.record_address_state;
                payType = 2;
            } else {//如果不为空,表示vip购买
                dataId = event.svip.id;
                payType = 1;
            }
            OrderApi.prepareOrder(payType, dataId, this, this, this);//购买
        }
    }

    public void onEventMainThread(PlanPositionEvent event) {
        // Position 1 selects the intro tab and 2 the content tab; other values are ignored.
        if (event.position == 1) {
            switchTab(0);
        } else if (event.position == 2) {
            switchTab(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share library can finish its callbacks. Request code 1000 returning
        // RESULT_OK closes this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onScrolled(ObservableScrollview scrollView, int x, int y, int oldx, int oldy) {

        // Both screen positions are read before the showType check.
        int[] location1 = new int[2];
        headerViewHolder.headerToolBar.getLocationOnScreen(location1);
        int toobarTop = location1[1];

        int[] location2 = new int[2];
        footer.lessonInnerCommentLayout.getLocationOnScreen(location2);
        int commentTop = location2[1];

        if (showType != 0) {
            return;
        }

        // While the header tabs are on screen, the sticky bar hides when they are below
        // toolbarOffset and shows once they reach it. Example: with offset 216, tabs at y 500 hide
        // the bar and tabs at y 200 show it.
        if (toobarTop != 0) {

            if (toobarTop > toolbarOffset) {//如果滚动高度大于toolbar的位置说明toolbar需要影藏
                if (toolBar.getVisibility() == View.VISIBLE) {
                    toolBar.setVisibility(View.GONE);
                }
            } else if (toobarTop <= toolbarOffset) {
                if (toolBar.getVisibility() == View.GONE) {
                    toolBar.setVisibility(View.VISIBLE);
                }
            }
        } else if (commentTop != 0) {
            // When the header tabs report y 0, the comment section's position decides instead, and
            // the bar hides once that section reaches the top area.
            if (commentTop <= toolbarOffset) {//在顶部不显示
                toolBar.setVisibility(View.GONE);
            } else {//显示出来,toolbar
                toolBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        planLoadingView.hide();
        EventBus.getDefault().unregister(this);
        // Cancelled here so that no further ticks write to the views of a destroyed screen.
        cancelCountDown();
        super.onDestroy();
    }
}
