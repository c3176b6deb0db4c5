/*
 * Shows one lesson's detail page, with an intro tab and a sub-lesson list tab in a single
 * RecyclerView, a shared comment footer, and a bottom action bar for adding, buying or previewing
 * the lesson. onCreate reads the lesson id, builds the header, footer, toolbars and listeners,
 * then loadData binds any cached LessonDetailResp before fetching a fresh one. Each successful
 * fetch replaces detailResp and lesson, writes them back to the cache and rebinds every view
 * through bindLessonData. EventBus events (purchases, payments, group booking, tab switches)
 * change the same fields from outside. The comment dialog shares reply state (isReplying,
 * replyCommentId, replyComment, rootComment, the two drafts) with postComment through fields
 * rather than parameters.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.bean.request.SendCommentDto;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.storage.CacheKeyUtils;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.events.GroupbookingOwnerEvent;
import com.lanvonia.lanvonia.events.OrderPaySuccessEvent;
import com.lanvonia.lanvonia.events.LessonEvent;
import com.lanvonia.lanvonia.events.MarkerEventTwenty;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.comment.ClassCommentListAdapter;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.dialog.DownloadListDialog;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayideaAllPinlunActivity;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.h5.SignActiveActivity;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.liveyoga.player.LivePreviewPlayerActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;
import com.lanvonia.lanvonia.wake.practice.lesson.common.LessonAdBinder;
import com.lanvonia.lanvonia.wake.practice.lesson.common.comment.NewLessonInnerCommentLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.common.footer.LessonFooter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.event.TabSwitchEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.ComprehensivePlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;
import com.lanvonia.lanvonia.wake.practice.plan.player.PlanPreviewPlayerActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComprehensiveALessonDetailAct extends BaseActivity implements TextWatcher, ObservableScrollview.ScrollViewListener {

    /**
     * Used as the request tag for the network calls and as the source tag when deleting or
     * reporting comments.
     */
    private static final String TAG = "ComprehensiveALessonDetailAct";
    @BindView(R.id.lesson_ad_layout)
    DraggingLayout lessonAdLayout;
    @BindView(R.id.lesson_ad_view)
    LessonAdView lessonAdView;
    @BindView(R.id.obser_scrollview)
    ObservableScrollview observableScrollview;
    @BindView(R.id.ll_exp_vip_tips)
    LinearLayout ll_exp_vip_tips;
    @BindView(R.id.lecture_bottom_view)
    ComprehensiveABottomView comprehensiveABottomView;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.lesson_intro_line)
    View lessonIntroLine;
    @BindView(R.id.lesson_content_line)
    View lessonContentLine;
    @BindView(R.id.lesson_intro_tv)
    TextView lessonIntroTv;
    @BindView(R.id.lesson_content_tv)
    TextView lessonContentTv;
    @BindView(R.id.floating_layout)
    LessonFloatingView lessonFloatingView;
    @BindView(R.id.lesson_toolbar)
    LessonToolbar lessonToolbar;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.transparent)
    View transparent;
    /**
     * Second toolbar, built in code in initToolbar, that receives the same click listeners and
     * delete and dist-share state as lessonToolbar so both stay in step.
     */
    LessonToolbar stickyToolbar;
    private NewLessonInnerCommentLayout commentLayout;

    /**
     * Puts the id under the "lessonId" key, which is the key readLessonIdFromIntent reads back.
     */
    public static void start(Context context, long lessonId) {
        Intent intent = new Intent(context, ComprehensiveALessonDetailAct.class);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }

    private BottomMenuDialog reportDialog;

    /**
     * -1 when the intent has no id; readLessonIdFromIntent then finishes the activity.
     */
    private long lessonId;
    /**
     * Always the same object as detailResp.lesson: both are assigned together in fetchLessonDetail
     * and loadCachedDetail.
     */
    private AppLesson lesson;
    private LessonDetailResp detailResp;
    private CompreADetailHeader detailHeader;
    private LessonFooter lessonFooter;

    private LessonIntroAdapter lessonAdapter;
    /**
     * Screen y of the top toolbar's bottom edge, computed in onWindowFocusChanged; onScrolled
     * compares header and comment positions against it to show or hide the sticky tab bar.
     */
    private int toolbarBottomY;
    private CommentPopup commentMenu;
    /**
     * Set from the comment's isOwn flag in showCommentMenu and passed to CommentPopup to choose
     * its actions.
     */
    private boolean isOwnComment;
    private Dialog replyDialog;
    /**
     * Comment whose nested reply list is replaced from the server response after a successful
     * post; null when posting a top-level comment or replying inside a thread.
     */
    private UserCommentVO replyComment;
    /**
     * Thread root whose reply count is refreshed after a reply made through the adapter's onReply
     * callback; used only when replyComment is null.
     */
    private UserCommentVO rootComment;
    private String replyToNickname;
    private boolean isReplying;
    /**
     * Adapter position that postComment refreshes with notifyItemChanged after a reply succeeds.
     */
    private int commentPosition;
    private int replyCommentId; // 当前回复的Id
    private int lastReplyCommentId; // 输入草稿对应的评论Id

    private CommentApi.SourceType lessonSource;

    /**
     * 0 shows the intro (a one-item list holding the lesson itself), 1 shows the sub-lesson list;
     * refreshLessonList and onLessonAdded read it.
     */
    private int selectedTab = 0;

    /**
     * Draft text for a top-level comment; onTextChanged writes every keystroke to both this and
     * draftReply, and the dialog code clears whichever one is not in use.
     */
    private String draftComment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_alesson_detail);
        // Registered before views are bound; onDestroy unregisters. The onEventMainThread methods
        // below are the handlers.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(lessonToolbar);


        // The id must be read before initViews and loadData, since the cache key and the fetch are
        // both built from lessonId.
        readLessonIdFromIntent();
        initViews();

        loadData();
    }

    /**
     * After login, scrolls to the top and refetches so that user-specific fields such as isUserHas
     * and isCanPlay are rebound; onAfter in fetchLessonDetail stops the spinner.
     */
    @Override
    public void onLoginSuccess() {
        observableScrollview.scrollTo(0, 0);
        refresh.setRefreshing(true);

        fetchLessonDetail();
    }

    @Override
    public void onClick(View view) {
        // Both toolbars and the two sticky tab buttons send their clicks here, so the actions
        // below behave the same whichever toolbar is on screen.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.lesson_share_image:
                if (detailResp == null || detailResp.lesson == null) {
                    return;
                }
                // The share path ends with the current lessonId, so the shared link opens this
                // lesson.
                new ShareDialog(this, new ShareHelper(this, detailResp.lesson.getShareBean(), "/pages/home/teacherCourse/teacherCourse?id=" + lessonId));

                break;
            case R.id.lesson_delete_image:
                if (!checkLogin()) {
                    return;
                }
                // Asks for confirmation first; removeLesson runs only when the confirm action
                // fires.
                LessonDialogs.confirmExitLesson(this, new Runnable() {
                    @Override
                    public void run() {
                        removeLesson();
                    }
                });

                break;
            case R.id.lesson_dist_share:
                if (!checkLogin()) {
                    return;
                }
                // The distribution share needs the marketing link from the response, and
                // updateDistVisibility shows the button only when that link is non-null.
                if (detailResp == null || detailResp.lesson == null || detailResp.distributionMarketingLink == null) {
                    return;
                }
                CommonLiveShareActivity.startForLesson(this, detailResp.lesson, detailResp.distributionMarketingLink);
                break;
            case R.id.img_customer_service:
                if (lesson == null) {
                    return;
                }
                MeiqiaUtils.openEncodedH5(this, String.format(MeiqiaUtils.TEACHER_CLASSROOM_FORMAT, lesson.lesson_name));
                break;
            case R.id.layout_buy_svip:
                if (!checkLogin()) {
                    return;
                }
                VipDetailActivity.startActivity2(this);
                break;
            // The sticky tab buttons call switchTab with 1 for the sub-lesson list and 0 for the
            // intro, the same values TabSwitchEvent maps to.
            case R.id.lesson_content_btn:
                switchTab(1);
                break;
            case R.id.lesson_intro_btn:
                switchTab(0);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        adjustFullscreen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back is consumed and handed to exitFullscreen instead of leaving the
        // screen; in any other orientation the default handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            exitFullscreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitFullscreen() {
    }

    /**
     * Portrait clears the fullscreen window flag and resets system UI visibility; landscape hands
     * the window to WindowUtils.setFullscreen. Any other orientation leaves the window unchanged.
     */
    private void adjustFullscreen() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            recycle.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.setFullscreen(getWindow(), recycle);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The visible frame's top equals the status bar height here, e.g. 72 px; with contentTop 0
        // and a 150 px toolbar, toolbarBottomY becomes 222.
        int statusBarHeight = rect.top;
        int contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();

        if (lessonToolbar != null) {
            toolbarBottomY = contentTop + statusBarHeight + lessonToolbar.getHeight();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps input at 300 characters. Pasting 305 characters takes the else branch: the text is
        // cut to 300, setText fires this callback again with length 300, and that second pass
        // takes this branch and writes the counter and both drafts again.
        if (s.length() <= 300) {
            commentCounter.setText(s.length() + "/300");

            draftComment = s.toString();
            draftReply = s.toString();

        } else {
            showToast("最多输入300字");
            commentCounter.setText("300/300");
            CharSequence limitCharSequence = s.subSequence(0, 300);

            draftComment = limitCharSequence.toString();
            draftReply = limitCharSequence.toString();

            commentInput.setText(limitCharSequence);
            // Moves the cursor to the end, since setText would otherwise leave it at the start of
            // the truncated text.
            commentInput.setSelection(limitCharSequence.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Order matters: initHeader and initFooterAndComments must run before initListeners, which
     * adds detailHeader.view and lessonFooter to the adapter and reads commentLayout in the
     * refresh listener.
     */
    private void initViews() {
        initToolbar();
        initHeader();
        initFooterAndComments();
        initListeners();

        bindBottomView();

        initFloatingView();
    }

    private void bindBottomView() {
        comprehensiveABottomView.setListener(new ComprehensiveABottomView.ActionListener() {
            @Override
            public void onPlanStart() {
                if (!checkLogin()) {
                    return;
                }
                addLessonToPlan();
            }

            // Posts BuyElseEvent(2), which this activity receives itself in
            // onEventMainThread(BuyElseEvent); with no svip attached it prepares an order for this
            // lesson.
            @Override
            public void onBuyLesson() {
                if (!checkLogin()) {
                    return;
                }
                if (detailResp == null || detailResp.lesson == null) {
                    return;
                }
                EventBus.getDefault().post(new BuyElseEvent(2));
            }

            // Despite its name, this action opens the lesson's share video in the preview player
            // when the network is available.
            @Override
            public void onCancel() {
                if(detailResp==null){
                    return;
                }
                if(NetworkUtils2.isNetworkAvailable(ComprehensiveALessonDetailAct.this)){
                    LivePreviewPlayerActivity.start(ComprehensiveALessonDetailAct.this, lesson.lesson_name, lesson.lesson_share_vedio_url, false);
                }else {
                    showToast("当前网络不可用，请检查网络设置");
                }
            }
        });
    }

    private void initToolbar() {
        stickyToolbar = new LessonToolbar(this);
        // An empty ColorDrawable gives the code-built toolbar a transparent background.
        stickyToolbar.setBackground(new ColorDrawable());

        // Hides the delete button on both toolbars until a response shows that the user has added
        // the lesson.
        updateAddedState(false);

        lessonToolbar.setBackClickListener(this);
        lessonToolbar.setShareClickListener(this);
        lessonToolbar.setDeleteClickListener(this);
        lessonToolbar.setDistShareClickListener(this);
        lessonToolbar.setCustomerServiceClickListener(this);

        stickyToolbar.setBackClickListener(this);
        stickyToolbar.setShareClickListener(this);
        stickyToolbar.setDeleteClickListener(this);
        stickyToolbar.setDistShareClickListener(this);
        stickyToolbar.setCustomerServiceClickListener(this);

        lessonContentBtn.setOnClickListener(this);
        lessonIntroBtn.setOnClickListener(this);
    }

    private void initFooterAndComments() {
        lessonFooter = new LessonFooter(this);

        // 共用底部评论的逻辑
        lessonSource = CommentApi.SourceType.lesson;
        // The footer owns the comment list; this screen keeps a reference so the listeners below
        // and postComment can update its adapter directly.
        commentLayout = lessonFooter.lessonInnerCommentLayout;

        commentLayout.classCommentAdapter.setListener(new ClassCommentListAdapter.CommentActionListener() {
            @Override
            public void onReply(UserCommentVO rootComment, UserCommentVO targetComment, int pos) {
                if (!checkLogin()) {
                    return;
                }
                if(!detailResp.lesson.isCanPlay()){
                    ToastUtils.show("暂无权限");
                    return;
                }
                commentPosition = pos;
                isReplying = true;
                replyCommentId = targetComment.getId();
                replyToNickname = targetComment.getNickname();
                ComprehensiveALessonDetailAct.this.rootComment = rootComment;
                replyComment = null;
                showCommentDialog();
            }

            @Override
            public void onReport(UserCommentVO userCommentVO) {
                if (!checkLogin()) {
                    return;
                }
                showReportMenu(userCommentVO);

            }

            @Override
            public void onDelete(UserCommentVO targetComment, int commentId, int pos) {
                if (!checkLogin()) {
                    return;
                }
                // Passes true for isOriginComment, so on success the nested replies of
                // targetComment are cleared and its count is decremented instead of removing the
                // row.
                deleteComment(targetComment, commentId, true, pos);
            }

            @Override
            public void onSeeAllDetail(UserCommentVO userCommentVO) {
                Intent intent = new Intent(ComprehensiveALessonDetailAct.this, EveryDayideaAllPinlunActivity.class);
                intent.putExtra("classtype", 2);
                intent.putExtra("UserComment", userCommentVO);
                // The detail screen reads the lesson id as an int under "dailyId", so the long id
                // is narrowed here.
                intent.putExtra("dailyId", (int) detailResp.lesson.id);
                startActivity(intent);
            }
        });
        commentLayout.setSendOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLogin()) {
                    return;
                }
                // Opening a new top-level comment clears both comment references, so postComment
                // takes its third branch and inserts the new comment at the top of the list.
                if(detailResp.lesson.isCanPlay()){
                    replyComment = null;
                    rootComment = null;
                    showCommentDialog();
                    KeyboardUtils.showKeyboard(commentInput);
                }else{
                    ToastUtils.show("暂无权限");
                }

            }
        });
        commentLayout.setNoCommentsLayoutOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLogin()) {
                    return;
                }
                if(detailResp.lesson.isCanPlay()){
                    replyComment = null;
                    rootComment = null;
                    showCommentDialog();
                    KeyboardUtils.showKeyboard(commentInput);
                }else{
                    ToastUtils.show("暂无权限");
                }
            }
        });
        commentLayout.recyclerComment.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final UserCommentVO itemData = commentLayout.classCommentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.delete_or_jubao:
                        if (!checkLogin()) {
                            return;
                        }
                        showCommentMenu(itemData, position);
                        break;
                    case R.id.te_pinglun_detail:
                    case R.id.rl_all:
                        if (!checkLogin()) {
                            return;
                        }
                        if(!detailResp.lesson.isCanPlay()){
                            ToastUtils.show("暂无权限");
                            return;
                        }
                        // Taps on items whose pUserId is non-zero are ignored; only items with
                        // pUserId 0 open the dialog.
                        if (itemData.getpUserId() != 0) {
                            return;
                        }
                        // Tapping your own comment opens a top-level comment instead of a reply to
                        // yourself; anyone else's comment opens a reply, with replyComment set so
                        // its nested list is refreshed after posting.
                        if (itemData.getIsOwn() == 1) {
                            isReplying = false;
                            replyComment = null;
                            rootComment = null;
                        } else {
                            isReplying = true;
                            replyCommentId = itemData.getId();
                            replyToNickname = itemData.getNickname();

                            commentPosition = position;

                            rootComment = null;
                            replyComment = itemData;
                        }
                        showCommentDialog();
                        break;
                }
            }
        });
    }

    private void initFloatingView() {
        // The floating view is shown, and its show event tracked, for logged-out users and for
        // logged-in users flagged as new; everyone else gets it hidden.
        if (UserSession.isLoggedIn()) {
            boolean isNewUser = UserSession.isNewUser();
            if (isNewUser) {
                EventTracker.getInstance().trackEvent("A03", "A0303","show_trigger");
                lessonFloatingView.setVisibility(View.VISIBLE);
            } else {
                lessonFloatingView.setVisibility(View.GONE);
            }
        } else {
            EventTracker.getInstance().trackEvent("A03", "A0303","show_trigger");
            lessonFloatingView.setVisibility(View.VISIBLE);
        }

        lessonFloatingView.setActionListener(new LessonFloatingView.FloatingActionListener() {
            @Override
            public void onActionClicked() {
                // Opens a web page whose URL is newVipUidUrl followed by the current user id
                // string.
                SignActiveActivity.start(ComprehensiveALessonDetailAct.this, UrlConstants.newVipUidUrl + UserSession.getInstance().getUserIdString(), null);


            }
        });
    }

    private EditText commentInput;
    private TextView commentCounter;
    private String draftReply = "";

    /**
     * Builds a new bottom dialog on every call. commentInput and commentCounter are reassigned to
     * the fresh views, so onTextChanged and postComment always work on the dialog most recently
     * shown.
     */
    private void showCommentDialog() {
        replyDialog = new Dialog(this, R.style.dialog_bottom_full);
        replyDialog.setCanceledOnTouchOutside(true);
        replyDialog.setCancelable(true);

        Window window = replyDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View view = View.inflate(this, R.layout.dialog_everydayidea_pinglun, null);
        commentInput = (EditText) view.findViewById(R.id.ed_pinglun);
        // Added before any setText below, so restoring a draft also passes through onTextChanged
        // and overwrites both draft fields.
        commentInput.addTextChangedListener(this);
        commentCounter = (TextView) view.findViewById(R.id.te_pinglun_size);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_call);
        TextView sendView = (TextView) view.findViewById(R.id.te_pinglun);

        checkBox.setVisibility(View.GONE);

        if (isReplying) {
            // A reply draft is restored only for the same comment: draft "ok" for comment 42 is
            // shown again when replying to 42, but cleared when replying to 57.
            if (lastReplyCommentId == replyCommentId && draftReply != null && !draftReply.equals("")) {
                commentInput.setText(draftReply);
                commentInput.setSelection(commentInput.getText().length());
            } else {
                draftReply = "";
            }

            // Must come after the setText above, which has just copied the reply draft into
            // draftComment through onTextChanged; clearing it here keeps reply text out of the
            // top-level draft.
            draftComment = "";

            lastReplyCommentId = replyCommentId;

            commentInput.setHint("回复" + replyToNickname + "...");

        }else{
            // A top-level comment is sent with userCommentId 0, so the id is reset in case a reply
            // was set up earlier.
            replyCommentId = 0;
            commentInput.setHint("说点什么吧...");

            if (draftComment != null && !draftComment.equals("")) {
                commentInput.setText(draftComment);
                commentInput.setSelection(commentInput.getText().length());
            }
        }

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClickAllowed()) {
                    return;
                }
                // Whitespace-only input is rejected. replaceBlank's result is used only if it is
                // non-empty, otherwise the trimmed text is sent as typed.
                String commentContent = commentInput.getText().toString().trim();
                if (!commentContent.isEmpty()) {
                    String replaceBlankComment = StringUtils3.replaceBlank(commentContent);
                    if (!replaceBlankComment.isEmpty()) {
                        commentContent = replaceBlankComment;
                    }
                    KeyboardUtils.hideKeyboard(ComprehensiveALessonDetailAct.this);
                    // The dialog is dismissed before posting. Its dismiss listener resets
                    // isReplying and replyCommentId but not replyComment or rootComment, which
                    // postComment's success callback still reads.
                    replyDialog.dismiss();
                    postComment(commentContent);
                } else {
                    showToast("请输入评论内容");
                }
            }
        });

        replyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.requestFocus();
                // The keyboard is requested 200 ms after show so the dialog window has focus when
                // the input asks for it.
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
            public void onDismiss(DialogInterface dialogInterface) {
                hideKeyboard();

                // onTextChanged fills both drafts, so on dismiss the draft for the mode not in use
                // is cleared, keeping reply text and top-level text apart.
                if(isReplying){
                    draftComment = "";
                }else{
                    draftReply = "";
                }

                isReplying = false;
                replyCommentId = 0;
                replyToNickname = "";
            }
        });

        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyDialog.show();
    }

    private void showCommentMenu(final UserCommentVO comment, final int position) {
        isOwnComment = comment.getIsOwn() == 1;
        commentPosition = position;
        KeyboardUtils.hideKeyboard(this);
        // The popup reports each action through onAction; any action, including "show" and "hide",
        // dismisses the menu before the overlay visibility is updated.
        commentMenu = new CommentPopup(rlAll, this, isOwnComment, true, new CommentPopup.OnActionListener() {
            @Override
            public void onAction(String action) {
                if ("REPLY".equals(action)) {    //回复
                    if(!detailResp.lesson.isCanPlay()){
                        ToastUtils.show("暂无权限");
                        return;
                    }
                    isReplying = true;
                    replyToNickname = comment.getNickname();
                    replyCommentId = comment.getId();
                    replyComment = comment;
                    rootComment = null;
                    showCommentDialog();
                } else if ("REPORT".equals(action)) {   //举报
                    showReportMenu(comment);
                } else if ("DELETE".equals(action)) {   //删除
                    confirmDeleteComment(comment, position);
                } else if ("CANCLE".equals(action)) {   //取消

                }
                if (commentMenu != null) {
                    commentMenu.dismiss();
                }
                // "hide" and "show" toggle the transparent overlay view over the page.
                if (action.equals("hide")) {
                    transparent.setVisibility(View.GONE);
                }
                if (action.equals("show")) {
                    transparent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void confirmDeleteComment(final UserCommentVO comment, final int position) {
        // Returns without showing the dialog when AndroidLifecycleUtils.canLoadImage reports false
        // for this activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        final CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip("确认删除评论？");
        commonTipsDialog.setButtonTexts("取消", "确认");
        commonTipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // Passes a null comment and false, so on success the row at position is removed
                // and the footer's onCommentAdded/onCommentRemoved count is lowered.
                deleteComment(null, comment.getId(), false, position);
            }
        });
    }

    private void postComment(String commentContent) {
        LoadingDialog2.show(this);

        // replyCommentId is 0 for a top-level comment or the target comment's id for a reply, read
        // here while building the DTO.
        final SendCommentDto commentDto = new SendCommentDto();
        commentDto.setPathType(1);
        commentDto.setUserCommentId(replyCommentId);
        // The server takes the source id as an int, so the long lesson id is narrowed.
        commentDto.setSourceId((int) detailResp.lesson.id);
        commentDto.setIsWakeUp(2);
        commentDto.setCommentContent(commentContent);

        EverydayIdeaApi.sendCommentWithDto(commentDto, "ComprehensiveALessonDetailAct", new ApiNewCallback() {
            @Override
            protected void onSuccess(String resultJson) {
                LoadingDialog2.dismiss(ComprehensiveALessonDetailAct.this);
                AddCommentBean addCommentBean = GsonHolder.GSON.fromJson(resultJson, AddCommentBean.class);
                showToast("发送成功");
                commentInput.setText("");
                // Three success paths: a reply to a known item replaces that item's nested list
                // and count; a reply inside a thread updates only the root's count; otherwise the
                // new comment is inserted at index 0.
                if (replyComment != null) {
                    List<UserCommentVO> commentVOS = addCommentBean.commentVO.getCommentVOS();
                    replyComment.setCommentVOS(commentVOS);
                    replyComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
                    commentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
                } else if (rootComment != null) {
                    rootComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
                    commentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
                } else {
                    commentLayout.onCommentAdded();
                    commentLayout.classCommentAdapter.addData(0, addCommentBean.commentVO);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog2.dismiss(ComprehensiveALessonDetailAct.this);
            }
        });
    }


    /**
     * isOriginComment true means a nested reply was deleted: the parent comment passed in keeps
     * its row, its nested list is cleared and its count drops by one, e.g. 3 becomes 2. False
     * removes the row at position.
     */
    private void deleteComment(final UserCommentVO comment, int commentId, final boolean isOriginComment, final int position) {
        EverydayIdeaApi.deleteComment(commentId, TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String resultJson) {
                showToast("删除成功！");
                if (isOriginComment) {
                    comment.getCommentVOS().clear();
                    int newCommentCount = comment.getCommentNum() - 1;
                    // When the decrement leaves exactly one reply (e.g. 2 becomes 1), the
                    // isdeleteone flag is set on the comment before the count is written back.
                    if (newCommentCount == 1) {
                        comment.setIsdeleteone(true);
                    }
                    comment.setCommentNum(newCommentCount);
                    commentLayout.classCommentAdapter.notifyItemChanged(position);
                } else {
                    commentLayout.onCommentRemoved();
                    commentLayout.classCommentAdapter.remove(position);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    private void showReportMenu(final UserCommentVO comment) {
        // The dialog is built on the first call only and reused afterwards; its item listener is
        // set on every call.
        if (reportDialog == null) {
            String[] types = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog<>(this, types);
        }
        reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(String value, int position) {
                // The entry labelled "其他" is sent as reason 0; every other entry is sent as its
                // list position plus one, so the third entry (position 2) sends 3.
                if ("其他".equals(value)) {
                    reportComment(comment, 0);
                } else {
                    reportComment(comment, position + 1);

                }
            }
        });
        reportDialog.showMenu(getWindow().getDecorView());
    }

    private void reportComment(UserCommentVO comment, int report) {
        EverydayIdeaApi.reportComment(comment.getId(), report, TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String resultJson) {
                showToast("举报成功！");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    /**
     * The cached detail is bound first so the page fills at once; the network fetch then
     * overwrites it and rebinds.
     */
    private void loadData() {
        refresh.setRefreshing(true);
        loadCachedDetail();
        fetchLessonDetail();
    }

    @BindView(R.id.lesson_content_btn)
    RelativeLayout lessonContentBtn;
    @BindView(R.id.lesson_intro_btn)
    RelativeLayout lessonIntroBtn;

    private void initListeners() {
        observableScrollview.setScrollViewListener(this);
        RefreshLayoutHelper.setup(this, refresh);

        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads comments from scratch, so paging is allowed again
                // before the fetch.
                commentLayout.hasMore = true;
                fetchLessonDetail();
            }
        });
        observableScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (!commentLayout.hasMore) {
                        return;
                    }
                    if (commentLayout != null) {
                        if (commentLayout.recyFooter != null) {
                            commentLayout.recyFooter.setVisibility(View.VISIBLE);
                            commentLayout.getMoreRequest();
                        }
                    }
                }
            }
        });
        lessonAdapter = new LessonIntroAdapter();
        lessonAdapter.setIntroClickListener(new LessonIntroAdapter.OnIntroClickListener() {
            @Override
            public void onIntroClick() {
                if (!checkLogin()) {
                    return;
                }
                if (detailResp == null) {
                    return;
                }
                if(NetworkUtils2.isNetworkAvailable(ComprehensiveALessonDetailAct.this)){
                    LivePreviewPlayerActivity.start(ComprehensiveALessonDetailAct.this, lesson.lesson_name, lesson.lesson_share_vedio_url, false);
                }else {
                    showToast("当前网络不可用，请检查网络设置");
                }
            }
        });
        recycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!checkLogin()) {
                    return;
                }
                AppLesson appLesson = lessonAdapter.getItem(position);

                switch (view.getId()) {
                    case R.id.rl_play: // 播放小课
                        // Owners play the tapped sub-lesson through playLesson; others get a
                        // preview starting at the tapped position, over a copy of the adapter's
                        // current list.
                        if (detailResp.lesson.isUserHas()) { // 直接播放
                            playLesson(appLesson);
                        } else { // 从列表中点击的位置发起预览
                            if(NetworkUtils2.isNetworkAvailable(ComprehensiveALessonDetailAct.this)){
                                PlanPreviewPlayerActivity.launch(ComprehensiveALessonDetailAct.this, new ArrayList<>(lessonAdapter.getData()), position);
                            }else {
                                showToast("当前网络不可用，请检查网络设置");
                            }
                        }
                        break;
                }
            }
        });
        // The header and footer are adapter rows, so they scroll with the lesson items and stay in
        // place while setNewData swaps the list on tab changes.
        lessonAdapter.addHeaderView(detailHeader.view);
        lessonAdapter.addFooterView(lessonFooter);

        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(lessonAdapter);
    }

    private void playLesson(AppLesson appLesson) {
        if (appLesson != null) {
            if(!NetworkUtils2.isNetworkAvailable(this)){
                showToast("当前网络不可用，请检查网络设置");
                return;
            }
            if(detailResp.lesson.isCanPlay()){
                // The ad list is copied into a new ArrayList for the player, or passed as null
                // when the response has no ads.
                ComprehensivePlayerActivity.start(this, appLesson, detailResp.distributionMarketingLink, detailResp.ads == null ? null : new ArrayList<>(detailResp.ads));
            }else{
                showVipDialog();
            }

        }
    }

    public void showVipDialog() {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        final CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(this);
        commonTipsDialog.setTip("您目前不是VIP会员，请续费会员或购买该课程。");
        commonTipsDialog.setButtonTexts("确定", "去续费");
        commonTipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                VipDetailActivity.startActivity2(ComprehensiveALessonDetailAct.this);
            }
        });
    }

    /**
     * The only effect of the flag is that true skips binding the comments; loadCachedDetail passes
     * true so comments are requested once, after the network fetch.
     */
    private void bindLessonData(boolean finishActivityIfFailed) {
        if (lesson == null || detailResp == null) {
            return;
        }
        updateDistVisibility(detailResp.lesson, detailResp.distributionMarketingLink);

        detailHeader.bindLesson(lesson);
        // The adapter is expanded only for free lessons.
        lessonAdapter.setExpanded(lesson.isFree());
        refreshLessonList(); // 列表刷新

        lessonFooter.bindData(detailResp, false);

        if (!finishActivityIfFailed) {
            lessonFooter.bindComments(lessonId, CommentApi.SourceType.lesson);
        }

        if (lesson.isUserHas()) { // 添加
            updateAddedState(true);
        } else { // 未添加
            updateAddedState(false);
        }

        // The tips bar is shown only when vipType equals 2 and hidden for every other value.
        if (detailResp.vipType == 2) {
            ll_exp_vip_tips.setVisibility(View.VISIBLE);
        } else {
            ll_exp_vip_tips.setVisibility(View.GONE);
        }

        comprehensiveABottomView.bindLessonDetail(detailResp);
        LessonAdBinder.bindAds(lessonAdLayout, lessonAdView, detailResp);
    }

    private void refreshLessonList() {
        if (detailResp == null) {
            return;
        }
        // The intro tab reuses the adapter in mode 0 with a one-item list holding the lesson
        // itself; the list tab uses mode 1 with the lesson's blessons. Both scroll back to the
        // top.
        if (selectedTab == 0) { // 课程简介：只有一个
            List<AppLesson> lessons = new ArrayList<>();
            lessons.add(detailResp.lesson);
            lessonAdapter.setMode(0);
            lessonAdapter.setNewData(lessons);
            recycle.scrollToPosition(0);
        } else if (selectedTab == 1) { // 课程列表
            List<AppLesson> sublessons = detailResp.lesson.blessons;
            lessonAdapter.setMode(1);
            lessonAdapter.setNewData(sublessons);
            recycle.scrollToPosition(0); // 滚动整体到最顶部
        }
    }

    private void initHeader() {
        detailHeader = new CompreADetailHeader(this);
        detailHeader.setDownloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLogin()) {
                    return;
                }
                if (lesson == null) {
                    return;
                }

                final ComprehensiveALessonDetailAct act = ComprehensiveALessonDetailAct.this;
                if (!lesson.isCanPlay()) {
                    LessonDialogs.showBuyVipDialog(act);
                    return;
                }

                // One DownloadFileInfo per sub-lesson, marked complete if its files are already on
                // disk. When DownloadManager holds a record for it, the record's file name and
                // size are copied and the entry is flagged as already queued.
                List<DownloadFileInfo> downloadFileInfos = new ArrayList<>();
                for (AppLesson subLesson : lesson.blessons) {
                    DownloadFileInfo downloadFileInfo = subLesson.getDownloadFileInfo();
                    downloadFileInfo.setAname(lesson.lesson_name);
                    downloadFileInfo.setComplete(DownloadPaths.LessonFiles.isDownloaded(subLesson));
                    DownloadFileInfo fileInfo = DownloadManager.findDownloadRecord(downloadFileInfo);
                    if (fileInfo != null) {
                        downloadFileInfo.setInDownloadTask(true);
                        downloadFileInfo.setFileName(fileInfo.getFileName());
                        downloadFileInfo.setSize(fileInfo.getSize());
                    }
                    downloadFileInfo.setCanPlay(true);
                    downloadFileInfos.add(downloadFileInfo);
                }

                DownloadListDialog dialog = DownloadListDialog.showDialog(act);
                dialog.setData(downloadFileInfos, true);
            }
        });
    }

    public void onEventMainThread(BuyElseEvent event) {
        // Only type 2 is handled. Without an svip the order is for this lesson with order source
        // 2; with one it is for that svip's id with source 1.
        if (event.type == 2) {
            long pid;
            int orderSource;
            if (event.svip == null) {
                pid = detailResp.lesson.id;
                BaseApplication.startCount = detailResp.lesson.record_address_state;
                orderSource = 2;
            } else {
                pid = event.svip.id;
                orderSource = 1;
            }
            OrderApi.prepareOrder(orderSource, pid, this, this, this);
        }
    }

    private void updateDistVisibility(AppLesson lesson, DistMarketing distMarketingLink) {
        // The distribution share button appears only when the app info map does not hide it and
        // the response carries a marketing link; both toolbars get the same value.
        boolean hasDist = !AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() &&
                distMarketingLink != null;
        lessonToolbar.setHasDist(hasDist);
        stickyToolbar.setHasDist(hasDist);
    }

    private void updateAddedState(boolean added) {
        stickyToolbar.setDeleteVisible(added);
        lessonToolbar.setDeleteVisible(added);
    }

    private void readLessonIdFromIntent() {
        // -1 is the fallback when the extra is missing, and it finishes the activity.
        lessonId = getIntent().getLongExtra("lessonId", -1);
        if (lessonId == -1) {
            finish();
        }
    }

    public void fetchLessonDetail() {
        YogaApi.loadLessonDetail(TAG, lessonId, new ApiNewCallback() {
            @Override
            protected void onSuccess(String resultJson) {
                Map<String, String> map = new HashMap<>();
                map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
                map.put("课程ID", String.valueOf(lessonId));

                LessonDetailResp resp = GsonHolder.GSON.fromJson(resultJson, LessonDetailResp.class);
                // An empty or lesson-less response leaves the current detailResp and views as they
                // are; onAfter still stops the refresh spinner.
                if (resp == null || resp.lesson == null) {
                    return;
                }
                detailResp = resp;

                lesson = detailResp.lesson;
                // An owned lesson opens on the sub-lesson list. switchTab runs after detailResp is
                // assigned because refreshLessonList reads it, and bindLessonData then refreshes
                // the list again.
                if (lesson.isUserHas()) {
                    switchTab(1);
                }
                saveDetailCache();
                bindLessonData(false);
            }

            @Override
            public void onAfter() {
                refresh.setRefreshing(false);
            }
        });
    }

    private void saveDetailCache() {
        if (detailResp == null) {
            return;
        }
        // The cache key is derived from lessonId, the same key loadCachedDetail reads on the next
        // visit.
        String key = CacheKeyUtils.lessonDetailKey(lessonId);
        saveCache(key, GsonHolder.GSON.toJson(detailResp));
    }


    public void onEventMainThread(MarkerEventTwenty eventTwenty) {
        this.bindLessonData(false);
    }

    public void onEventMainThread(OrderPaySuccessEvent event) {
        OrderStatusResp resp = event.orderStatusResp;
        // Group-booking state is updated only for a group-booking order of this lesson; the detail
        // is refetched after every payment either way.
        if (resp.order.isSourceTypeIsGroupBooking() && resp.lesson.id == lessonId) {
            updateGroupBooking(resp.groupBooking);
        }
        fetchLessonDetail();
    }

    public void onEventMainThread(GroupbookingOwnerEvent event) {
        if (event.lessonId == lessonId) {
            updateGroupBooking(event.groupBooking);
        }
    }

    public void onEventMainThread(LessonEvent event) {
        com.orhanobut.logger.Logger.d("收到购买课程事件");
        // Copies only the playability flags from the event lesson and saves the cache; the views
        // are not rebound here.
        if (detailResp != null && detailResp.lesson != null && event.lesson.id == detailResp.lesson.id) {
            detailResp.lesson.setCanPlay(event.lesson.getCanPlay());
            detailResp.lesson.setCanBuy(event.lesson.getCanBuy());
            saveDetailCache();
        }
    }

    private void loadCachedDetail() {
        String detailCache = readCache(CacheKeyUtils.lessonDetailKey(lessonId));
        if (TextUtils.isEmpty(detailCache)) {
            return;
        }
        LessonDetailResp cachedResp = null;
        // A cache entry that fails to parse is ignored, and the page waits for the network fetch.
        try {
            cachedResp = GsonHolder.GSON.fromJson(detailCache, LessonDetailResp.class);
        } catch (Exception ignored) {
        }
        if (cachedResp == null) {
            return;
        }

        detailResp = cachedResp;
        lesson = detailResp.lesson;
        bindLessonData(true);
    }

    private void updateGroupBooking(GroupBookingLessonBean groupBooking) {
        // Mutates the cached group booking in place: both participation flags are set to 1, and
        // the end time and sub-booking id are taken from the new booking before the cache is
        // saved.
        GroupBookingLessonBean oldGroupBooking = detailResp.groupBooking;
        oldGroupBooking.hasParticipatedHead = 1;
        oldGroupBooking.activity_sub_group_booking_participation_status = 1;
        oldGroupBooking.activity_sub_group_booking_end_at = groupBooking.activity_sub_group_booking_end_at;
        oldGroupBooking.activity_sub_group_booking_id = groupBooking.activity_sub_group_booking_id;
        saveDetailCache();
    }

    private void switchTab(int selectedTab) {
        this.selectedTab = selectedTab;
        // Each branch styles both tab bars the same way, the one in the list header and the sticky
        // one, so they always show the same selection; the download row appears only on the list
        // tab.
        if (selectedTab == 0) { // 课程简介
            detailHeader.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            detailHeader.lessonIntroHeaderLine.setVisibility(View.VISIBLE);
            detailHeader.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            detailHeader.lessonContentHeaderLine.setVisibility(View.GONE);
            detailHeader.downLoadLayout.setVisibility(View.GONE);

            lessonIntroTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonIntroLine.setVisibility(View.VISIBLE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonContentLine.setVisibility(View.GONE);
        } else if (selectedTab == 1) { //课程列表
            detailHeader.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            detailHeader.lessonIntroHeaderLine.setVisibility(View.GONE);
            detailHeader.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            detailHeader.lessonContentHeaderLine.setVisibility(View.VISIBLE);
            detailHeader.downLoadLayout.setVisibility(View.VISIBLE);

            lessonIntroTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonIntroLine.setVisibility(View.GONE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonContentLine.setVisibility(View.VISIBLE);
        }
        refreshLessonList();
    }

    public void onEventMainThread(TabSwitchEvent tabEvent) {
        // Event positions are one-based: 1 selects the intro tab (0), 2 the list tab (1); other
        // values are ignored.
        if (tabEvent.position == 1) {
            switchTab(0);
        } else if (tabEvent.position == 2) {
            switchTab(1);
        }
    }

    public void addLessonToPlan() {
        if (lesson == null) {
            return;
        }
        CourseApi.postLessonDetail(lesson.id, this, new ApiCallback() {
            @Override
            public void onSuccess(String resultJson) {
                showToast("课程添加成功");
                UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
                // The local count of lessons not yet joined is lowered by one without a refetch,
                // and LessonEvent2 notifies other screens of the change.
                userAccountDetail.un_participated_lesson_amount--;
                UserSession.getInstance().setUserAccountDetail(userAccountDetail);
                EventBus.getDefault().post(LessonEvent2.createTypeZero(lesson));
                onLessonAdded();
            }
        });
    }

    /**
     * Marks the lesson as owned locally, caches that, rebinds the bottom bar, and moves the user
     * to the sub-lesson list if they were on the intro.
     */
    public void onLessonAdded() {
        updateAddedState(true);
        lesson.user_has = 1;
        saveDetailCache();
        comprehensiveABottomView.bindLessonDetail(detailResp);

        if (selectedTab == 0) {
            switchTab(1);
        }
    }

    public void removeLesson() {
        if (lesson == null) return;
        CourseApi.postLessonStatus(lesson.id, this, new ApiCallback() {
            @Override
            public void onSuccess(String resultJson) {
                // Re-checked because the callback runs after the request finishes.
                if (lesson == null) {
                    return;
                }
                EventBus.getDefault().post(LessonEvent2.createTypeOne(lesson));
                onLessonRemoved(); // 删除课程
            }
        });
    }

    /**
     * Mirror of onLessonAdded: hides delete, clears ownership, caches and rebinds the bottom bar,
     * but leaves the selected tab as it is.
     */
    private void onLessonRemoved() {
        updateAddedState(false);
        lesson.user_has = 0;
        saveDetailCache();
        comprehensiveABottomView.bindLessonDetail(detailResp);
    }

    @Override
    public void onScrolled(ObservableScrollview observableScrollview, int dx, int dy, int oldDx, int oldDy) {
        int[] locationHeaderToolbar = new int[2];
        detailHeader.headerToolBar.getLocationOnScreen(locationHeaderToolbar);
        int yLocationHeaderToolbar = locationHeaderToolbar[1];

        int[] locationLessonInnderComment = new int[2];
        lessonFooter.lessonInnerCommentLayout.getLocationOnScreen(locationLessonInnderComment);
        int yLocationLessonInnderComment = locationLessonInnderComment[1];

        // While the header's tab bar reports a non-zero y, the sticky bar is hidden when it sits
        // below toolbarBottomY and shown once it scrolls up to it. With toolbarBottomY 222, y 300
        // hides it and y 200 shows it.
        if (yLocationHeaderToolbar != 0) { //处理顶部滑动工具栏
            if (yLocationHeaderToolbar > toolbarBottomY && toolBar.getVisibility() == View.VISIBLE) {
                toolBar.setVisibility(View.GONE);
            } else if (yLocationHeaderToolbar <= toolbarBottomY && toolBar.getVisibility() == View.GONE) {
                toolBar.setVisibility(View.VISIBLE);
            }
        } else if (yLocationLessonInnderComment != 0) { // 处理中间滑动工具栏
            if (yLocationLessonInnderComment <= toolbarBottomY) {
                toolBar.setVisibility(View.GONE);
            } else {
                toolBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so share flows started from ShareDialog get
        // their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the bottom view's countdown, then unregisters from EventBus so no events reach
        // this destroyed activity.
        comprehensiveABottomView.cancelCountdown();
        EventBus.getDefault().unregister(this);
    }
}
