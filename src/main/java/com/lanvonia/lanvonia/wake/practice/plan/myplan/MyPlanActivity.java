/*
 * Shows one lesson's practice plan: a header of plan days built from the lesson's blessons list, a
 * one-item list for the selected day, a comment section as the list footer, and bottom bars for
 * buying, group booking, playing and downloading. onCreate reads the start() extras, builds the
 * views, creates MyPlanPresenter with the header holder, shows any detail passed in, then loads.
 * New details arrive through setLessonDetail, which rebinds dates, selection, comments, toolbar
 * and bottom bar. Comment writing goes through a bottom dialog whose draft and reply-target fields
 * are shared state across openings. EventBus events for purchases, group bookings, downloads and
 * refresh requests change this state; registration starts in onCreate and ends in onDestroy.
 */
package com.lanvonia.lanvonia.wake.practice.plan.myplan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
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
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.comment.ClassCommentListAdapter;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.dialog.DownloadListDialog;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayideaAllPinlunActivity;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.h5.SignActiveActivity;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.countdown.TickCountDownTimer;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;
import com.lanvonia.lanvonia.wake.practice.lesson.common.bottom.LessonBottomLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.comment.NewLessonInnerCommentLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;
import com.lanvonia.lanvonia.wake.practice.plan.detail.PlanDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.event.PlanStatusChangeEvent;
import com.lanvonia.lanvonia.wake.practice.plan.player.PlanPlayerActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each implemented interface serves one part of the screen: scroll changes page in more comments,
 * the TextWatcher caps comment length, the refresh listener reloads on pull-down, and the tick
 * listener drives the group-booking countdown text.
 */
public class MyPlanActivity extends BaseActivity
        implements NestedScrollView.OnScrollChangeListener, TextWatcher
        , RecyclerRefreshLayout.OnRefreshListener, TickCountDownTimer.TickListener {
    /**
     * Created in onCreate only after initUploadManager, because its constructor takes
     * headerViewHolder, which setupHeader builds.
     */
    MyPlanPresenter planPresenter;
    MyPlanAdapter planAdapter;
    MyPlanHeaderViewHolder headerViewHolder;
    public static final String EXTRA_AID = "aid";
    public static final String EXTRA_LESSON_DETAIL = "LessonDetailResp";
    /**
     * Read from EXTRA_AID with 0 as default; it is compared with event lesson ids and is part of
     * the share path and cache key.
     */
    private long lessonId;
    private LessonDetailResp lessonDetail;
    /**
     * Chooses in loadData between a member-status load and a full refresh; onLoginSuccess forces
     * it to true.
     */
    private boolean needRefresh;
    @BindView(R.id.transparent)
    View transparent;
    @BindView(R.id.bottom_lock_layout)
    FrameLayout bottomlockLayout;
    private EditText commentInput;
    private TextView commentCountText;//已输入字数
    private Dialog replyDialog;
    private String replyNickname;
    /**
     * True while the open dialog answers an existing comment rather than posting a new top-level
     * one; the dismiss listener resets it to false.
     */
    private boolean isReplyingToComment;
    private BottomMenuDialog reportDialog;
    private NewLessonInnerCommentLayout commentLayout;
    /**
     * replyCommentId is sent as the parent id in sendComment, with 0 for a top-level comment;
     * lastReplyCommentId remembers which comment draftReply was typed for, so that draft is
     * restored only when the same comment is answered again.
     */
    private int lastReplyCommentId, replyCommentId;
    private CommentPopup commentMenu;//评论菜单
    /**
     * topComment and subComment together pick how onCommentSent patches the list: topComment set
     * means a reply to a top-level comment, subComment set means a reply started from a reply,
     * both null means a new top-level comment.
     */
    private UserCommentVO topComment;//父评论
    private UserCommentVO subComment;//子评论
    /**
     * Unsent text is kept between dialog openings; onTextChanged writes both drafts, and opening
     * or dismissing the dialog clears the one that does not match the current mode.
     */
    private String draftComment = "";
    private String draftReply = "";
    private boolean isOwnComment;//是否是自己的评论
    /**
     * Adapter position that onCommentSent passes to notifyItemChanged; it must be set before the
     * dialog opens.
     */
    private int commentPosition;//评论在列表中的位置
    @BindView(R.id.floating_layout)
    LessonFloatingView lessonFloatingView;
    @BindView(R.id.bottom_layout)
    View bottomLayout;
    @BindView(R.id.bottom_layout_area_2_1)
    LinearLayout bottomLayoutArea21;
    @BindView(R.id.bottom_layout_area_2_1_top)
    TextView bottomLayoutArea21Top;
    @BindView(R.id.bottom_layout_area_2_1_bottom)
    TextView bottomLayoutArea21Bottom;
    @BindView(R.id.bottom_layout_area_2_2)
    LinearLayout bottomLayoutArea22;
    @BindView(R.id.bottom_layout_area_2_2_top)
    TextView bottomLayoutArea22TopTv;
    @BindView(R.id.bottom_layout_area_2_2_bottom)
    TextView bottomLayoutArea22BottomTv;

    //倒计时
    private TickCountDownTimer countDownTimer;

    @BindView(R.id.obser_scrollview)
    ObservableScrollview observableScrollview;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.lesson_toolbar)
    LessonToolbar lessonToolbar;
    @BindView(R.id.bottom_action_layout)
    LessonBottomLayout lessonBottomLayout;

    /**
     * Puts the lesson id, the optional serialized detail and the refresh flag into the intent
     * under the keys that readIntentExtras reads back.
     */
    public static void start(Context context, long aid, LessonDetailResp detail, boolean needRefresh) {
        Intent intent = new Intent(context, MyPlanActivity.class);
        intent.putExtra(EXTRA_AID, aid);
        intent.putExtra(EXTRA_LESSON_DETAIL, detail);
        intent.putExtra("needRefresh", needRefresh);
        context.startActivity(intent);
    }

    /**
     * Order matters: views are bound before the status bar and toolbar use them, the bus is
     * registered before loading so no event is missed, and the header holder and comment layout
     * exist before the presenter and loadData use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(lessonToolbar);
        EventBus.getDefault().register(this);
        readIntentExtras();
        initUploadManager();
        planPresenter = new MyPlanPresenter(this, lessonId, headerViewHolder);
        // Shows the detail passed by the caller at once, before loadData fetches fresh data.
        planPresenter.showDetail(lessonDetail);
        // 获取课程详情
        loadData();
    }

    /**
     * After login the page scrolls to the top and always takes the full refresh path, since
     * needRefresh is forced true before loadData.
     */
    @Override
    public void onLoginSuccess() {
        observableScrollview.scrollTo(0, 0);
        needRefresh = true;
        refresh.setRefreshing(true);
        loadData();
    }

    /**
     * 读取Intent传递的数据
     */
    private void readIntentExtras() {
        lessonId = getIntent().getLongExtra(EXTRA_AID, 0);
        // May be null if the caller passed none; bindLessonData returns early in that case.
        lessonDetail = (LessonDetailResp) getIntent().getSerializableExtra(EXTRA_LESSON_DETAIL);
        needRefresh = getIntent().getBooleanExtra("needRefresh", false);
    }


    /**
     * 初始化界面
     */
    private void initUploadManager() {
        // Builds the toolbar, header, bottom bar and comment section first, because the adapter
        // below needs headerViewHolder.view and commentLayout.
        setupToolbar();
        setupHeader();
        setupBottomLayout();
        //comment
        setupComments();

        // The pull-down refresh and the scroll listener both call back into this activity:
        // onRefresh and onScrollChange.
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);

        //设置监听
        observableScrollview.setOnScrollChangeListener(this);

        planAdapter = new MyPlanAdapter();
        // The plan header sits above the single selected-day item, and the comment section is the
        // footer, so all three scroll together inside the scroll view.
        planAdapter.addHeaderView(headerViewHolder.view);
        planAdapter.addFooterView(commentLayout);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ListSpaceItemDecoration(true, 5));
        // Item change animations are switched off right after the adapter is set, so replacing the
        // single item does not cross-fade.
        recycler.setAdapter(planAdapter);

        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        //悬浮按钮
        setupFloatingView();
    }

    /**
     * The floating entry is shown to logged-out users and logged-in new users, and the same
     * exposure event is tracked in both cases; logged-in users who are not new get it hidden. A
     * tap opens a web page whose URL ends with the current user id string.
     */
    private void setupFloatingView() {
        if (UserSession.isLoggedIn()) {//已登录
            boolean isNewUser = UserSession.isNewUser();
            if (isNewUser) {//新人
                EventTracker.getInstance().trackEvent("A03", "A0303", "show_trigger");//课程详情新人曝光工具入口
                lessonFloatingView.setVisibility(View.VISIBLE);
            } else {//老人
                lessonFloatingView.setVisibility(View.GONE);
            }
        } else {//未登录
            EventTracker.getInstance().trackEvent("A03", "A0303", "show_trigger");//课程详情新人曝光工具入口
            lessonFloatingView.setVisibility(View.VISIBLE);
        }
        lessonFloatingView.setActionListener(new LessonFloatingView.FloatingActionListener() {
            @Override
            public void onActionClicked() {
                SignActiveActivity.start(MyPlanActivity.this, UrlConstants.newVipUidUrl + UserSession.getInstance().getUserIdString(), null);
            }
        });
    }

    /**
     * Every toolbar button reports to this activity, where onClickEvent switches on the view id;
     * the background is a ColorDrawable with no color, which is transparent.
     */
    private void setupToolbar() {
        lessonToolbar.setHasJump(true);
        lessonToolbar.setBackground(new ColorDrawable());
        setToolbarEnabled(true);

        lessonToolbar.setBackClickListener(this);
        lessonToolbar.setShareClickListener(this);
        lessonToolbar.setDeleteClickListener(this);
        lessonToolbar.setDistShareClickListener(this);
        lessonToolbar.setCustomerServiceClickListener(this);
        lessonToolbar.setJumpDetailClickListener(this);
    }

    /**
     * Loads the next comment page when the scroll reaches the very bottom: the maximum scrollY is
     * the content height minus the viewport height, for example 3000 minus 1800 gives 1200.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

            // Once the comment layout reports no more pages, reaching the bottom does nothing;
            // onRefresh and loadData set hasMore back to true.
            if (!commentLayout.hasMore) {
                return;
            }
            if (commentLayout != null && commentLayout.recyFooter != null) {
                commentLayout.recyFooter.setVisibility(View.VISIBLE);
                commentLayout.getMoreRequest();
            }
        }
    }

    /**
     * Caps input at 300 characters. At 305 characters the text is cut to the first 300 and written
     * back, which fires this method again with length 300; that call takes the first branch and
     * stores the drafts. The cursor is moved to the end so typing continues after the cut.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        if (length <= 300) {
            commentCountText.setText(length + "/300");
            draftComment = s.toString();
            draftReply = s.toString();
        } else {
            showToast("最多输入300字");
            commentCountText.setText("300/300");
            CharSequence ch2 = s.subSequence(0, 300);
            draftComment = ch2.toString();
            draftReply = ch2.toString();
            commentInput.setText(ch2);
            commentInput.setSelection(ch2.length());
        }
    }

    /**
     * Dispatches toolbar clicks by view id; back finishes and returns at once, and share and
     * distribution share do nothing until a lesson detail with a lesson is present.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                return;
            case R.id.img_customer_service: {
                MeiqiaUtils.openEncodedH5(this, String.format(MeiqiaUtils.PRACTICE_PLAN_FORMAT, lessonDetail.lesson.lesson_name));
                break;
            }
            case R.id.img_jump_plan_detail: {
                // Passes 1, the plan id and the current detail to the plan detail screen.
                PlanDetailActivity.start2(this, 1, lessonId, lessonDetail);
                break;
            }
            case R.id.lesson_share_image:
                if (lessonDetail == null || lessonDetail.lesson == null) return;
                // The share path carries the plan id as its id parameter.
                new ShareDialog(this, new ShareHelper(this, this.lessonDetail.lesson.getShareBean(), "/pages/home/planCourse/planCourse?id=" + lessonId));
                break;
            case R.id.lesson_delete_image:
                if (!checkLogin()) return;
                // Leaving the plan needs a confirmation; deleteLesson runs only from the dialog's
                // confirm callback.
                LessonDialogs.confirmExitPlan(this, new Runnable() {
                    @Override
                    public void run() {
                        deleteLesson();
                    }
                });
                break;
            case R.id.lesson_dist_share:
                if (!checkLogin()) return;
                if (lessonDetail == null || lessonDetail.lesson == null || lessonDetail.distributionMarketingLink == null)
                    return;
                CommonLiveShareActivity.startForLesson(this, lessonDetail.lesson, lessonDetail.distributionMarketingLink);
                break;
        }
    }

    /**
     * The distribution share button is shown only when the app settings do not hide it and the
     * detail carries a marketing link.
     */
    private void updateDistVisibility() {
        boolean isShow = !AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() && lessonDetail.distributionMarketingLink != null;
        lessonToolbar.setHasDist(isShow);
        lessonToolbar.setHasDist(isShow);
    }

    private void setToolbarEnabled(boolean enabled) {
        lessonToolbar.setDeleteVisible(enabled);
        lessonToolbar.setDeleteVisible(enabled);
    }

    /**
     * Wires all comment entry points. Every reply or post path first checks login, then lesson
     * play permission, and sets the reply fields before showCommentDialog reads them.
     */
    private void setupComments() {
        commentLayout = new NewLessonInnerCommentLayout(this);

        commentLayout.classCommentAdapter.setListener(new ClassCommentListAdapter.CommentActionListener() {

            //评论回复
            @Override
            public void onReply(UserCommentVO subCommentVO, UserCommentVO topCommentVO, int position) {
                // The reply is addressed to the top-level comment's id and nickname, while the
                // clicked reply is stored in subComment, so onCommentSent only updates that
                // reply's count.
                if (!checkLogin()) return;
                if (!lessonDetail.lesson.isCanPlay()) {
                    showToast("暂无权限");
                    return;
                }
                commentPosition = position;
                isReplyingToComment = true;
                replyCommentId = topCommentVO.getId();
                replyNickname = topCommentVO.getNickname();
                subComment = subCommentVO;
                topComment = null;
                showCommentDialog();//回复别人评论
            }

            //评论举报
            @Override
            public void onReport(UserCommentVO vo) {
                // Reporting needs login but not play permission.
                if (!checkLogin()) return;
                showReportDialog(vo);
            }

            //评论删除
            @Override
            public void onDelete(UserCommentVO subCommentVO, int position, int listPosition) {
                // Deletion is handed to the presenter with the reply and both positions.
                if (!checkLogin()) return;
                planPresenter.deleteComment(subCommentVO, position, listPosition);
            }

            // Opens the full comment thread with type 2, the comment itself and the lesson id cast
            // to int.
            @Override
            public void onSeeAllDetail(UserCommentVO comment) {
                Intent intent = new Intent(MyPlanActivity.this, EveryDayideaAllPinlunActivity.class);
                intent.putExtra("classtype", 2);
                intent.putExtra("UserComment", comment);
                intent.putExtra("dailyId", (int) lessonDetail.lesson.id);
                startActivity(intent);
            }

        });

        // The send button and the empty-comments area start the same new top-level comment: both
        // reply targets are cleared so onCommentSent prepends the new comment.
        commentLayout.setSendOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) return;
                if (lessonDetail.lesson.isCanPlay()) {
                    topComment = null;
                    subComment = null;
                    showCommentDialog();//评论
                    KeyboardUtils.showKeyboard(commentInput);
                } else {
                    showToast("暂无权限");
                }
            }
        });
        commentLayout.setNoCommentsLayoutOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkLogin()) return;
                if (lessonDetail.lesson.isCanPlay()) {
                    topComment = null;
                    subComment = null;
                    showCommentDialog();//评论
                    KeyboardUtils.showKeyboard(commentInput);
                } else {
                    showToast("暂无权限");
                }
            }
        });
        //评论list的监听
        commentLayout.recyclerComment.addOnItemTouchListener(new OnItemChildClickListener() {
            // Handles taps inside comment rows: the more button opens the comment menu, and a tap
            // on the text or row opens the reply dialog.
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final UserCommentVO userCommentVO = commentLayout.classCommentAdapter.getItem(position);
                if (view.getId() == R.id.delete_or_jubao) {

                    if (!checkLogin()) return;
                    showCommentMenu(userCommentVO, position);
                } else if (view.getId() == R.id.te_pinglun_detail || view.getId() == R.id.rl_all) {

                    if (!checkLogin()) return;
                    if (!lessonDetail.lesson.isCanPlay()) {
                        showToast("暂无权限");
                        return;
                    }
                    // Only top-level comments, those with pUserId 0, answer a tap on the row.
                    if (userCommentVO.getpUserId() != 0) {
                        return;
                    }

                    // Tapping one's own comment starts a new top-level comment instead of a reply
                    // to oneself.
                    if (userCommentVO.getIsOwn() == 1) {
                        isReplyingToComment = false;
                        topComment = null;
                        subComment = null;
                    } else {
                        isReplyingToComment = true;
                        replyCommentId = userCommentVO.getId();
                        replyNickname = userCommentVO.getNickname();
                        commentPosition = position;
                        subComment = null;
                        topComment = userCommentVO;//回复别人评论
                    }

                    showCommentDialog();
                }
            }
        });
    }

    /**
     * 评论输入对话框
     */
    private void showCommentDialog() {

        // A fresh dialog and view are built on each call, so commentInput and commentCountText
        // always point at the current dialog, and this activity is added as its text watcher.
        replyDialog = new Dialog(this, R.style.dialog_bottom_full);
        replyDialog.setCanceledOnTouchOutside(true);
        replyDialog.setCancelable(true);
        Window window = replyDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(this, R.layout.dialog_everydayidea_pinglun, null);
        commentInput = view.findViewById(R.id.ed_pinglun);
        commentInput.addTextChangedListener(this);

        commentCountText = view.findViewById(R.id.te_pinglun_size);
        CheckBox callCheckBox = view.findViewById(R.id.cb_call);
        TextView sendView = view.findViewById(R.id.te_pinglun);
        callCheckBox.setVisibility(View.GONE);

        if (isReplyingToComment) {
            // Restores a reply draft only for the same target. Example: typing text for comment 42
            // and closing keeps draftReply with lastReplyCommentId 42; answering 42 again restores
            // the text, while answering comment 7 clears it.
            if (lastReplyCommentId == replyCommentId && draftReply != null && !draftReply.equals("")) {
                commentInput.setText(draftReply);
                commentInput.setSelection(commentInput.getText().length());
            } else {
                draftReply = "";
            }
            draftComment = "";
            lastReplyCommentId = replyCommentId;
            commentInput.setHint("回复" + replyNickname + "...");
        } else {
            // A top-level post sends parent id 0 and restores any saved top-level draft.
            replyCommentId = 0;
            commentInput.setHint("说点什么吧...");
            if (draftComment != null && !draftComment.equals("")) {
                commentInput.setText(draftComment);
                commentInput.setSelection(commentInput.getText().length());
            }
        }
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps on send are ignored while isClickAllowed() is false.
                if (!isClickAllowed()) return;
                // Whitespace-only input counts as empty and the dialog stays open.
                String commentString = commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(commentString)) {
                    showToast("请输入评论内容");
                    return;
                }

                // The filtered text replaces the input only when filtering leaves something;
                // otherwise the trimmed input is sent as is.
                String temp = StringUtils3.filterContent(commentString);

                if (!temp.isEmpty()) {
                    commentString = temp;
                }

                KeyboardUtils.hideKeyboard(MyPlanActivity.this);
                // The dialog is closed before the request is sent; the result comes back through
                // onCommentSent.
                replyDialog.dismiss();
                sendComment(commentString);
            }
        });
        replyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // Focus is requested when the dialog is shown, and the keyboard is raised 200 ms
                // later from a posted runnable on the input.
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.requestFocus();
                commentInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        KeyboardUtils.showKeyboard(commentInput);
                    }
                }, 200);
            }
        });
        replyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On close, the draft of the other mode is cleared and the reply target is reset,
                // so the next opening starts as a top-level post unless a click handler sets the
                // target again.
                hideSoftInput();
                if (isReplyingToComment) {
                    draftComment = "";
                } else {
                    draftReply = "";
                }
                isReplyingToComment = false;
                replyCommentId = 0;
                replyNickname = "";
            }
        });
        window.setContentView(view);
        // The content fills the screen width and wraps its height at the bottom of the window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        replyDialog.show();
    }

    /**
     * backpopup 菜单显示
     *
     * @param userCommentVO
     * @param position
     */
    private void showCommentMenu(final UserCommentVO userCommentVO, final int position) {
        // Opens the popup anchored on the root layout; the own-comment flag decides which actions
        // it offers. Each action string is handled in onAction, and the popup is dismissed after
        // any action.
        isOwnComment = userCommentVO.getIsOwn() == 1;
        commentPosition = position;
        KeyboardUtils.hideKeyboard(MyPlanActivity.this);
        commentMenu = new CommentPopup(rlAll, MyPlanActivity.this, isOwnComment, true, new CommentPopup.OnActionListener() {
            @Override
            public void onAction(String action) {
                if ("REPLY".equals(action)) {
                    // Replying from the menu targets this comment as a top-level comment, so
                    // onCommentSent refreshes its reply list and count.
                    if (!lessonDetail.lesson.isCanPlay()) {
                        showToast("暂无权限");
                        return;
                    }
                    isReplyingToComment = true;
                    replyNickname = userCommentVO.getNickname();
                    replyCommentId = userCommentVO.getId();
                    topComment = userCommentVO;//回复评论
                    subComment = null;
                    showCommentDialog();
                } else if ("REPORT".equals(action)) {
                    showReportDialog(userCommentVO);
                } else if ("DELETE".equals(action)) {
                    confirmDeleteComment(userCommentVO, position);
                } else if ("CANCLE".equals(action)) {
                }
                if (commentMenu != null) {
                    commentMenu.dismiss();
                }
                // The popup's show and hide actions toggle the dimming overlay behind it.
                if (action.equals("hide")) {
                    transparent.setVisibility(View.GONE);
                }
                if (action.equals("show")) {
                    transparent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void confirmDeleteComment(final UserCommentVO userCommentVO, final int position) {
        // Nothing is shown when this lifecycle check fails.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("确认删除评论？");
        dialog.setButtonTexts("取消", "确认");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int result) {
                // The first argument is null, which onCommentDeleted treats as removal of a whole
                // top-level comment.
                planPresenter.deleteComment(null, userCommentVO.getId(), position);
            }
        });

    }

    /**
     * 发送评论
     */
    private void sendComment(String commentString) {
        // The request carries the fixed values 1 and 2, the lesson id cast to int, and
        // replyCommentId as the parent, which is 0 for a top-level post.
        SendCommentDto dto = new SendCommentDto();
        dto.setPathType(1);
        dto.setUserCommentId(replyCommentId);
        dto.setSourceId((int) lessonDetail.lesson.id);
        dto.setIsWakeUp(2);
        dto.setCommentContent(commentString);

        planPresenter.sendComment(dto);
    }


    /**
     * Called with the server's result. A reply to a top-level comment replaces its reply list and
     * count from the response; a reply started from a reply only updates that reply's count; a new
     * top-level comment is inserted at position 0 and the layout's comment count is raised.
     */
    public void onCommentSent(AddCommentBean addCommentBean) {
        showToast("发送成功");
        commentInput.setText("");
        if (topComment != null) {//评论别人的
            List<UserCommentVO> commentVOS = addCommentBean.commentVO.getCommentVOS();
            topComment.setCommentVOS(commentVOS);
            topComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
            commentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
        } else {//回复别人的
            if (subComment != null) {//点击的是某条回复
                subComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
                commentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
            } else {//点击的是输入框
                commentLayout.onCommentAdded();
                commentLayout.classCommentAdapter.addData(0, addCommentBean.commentVO);
            }
        }
    }

    /**
     * With a comment given, a reply was removed: its loaded reply list is cleared and its count
     * drops by one, for example 2 becomes 1, which also sets the delete-one flag. With null, the
     * whole comment is removed at position and the layout's count is lowered.
     */
    public void onCommentDeleted(UserCommentVO contentVO, int position) {
        showToast("删除成功！");
        if (contentVO != null) {//删除回复
            contentVO.getCommentVOS().clear();
            int con = contentVO.getCommentNum();
            con -= 1;
            if (con == 1) {
                contentVO.setIsdeleteone(true);
            }
            contentVO.setCommentNum(con);
            commentLayout.classCommentAdapter.notifyItemChanged(position);
        } else {//删除评论
            commentLayout.onCommentRemoved();
            commentLayout.classCommentAdapter.remove(position);
        }
    }

    /**
     * 举报菜单弹出
     *
     * @param userCommentVO
     */
    private void showReportDialog(final UserCommentVO userCommentVO) {
        // The menu is built once from the reportTypes array, but its listener is replaced on every
        // call so it reports the comment passed this time.
        if (reportDialog == null) {
            String[] reportTypes = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog<String>(MyPlanActivity.this, reportTypes);
        }
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2() {
                @Override
                public void onItemClick(Object data, int position) {
                    reportSelected((String) data, position);
                }

                public void reportSelected(final String type, int pos) {
                    int reportId;
                    // The item labelled as other maps to id 0; any other item maps to its position
                    // plus one, so the third item, position 2, sends 3.
                    if ("其他".equals(type)) {
                        reportId = 0;
                    } else {
                        reportId = pos + 1;
                    }
                    planPresenter.reportComment(userCommentVO, reportId);
                }
            });
        reportDialog.showMenu(getWindow().getDecorView());
    }

    private void setupHeader() {
        // Choosing a day in the header marks it selected and replaces the list content with that
        // day's lesson.
        headerViewHolder = new MyPlanHeaderViewHolder(this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                headerViewHolder.setSelectedDate(position);
                selectPlanDay(position);
            }
        });
    }

    private void setupBottomLayout() {
        // planAdapter holds only the selected day, so item 0 is always the lesson the bottom bar
        // acts on.
        lessonBottomLayout.setListener(new LessonBottomLayout.LessonBottomListener() {
            @Override
            public void onDeleteClick() {
                if (!checkLogin()) return;
                final AppLesson lesson = planAdapter.getItem(0);
                LessonDialogs.confirmDeleteLesson(MyPlanActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        // Confirmed deletion removes the local files from the download cache and
                        // switches the bar back to its not-downloaded state.
                        DownloadedCache.removeLesson(lesson);
                        lessonBottomLayout.showAddedLesson(false);
                    }
                });
            }

            @Override
            public void onAddedLeftClick() {
                if (!checkLogin()) return;
                AppLesson lesson = planAdapter.getItem(0);
                // Playing needs a network connection and play permission; without permission the
                // VIP dialog opens instead.
                if (!NetworkUtils2.isNetworkAvailable(MyPlanActivity.this)) {
                    showToast("当前网络不可用，请检查网络设置");
                    return;
                }
                if (lessonDetail.lesson.isCanPlay()) {
                    // The player gets the whole plan lesson plus the day's index in blessons,
                    // which assignPlanDates stored.
                    PlanPlayerActivity.start(MyPlanActivity.this, lessonDetail.lesson, lessonDetail.distributionMarketingLink, lesson.planPositionInBLessonList);
                } else {
                    showVipDialog();
                }
            }

            /**
             * 下载按钮点击
             */
            @Override
            public void onDownloadClick() {
                if (!checkLogin()) return;

                // The download list covers every plan day in the header, not just the selected
                // one.
                final AppLesson lesson = planAdapter.getItem(0);
                if (!lessonDetail.lesson.isCanPlay()) {
                    LessonDialogs.showBuyVipDialog(MyPlanActivity.this);
                } else {
                    List<DownloadFileInfo> files = new ArrayList<>();

                    List<AppLesson> lessons = headerViewHolder.dateAdapter.getData();
                    for (AppLesson aLesson : lessons) {
                        // Each file is marked complete when already stored, and when a queued
                        // download record matches, the file takes the record's name and size and
                        // is flagged as in progress.
                        DownloadFileInfo file = aLesson.getDownloadFileInfo();
                        file.setAname(lessonDetail.lesson.lesson_name);
                        boolean downloaded = DownloadPaths.LessonFiles.isDownloaded(aLesson);
                        file.setComplete(downloaded);
                        DownloadFileInfo record = DownloadManager.findDownloadRecord(file);
                        if (record != null) {
                            //当前存在于“下载中”队列
                            file.setInDownloadTask(true);
                            file.setFileName(record.getFileName());
                            file.setSize(record.getSize());
                        }
                        files.add(file);
                    }
                    DownloadListDialog.showDialog(MyPlanActivity.this).setData(files, true);
                }
            }

            @Override
            public void onAddClick() {
            }
        });
    }


    private void updateDownloadState(AppLesson lesson) {
        // The bottom bar shows its downloaded state when the lesson's files are on disk.
        boolean downloaded = DownloadPaths.LessonFiles.isDownloaded(lesson);
        lessonBottomLayout.showAddedLesson(downloaded);
    }

    public void onLoadFinished(boolean succ) {
        // Stops the refresh spinner whether or not the load succeeded.
        refresh.setRefreshing(false);
    }

    /**
     * 下拉刷新。
     */
    @Override
    public void onRefresh() {
        // Resets comment paging so the scroll listener can load pages again after the reload.
        commentLayout.hasMore = true;
        planPresenter.refresh();
    }

    /**
     * 根据情况调用对应的 Api 刷新数据
     */
    private void loadData() {
        // Without the refresh flag only member status is requested; with it the spinner is shown
        // and a full reload starts.
        if (!needRefresh) {
            planPresenter.loadMemberStatus();
        } else {
            refresh.setRefreshing(true);
            commentLayout.hasMore = true;
            planPresenter.refresh();
        }
    }

    /**
     * Stores the new detail and rebinds the whole screen from it.
     */
    public void setLessonDetail(LessonDetailResp lessonDetail) {
        this.lessonDetail = lessonDetail;
        bindLessonData();
    }

    private void bindLessonData() {
        // Dates are assigned first because findLatestPlayableIndex reads planCanPlay, which
        // assignPlanDates sets.
        if (lessonDetail == null || lessonDetail.lesson == null) return;
        List<AppLesson> lessons = lessonDetail.lesson.blessons;
        //赋值“日期”
        assignPlanDates(lessons);
        int latestPlayIndex = findLatestPlayableIndex(lessons);
        //赋值“更新至”
        if (headerViewHolder.getSelectedDate() == -1) {
            headerViewHolder.setSelectedDate(latestPlayIndex);
        }
        updateHeader(lessonDetail.lesson, lessons);
        selectPlanDay(headerViewHolder.getSelectedDate());
        // The comment section is pointed at the lesson id and plan id as a lesson source.
        commentLayout.setSource(lessonDetail.lesson.id, lessonId, CommentApi.SourceType.lesson);

        updateDistVisibility();

        refreshBottomBar();
    }


    /**
     * 底部按钮
     *
     * @param lesson 当前选中项。为null时，按钮隐藏
     */
    private void showBottomActions(@Nullable AppLesson lesson) {
        // The lock layout is hidden in both branches; the action bar is shown only when a day is
        // selected, and its download state follows that day.
        if (lesson != null) {
            bottomlockLayout.setVisibility(View.GONE);
            lessonBottomLayout.setVisibility(View.VISIBLE);
            updateDownloadState(lesson);
        } else {
            bottomlockLayout.setVisibility(View.GONE);
            lessonBottomLayout.setVisibility(View.GONE);
        }
    }


    public void showVipDialog() {
        // Nothing is shown when this lifecycle check fails; confirming opens the VIP detail page.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("您目前不是VIP会员，请续费会员或购买该课程。");
        dialog.setButtonTexts("确定", "去续费");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int result) {
                VipDetailActivity.startActivity2(MyPlanActivity.this);
            }
        });
    }

    /**
     * 为每个项目赋值 “DayOfTheMonth” “DayOfTheWeek”
     *
     * @param lessons
     */
    private void assignPlanDates(List<AppLesson> lessons) {
        // Gives each plan day a calendar date, starting from the plan start time in seconds,
        // converted to milliseconds and set to midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lessonDetail.lesson.u_lesson_training_plan_start_at * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        long currentTimeStamp = DateUtils.currentTimeMillis();
        // Returns when the list is null or empty, after the calendar is set up, so no lesson is
        // touched.
        if (lessons == null || lessons.size() == 0) return;
        for (int i = 0; i < lessons.size(); i++) {
            // The first lesson keeps the start day and each later one moves a day forward, so
            // lessons map to consecutive days: with three lessons, day 0, day 1 and day 2.
            calendar.add(Calendar.DATE, i == 0 ? 0 : 1);
            int dayOfTheMonth = calendar.get(Calendar.DAY_OF_MONTH);
            String dayOfTheWeek = DateUtils.formatDayOfWeek(calendar.getTimeInMillis());
            AppLesson aLesson = lessons.get(i);
            aLesson.planDayOfTheMonth = dayOfTheMonth;
            aLesson.planDayOfTheWeek = dayOfTheWeek;
            aLesson.planPositionInBLessonList = i;
            aLesson.planTimeInMillis = calendar.getTimeInMillis();
            // A day becomes playable once its midnight is not after the current time; for a plan
            // started today, only day 0 is playable.
            aLesson.planCanPlay = aLesson.planTimeInMillis <= currentTimeStamp;
        }
    }

    /**
     * 更新数据后调用，防止数据刷新导致当前选中项错误。
     *
     * @param position 选中项位置
     */
    private void selectPlanDay(int position) {
        // Shows the day at position as the list's only item; when the header returns no item the
        // list keeps its old content and the bottom actions are hidden.
        List<AppLesson> planList = new ArrayList<>();
        AppLesson lesson = headerViewHolder.dateAdapter.getItem(position);
        if (lesson != null) {
            planList.add(lesson);
            planAdapter.setNewData(planList);
        }
        showBottomActions(lesson);
    }

    /**
     * 更新 Header 日期选择进度
     */
    private void updateHeader(AppLesson lessonDetail, List<AppLesson> lessons) {
        // The header receives the whole plan lesson and its day list to draw the date selector and
        // progress.
        headerViewHolder.bindLesson(lessonDetail, lessons);
    }


    /**
     * 返回可以播放中最新一个的位置
     *
     * @param lessons 为 aLesson.blessons列表
     * @return 位置
     */
    private int findLatestPlayableIndex(List<AppLesson> lessons) {
        // Scans from the last day backwards for the newest playable day. With playable flags true,
        // true, false, false it returns 1; with none playable the loop ends at -1 and 0 is
        // returned, and an empty or null list also gives 0.
        if (lessons == null || lessons.size() == 0) return 0;
        int i = lessons.size() - 1;
        for (; i >= 0; i--) {
            AppLesson aLesson = lessons.get(i);
            if (aLesson.planCanPlay) {
                break;
            }
        }
        return i >= 0 ? i : 0;
    }

    /**
     * 退出我的计划
     */
    private void deleteLesson() {
        if (lessonDetail == null || lessonDetail.lesson == null) return;
        // The id is captured before the request so the success callback posts the same id it sent.
        final long id = lessonDetail.lesson.id;
        CourseApi.postLessonStatus(id, this, new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                // On success the cached plan detail for this plan is emptied, the plan status
                // change (2) and lesson events are posted, and the screen closes.
                saveCache("TEMP_LESSON_PLAN_DETAIL" + lessonId, "");
                EventBus.getDefault().post(new PlanStatusChangeEvent(2, id));
                EventBus.getDefault().post(LessonEvent2.createTypeOne(lessonDetail.lesson));
                finish();
            }
        });
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    private AppLesson findLessonByFileName(String fileName) {
        // Only the currently selected day is checked against the file name.
        AppLesson aLesson = getCurrentLesson();
        if (aLesson != null && aLesson.isAnyVideoFileNameEqual(fileName)) {
            return aLesson;
        }
        return null;
    }

    private AppLesson getCurrentLesson() {
        // Returns the header item at the selected index, which is -1 before any day is chosen.
        return headerViewHolder.dateAdapter.getItem(headerViewHolder.getSelectedDate());
    }

    // 底部状态控制

    @OnClick({R.id.bottom_layout_area_2_1, R.id.bottom_layout_area_2_2})
    public void onBottomClick(View view) {
        // Both bottom areas need login. The first posts a buy event that this activity handles
        // itself in onEventMainThread(BuyElseEvent); the second hands the click to the
        // group-booking data.
        switch (view.getId()) {
            case R.id.bottom_layout_area_2_1:
                if (!checkLogin()) return;
                if (lessonDetail != null && lessonDetail.lesson != null)
                    EventBus.getDefault().post(new BuyElseEvent(1));
                break;
            case R.id.bottom_layout_area_2_2:
                if (!checkLogin()) return;
                lessonDetail.groupBooking.onLessonClick(this);
                break;
        }
    }


    public void onEventMainThread(LessonEvent lessonEvent) {
        Logger.d("收到购买课程事件");
        // Copies the new play and buy flags into the current lesson when the ids match; the views
        // are not rebound here.
        if (lessonEvent.lesson != null && lessonEvent.lesson.id == lessonDetail.lesson.id) {
            lessonDetail.lesson.setCanPlay(lessonEvent.lesson.getCanPlay());
            lessonDetail.lesson.setCanBuy(lessonEvent.lesson.getCanBuy());
        }
    }

    public void onEventMainThread(OrderPaySuccessEvent event) {
        OrderStatusResp orderStatusResp = event.orderStatusResp;
        // Group-booking data is updated only for a group-booking order of this plan, but the page
        // is refreshed after any paid order.
        if (orderStatusResp.order.isSourceTypeIsGroupBooking() && orderStatusResp.lesson.id == lessonId) {
            updateGroupBooking(orderStatusResp.groupBooking);
        }
        onRefresh();
    }

    public void onEventMainThread(GroupbookingOwnerEvent e) {
        // Only events for this plan's id change its group-booking state.
        if (e.lessonId == lessonId) {
            updateGroupBooking(e.groupBooking);
        }
    }

    private void updateGroupBooking(GroupBookingLessonBean groupBooking) {
        // Marks the user as a participant with status 1 and copies the sub-booking end time and
        // id, so refreshBottomBar shows the view-my-group-booking state with a countdown.
        GroupBookingLessonBean lessonGro = lessonDetail.groupBooking;
        lessonGro.hasParticipatedHead = 1;
        lessonGro.activity_sub_group_booking_participation_status = 1;
        lessonGro.activity_sub_group_booking_end_at = groupBooking.activity_sub_group_booking_end_at;
        lessonGro.activity_sub_group_booking_id = groupBooking.activity_sub_group_booking_id;
    }


    /**
     * 购买
     *
     * @param event
     */
    public void onEventMainThread(BuyElseEvent event) {
        // Only type 1 starts an order: without an svip the lesson is ordered as type 2 and its
        // record_address_state is stored in BaseApplication.startCount; with one, the svip id is
        // ordered as type 1.
        if (event.type == 1) {
            long id;
            int orderType;
            if (event.svip == null) {
                id = lessonDetail.lesson.id;
                BaseApplication.startCount = lessonDetail.lesson.record_address_state;
                orderType = 2;
            } else {
                id = event.svip.id;
                orderType = 1;
            }
            OrderApi.prepareOrder(orderType, id, this, this, this);
        }
    }

    private void refreshBottomBar() {
        AppLesson lesson = lessonDetail.lesson;
        // The first area shows the lesson sale price after the currency sign.
        bottomLayoutArea21Top.setText(String.format("¥%s", String.valueOf(lessonDetail.lesson.lesson_sale_price)));
        // The bar is shown for vipType 0 and hidden otherwise, but a lesson that cannot be played
        // shows it again below.
        if (lessonDetail.vipType == 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // For a playable lesson the second area is hidden only when it can still be bought;
        // otherwise it keeps its state.
        if (lesson.isCanPlay()) {
            if (lesson.isCanBuy()) {
                bottomLayoutArea22.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            GroupBookingLessonBean groupBooking = lessonDetail.groupBooking;
            // For a locked lesson the second area shows the group price and days offer, the
            // running booking with a countdown when the user is a participant with status 1, or
            // nothing when there is no group booking or the participation status differs.
            if (groupBooking == null) {
                bottomLayoutArea22.setVisibility(View.GONE);
            } else if (groupBooking.hasParticipatedHead == 1) {
                if (groupBooking.activity_sub_group_booking_participation_status == 1) {
                    bottomLayoutArea22.setVisibility(View.VISIBLE);
                    bottomLayoutArea22TopTv.setText("查看我的拼团");
                    bottomLayoutArea22BottomTv.setText("");
                    startGroupCountdown(groupBooking.activity_sub_group_booking_end_at);
                } else {
                    bottomLayoutArea22.setVisibility(View.GONE);
                }
            } else {
                bottomLayoutArea22.setVisibility(View.VISIBLE);
                bottomLayoutArea22TopTv.setText(String.format("¥%s拼团价", groupBooking.activity_group_booking_price));
                bottomLayoutArea22BottomTv.setText(String.format("体验%s天", groupBooking.activity_group_booking_exchange_amount));
            }
        }
    }

    private void startGroupCountdown(long endDateMs) {
        // Any running timer is cancelled first, so only one countdown updates the text.
        cancelCountdown();
        // The end time comes in seconds; with an end 90 minutes away the difference is 5,400,000
        // ms. An end already passed shows zeros without starting a timer.
        long diffToEnd = endDateMs * 1000 - System.currentTimeMillis();
        if (diffToEnd <= 0) {
            bottomLayoutArea22BottomTv.setText("剩余 00:00:00");
            return;
        }
        countDownTimer = new TickCountDownTimer(diffToEnd, this);
        countDownTimer.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Each tick writes the remaining time through DateUtils.formatCountdown.
        bottomLayoutArea22BottomTv.setText(String.format("剩余 %s", DateUtils.formatCountdown(millisUntilFinished)));
    }

    @Override
    public void onFinish2() {
        // At the end the text is set to all zeros.
        bottomLayoutArea22BottomTv.setText("剩余 00:00:00");
    }

    public void onEventMainThread(RefreashPraticeDataMsg msg) {
        // A practice data refresh message triggers the same full reload as pull-down.
        onRefresh();
    }


    public void onEventMainThread(DownloadingEvent event) {
        DownloadFileInfo downloadFileInfo = event.getDownloadFileInfo();
        int status = downloadFileInfo.getStatus();
        // Only status 5 is acted on; other download updates are ignored.
        if (status != 5) return;

        String fileName = downloadFileInfo.getFileName();

        // When the finished file belongs to the selected day, the screen is rebound so the bottom
        // bar shows the downloaded state.
        if (isLessonDownloaded(fileName)) bindLessonData();
    }

    private boolean isLessonDownloaded(String fileName) {
        // True only when the file name matches one of the selected day's video files.
        return findLessonByFileName(fileName) != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so no tick writes to the destroyed views, and the bus
        // registration from onCreate is removed.
        cancelCountdown();
        EventBus.getDefault().unregister(this);
    }
}
