/*
 * Shows the detail screen for one comprehensive lesson. The screen is a RecyclerView whose header
 * holds a tab bar and a download-all control, and whose footer holds the comment list. Its rows
 * are either the lesson itself (intro tab) or its sub-lessons (content tab). Startup reads the
 * lesson id, binds views, renders any cached detail JSON, then fetches fresh detail, caches it and
 * binds it again. lessonDetail and currentLesson are shared by almost every handler, and many
 * handlers read them without a null check, so those handlers expect a detail to be loaded.
 * EventBus events for purchases, payments, tab switches and buy requests update that state and the
 * cache. Comment posting, replying, reporting and deleting go through a bottom dialog whose draft
 * text and reply target live in fields.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

import android.app.AlertDialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareDialogListener;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.AppBaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.resp.LessonDetailResp;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.cache.LessonCacheKeys;
import com.lanvonia.lanvonia.data.AppSettings;
import com.lanvonia.lanvonia.data.UserSession;
import com.lanvonia.lanvonia.dialog.ListDialog;
import com.lanvonia.lanvonia.events.GroupbookingOwnerEvent;
import com.lanvonia.lanvonia.events.LessonEventFactory;
import com.lanvonia.lanvonia.events.LessonPurchasedEvent;
import com.lanvonia.lanvonia.events.LessonRefreshEvent;
import com.lanvonia.lanvonia.events.OrderPaySuccessEvent;
import com.lanvonia.lanvonia.http.ApiClient;
import com.lanvonia.lanvonia.http.BuyApi;
import com.lanvonia.lanvonia.http.CommentSource;
import com.lanvonia.lanvonia.http.LessonPlanApi;
import com.lanvonia.lanvonia.http.callback.GsonHolder;
import com.lanvonia.lanvonia.http.callback.StringCallback;
import com.lanvonia.lanvonia.http.callback.StringCallback2;
import com.lanvonia.lanvonia.utils.AppVersionHelper;
import com.lanvonia.lanvonia.utils.FullscreenHelper;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutStyler;
import com.lanvonia.lanvonia.utils.ServiceCallHelper;
import com.lanvonia.lanvonia.utils.TextFilter;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.LoadingDialogs;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.comment.ClassCommentListAdapter;
import com.lanvonia.lanvonia.wake.discover.widget.CommentMenuPopup;
import com.lanvonia.lanvonia.wake.download.DownloadDbHelper;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.dialog.DownloadListDialog;
import com.lanvonia.lanvonia.wake.download.util.DownloadStateUtils;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayideaAllPinlunActivity;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.liveyoga.player.LivePreviewPlayerActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonActionHelper;
import com.lanvonia.lanvonia.wake.practice.lesson.common.LessonAdBinder;
import com.lanvonia.lanvonia.wake.practice.lesson.common.comment.NewLessonInnerCommentLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.footer.LessonFooter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.c.ComprehensiveTabEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.ComprehensivePlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;
import com.lanvonia.lanvonia.wake.practice.plan.player.PlanPreviewPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As a TextWatcher it caps the comment input at 300 characters and records drafts. As a
 * ScrollViewListener it shows or hides the pinned tab bar (toolBar) as the in-list header scrolls.
 */
public class ComprehensiveALessonDetailActivity extends AppBaseActivity implements TextWatcher, ObservableScrollview.ScrollViewListener {
    private static final String TAG = "ComprehensiveALessonDetailActivity";

    /**
     * Built in initToolbar instead of being bound from the layout. Every listener and every added
     * or distribution state set on lessonToolbar is also set on this instance, so the two always
     * agree.
     */
    LessonToolbar floatToolbar;
    private CompreADetailHeader headerView;
    private LessonFooter footerView;

    /**
     * Read from the "lessonId" extra. -1 means the extra was missing; it is used both for the
     * cache key and for the detail request.
     */
    private long lessonId;
    /**
     * Null until either the cache or the network supplies a detail. Mutations to it (user_has,
     * canPlay, group booking) reach disk through saveLessonCache.
     */
    private LessonDetailResp lessonDetail;
    /**
     * Always assigned as lessonDetail.lesson in the same step, so both names refer to one object
     * and a change through either is seen by both.
     */
    private AppLesson currentLesson;

    private LessonListAdapter lessonAdapter;

    /**
     * Screen y, in pixels, at which the header tab bar counts as having reached the top toolbar.
     * It stays 0 until onWindowFocusChanged first runs.
     */
    private int scrollThreshold;
    /**
     * 0 is the intro tab and 1 is the content tab. updateLessonList uses it to pick the row data,
     * and onLessonAdded uses it to decide whether to jump tabs.
     */
    private int tabIndex = 0;

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.lesson_toolbar)
    LessonToolbar lessonToolbar;
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;
    @BindView(R.id.lesson_ad_view)
    LessonAdView lessonAdView;
    @BindView(R.id.lesson_ad_layout)
    DraggingLayout lessonAdLayout;
    @BindView(R.id.lesson_intro_tv)
    TextView lessonIntroTv;
    @BindView(R.id.lesson_intro_line)
    View lessonIntroLine;
    @BindView(R.id.lesson_content_tv)
    TextView lessonContentTv;
    @BindView(R.id.lesson_content_line)
    View lessonContentLine;
    @BindView(R.id.lesson_content_btn)
    RelativeLayout lessonContentBtn;
    @BindView(R.id.lesson_intro_btn)
    RelativeLayout lessonIntroBtn;
    @BindView(R.id.lecture_bottom_view)
    ComprehensiveABottomView comprehensiveABottomView;
    @BindView(R.id.obser_scrollview)
    ObservableScrollview observableScrollview;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.transparent)
    View transparent;//用来遮罩布局


    /**
     * Order matters here. ButterKnife.bind must come before setStatusBarMargin and initViews,
     * because both touch bound views. The lesson id must be read before loadInitialData, because
     * the cache key and the request both use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_alesson_detail);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; the onEventMainThread methods below depend on
        // this call. Keep the two together.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(lessonToolbar);
        readLessonIdFromIntent();
        initViews();
        loadInitialData();
    }

    /**
     * The extra key "lessonId" must match the one read in readLessonIdFromIntent, or the screen
     * closes itself at once.
     */
    public static void start(final Context context, long lessonId) {
        Intent intent = new Intent(context, ComprehensiveALessonDetailActivity.class);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }

    /**
     * Scrolls back to the top and shows the spinner before reloading. The spinner is cleared in
     * loadLessonDetail's onAfter, whether the request succeeds or fails.
     */
    @Override
    public void resetAndReload() {
        observableScrollview.scrollTo(0, 0);
        refresh.setRefreshing(true);
        loadLessonDetail();
    }

    /**
     * One handler serves both toolbars and both pinned tab buttons, so the branches below are
     * chosen by view id and not by which toolbar was tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.lesson_delete_image:
                if (!checkLogin()) {
                    return;
                }
                // removeLesson runs only from the confirm callback, so cancelling the dialog
                // leaves the lesson and the UI unchanged.
                LessonActionHelper.confirmDelete(this, new Runnable() {
                    @Override
                    public void run() {
                        removeLesson();
                    }
                });
                break;
            case R.id.img_customer_service:
                if (currentLesson == null) return;
                // The consult message is built from the lesson name, so nothing happens until a
                // detail has loaded.
                ServiceCallHelper.contact(this, String.format(ServiceCallHelper.LESSON_CONSULT_FORMAT, currentLesson.lesson_name));
                break;
            case R.id.lesson_intro_btn:
                switchTab(0);
                break;
            case R.id.lesson_content_btn:
                switchTab(1);
                break;
            case R.id.lesson_dist_share:
                if (!checkLogin()) {
                    return;
                }
                // Needs the same marketing link whose presence (together with the config flag)
                // decides in updateDistButtons whether this button is shown.
                if (lessonDetail == null || lessonDetail.lesson == null || lessonDetail.distributionMarketingLink == null) {
                    return;
                }
                CommonLiveShareActivity.start(this, lessonDetail.lesson, lessonDetail.distributionMarketingLink);
                break;
            case R.id.layout_buy_svip:
                if (!checkLogin()) {
                    return;
                }
                VipDetailActivity.start(this);
                break;
            case R.id.lesson_share_image:
                if (lessonDetail == null || lessonDetail.lesson == null) return;
                //分享
                new ShareDialog(this, new ShareDialogListener(this, lessonDetail.lesson.getShareBean(),
                        "/pages/home/teacherCourse/teacherCourse?id=" + lessonId));
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the activity handles the rotation itself, so the window flags are re-applied for
     * the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientationUi();
    }

    /**
     * In landscape, Back is consumed and exitFullscreen is called instead of closing the screen;
     * in every other case the default Back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            exitFullscreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Portrait clears the fullscreen window flag and makes the system UI visible again on the
     * list; landscape hands the window and the list to FullscreenHelper.
     */
    private void applyOrientationUi() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            recycle.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FullscreenHelper.enterFullscreen(getWindow(), recycle);
        }
    }

    /**
     * Recomputes scrollThreshold on every focus change. For example, a visible frame top of 60 px,
     * a content top of 0 and a toolbar height of 150 give a threshold of 210 px.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect rectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();

        // The threshold only makes sense after layout, when the toolbar has a measured height;
        // before that the view would report 0.
        if (lessonToolbar != null) {
            scrollThreshold = statusBarHeight + contentViewTop + lessonToolbar.getHeight();
        }
    }

    /**
     * initHeader and initCommentList must run before bindListeners, because bindListeners attaches
     * headerView.rootView and footerView to the adapter. initToolbar must run first because it
     * creates floatToolbar, which setBuyState touches.
     */
    private void initViews() {
        initToolbar();
        initHeader();
        initCommentList();
        bindListeners();
        initBottomView();
    }

    private void initBottomView() {
        comprehensiveABottomView.setOnActionListener(new ComprehensiveABottomView.BottomActionListener() {
            @Override
            public void onAddClick() {
                // The statistics event is sent before the login check, so it also counts taps by
                // users who are not logged in.
                StatService.onEvent(ComprehensiveALessonDetailActivity.this, "add_mingshi", "添加-名师", 1, AppVersionHelper.statParams());
                if (!checkLogin()) {
                    return;
                }
                addLesson();
            }

            @Override
            public void onBuyClick() {
                if (!checkLogin()) {
                    return;
                }
                if (lessonDetail == null || lessonDetail.lesson == null) return;

                // Posts a buy request with no svip attached. This activity receives it in
                // onEventMainThread(BuyElseEvent) and turns it into a purchase of this lesson with
                // consume type 2.
                EventBus.getDefault().post(new BuyElseEvent(2));

            }

            @Override
            public void onPreviewClick() {
                // Only lessonDetail is checked, but currentLesson is assigned in the same step, so
                // it is set whenever the loaded response carried a lesson.
                if (lessonDetail == null) {
                    return;
                }
                if (NetworkUtils.isConnected(ComprehensiveALessonDetailActivity.this)) {
                    LivePreviewPlayerActivity.start(ComprehensiveALessonDetailActivity.this, currentLesson.lesson_name, currentLesson.lesson_share_vedio_url, false);
                } else {
                    showToast("当前网络不可用，请检查网络设置");
                }
            }
        });
    }

    /**
     * ColorDrawable() with no argument has color 0, so the floating toolbar gets a fully
     * transparent background. setBuyState(false) shows the not-added state until data arrives.
     */
    private void initToolbar() {
        floatToolbar = new LessonToolbar(this);
        // Must run after floatToolbar is created, because setBuyState writes to both toolbars.
        floatToolbar.setBackground(new ColorDrawable());
        setBuyState(false);


        lessonToolbar.setBackClickListener(this);
        lessonToolbar.setShareClickListener(this);
        lessonToolbar.setDeleteClickListener(this);
        lessonToolbar.setDistShareClickListener(this);
        lessonToolbar.setCustomerServiceClickListener(this);


        floatToolbar.setBackClickListener(this);
        floatToolbar.setShareClickListener(this);
        floatToolbar.setDeleteClickListener(this);
        floatToolbar.setDistShareClickListener(this);
        floatToolbar.setCustomerServiceClickListener(this);
        lessonContentBtn.setOnClickListener(this);
        lessonIntroBtn.setOnClickListener(this);
    }

    /**
     * Comment list taken from the footer view; it exists only after initCommentList runs.
     */
    private NewLessonInnerCommentLayout commentLayout;

    //评论
    private EditText replyInput;
    private TextView replyCountView;
    private boolean isReplying;//正在回复评论？
    /**
     * 0 marks a new top-level comment and is sent as the parent id in sendComment; any other value
     * is the id being answered.
     */
    private int replyToId;//回复评论的id，
    private UserCommentVO replyComment;//在回复中再回复时所属的评论
    private UserCommentVO replyParentComment;//被回复的评论
    private int commentPosition;//评论的position
    private boolean isOwnComment;//自己的评论？
    private CommentMenuPopup commentMenu;

    private CommentSource.Kind commentSource;
    private int lastReplyId;//上次回复的评论Id(上次点开弹框回复的评论)
    private String replyNickname;// 回复对象的昵称
    private Dialog replyDialog;

    /**
     * Creates footerView, which bindListeners later adds to the adapter as the list footer, so
     * this must run before bindListeners.
     */
    private void initCommentList() {
        footerView = new LessonFooter(this);
        commentSource = CommentSource.Kind.lesson;
        commentLayout = footerView.lessonInnerCommentLayout;

        // Callbacks for the nested replies shown under each top-level comment row.
        commentLayout.commentAdapter.setCommentActionListener(new ClassCommentListAdapter.CommentActionListener() {
            @Override
            public void onReplyClick(UserCommentVO comment, UserCommentVO reply, int position) {
                if (!checkLogin()) {
                    return;
                }
                // Replying is allowed only when lessonDetail.lesson.isCanPlay() is true; it
                // dereferences the loaded detail without a null check.
                if(!lessonDetail.lesson.isCanPlay()){
                    ToastUtils.show("暂无权限");
                    return;
                }
                // Setting replyComment and clearing replyParentComment sends sendComment's success
                // handler into the branch that updates only the reply count of the outer comment,
                // not its reply list.
                commentPosition = position;
                isReplying = true;
                replyToId = reply.getId();
                replyNickname = reply.getNickname();
                replyComment = comment;
                replyParentComment = null;
                showReplyDialog();
            }

            @Override
            public void onReportClick(UserCommentVO parent) {
                if (!checkLogin()) {
                    return;
                }
                showReportDialog(parent);
            }

            @Override
            public void onDeleteReplyClick(UserCommentVO comment, int replyId, int position) {
                if (!checkLogin()) {
                    return;
                }
                // isComment = true tells deleteComment this is a nested reply, so it edits the
                // outer comment's replies instead of removing a row.
                deleteComment(comment, replyId, true, position);
            }

            @Override
            public void onMoreClick(UserCommentVO parent) {
                // Opens the full reply list for one comment; the long lesson id is narrowed to int
                // for the "dailyId" extra, the same way sendComment narrows it.
                Intent intent = new Intent(ComprehensiveALessonDetailActivity.this, EveryDayideaAllPinlunActivity.class);
                intent.putExtra("classtype", 2);
                intent.putExtra("UserComment", parent);
                intent.putExtra("dailyId", (int) lessonDetail.lesson.id);
                startActivity(intent);
            }

        });
        // Clears both reply targets so a successful send goes to the branch that inserts a new
        // top-level comment. isReplying was last reset to false by the dismiss listener, so the
        // dialog opens in comment mode.
        commentLayout.setSendOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLogin()) {
                    return;
                }
                if(lessonDetail.lesson.isCanPlay()) {
                    replyParentComment = null;
                    replyComment = null;
                    showReplyDialog();
                    // The keyboard is also requested 200 ms later by the dialog's show listener;
                    // this earlier call targets the new replyInput as soon as it exists.
                    KeyboardUtils.showKeyboard(replyInput);
                }else {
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
                if(lessonDetail.lesson.isCanPlay()) {
                    replyParentComment = null;
                    replyComment = null;
                    showReplyDialog();
                    KeyboardUtils.showKeyboard(replyInput);
                }else {
                    ToastUtils.show("暂无权限");
                }
            }
        });
        // Child-view clicks inside comment rows: the menu icon opens the action popup, and the
        // text or row body starts a reply.
        commentLayout.recyclerComment.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserCommentVO commentVO = (UserCommentVO) commentLayout.commentAdapter.getItem(position);
                if(view.getId() == R.id.delete_or_jubao){
                    if (!checkLogin()) {
                        return;
                    }
                    showCommentMenu(commentVO, position);
                }else if (view.getId() == R.id.te_pinglun_detail || view.getId() == R.id.rl_all) { //评论布局的点击事件
                    if (!checkLogin()) {
                        return;
                    }
                    if(!lessonDetail.lesson.isCanPlay()){
                        ToastUtils.show("暂无权限");
                        return;
                    }
                    // Only rows with pUserId 0 open the dialog. Tapping your own comment (isOwn ==
                    // 1) starts a fresh top-level comment instead of a reply to yourself. Tapping
                    // anyone else's comment starts a reply, and replyParentComment is set so its
                    // reply list is replaced on success.
                    if (commentVO.getpUserId() == 0) {
                        if (commentVO.getIsOwn() == 1) {
                            isReplying = false;
                            replyParentComment = null;
                            replyComment = null;
                        } else {
                            isReplying = true;
                            replyToId = commentVO.getId();
                            replyNickname = commentVO.getNickname();
                            commentPosition = position;
                            replyComment = null;
                            replyParentComment = commentVO;
                        }
                        showReplyDialog();
                    }
                }
            }
        });

    }

    /**
     * A new Dialog and input view are built on every call, so replyInput and replyCountView always
     * point at the latest dialog. drafts are kept in two fields: draftComment for top-level
     * comments and replyDraft for replies.
     */
    private void showReplyDialog() {
        replyDialog = new Dialog(this, R.style.dialog_bottom_full);
        replyDialog.setCanceledOnTouchOutside(true);
        replyDialog.setCancelable(true);
        Window window = replyDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View view = View.inflate(this, R.layout.dialog_everydayidea_pinglun, null);
        replyInput = (EditText) view.findViewById(R.id.ed_pinglun);
        // The watcher is added before any setText below, so restoring a draft runs onTextChanged,
        // which updates the counter and both draft fields.
        replyInput.addTextChangedListener(this);
        replyCountView = (TextView) view.findViewById(R.id.te_pinglun_size);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_call);
        TextView btnReply = (TextView) view.findViewById(R.id.te_pinglun);
        checkBox.setVisibility(View.GONE);
        if (isReplying) {
            // A reply draft comes back only when the dialog reopens for the same target. Replying
            // to id 17, closing, then reopening for 17 restores the text; reopening for 23 clears
            // it.
            if (lastReplyId == replyToId && replyDraft != null && !replyDraft.equals("")) {
                replyInput.setText(replyDraft);
                replyInput.setSelection(replyInput.getText().length());
            } else {
                replyDraft = "";
            }
            // Clears the top-level draft while replying. onTextChanged writes both drafts, so
            // reply text would otherwise turn up in the next top-level comment.
            draftComment = "";
            // Records the current target so the next opening can tell whether it is the same
            // reply.
            lastReplyId = replyToId;
            replyInput.setHint("回复" + replyNickname + "...");
        } else {
            //点击按钮评论
            replyToId = 0;
            replyInput.setHint("说点什么吧...");
            if (draftComment != null && !draftComment.equals("")) {
                replyInput.setText(draftComment);
                replyInput.setSelection(replyInput.getText().length());
            }
        }

        btnReply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!canSubmit()) {
                    return;
                }
                // Input is trimmed first, so text made only of spaces counts as empty and gets the
                // prompt toast instead of being sent.
                String inputValue = replyInput.getText().toString().trim();
                if (!inputValue.isEmpty()) {
                    String string0 = TextFilter.filterText(inputValue);
                    String string;
                    // TextFilter's output is sent unless it is empty, in which case the raw
                    // trimmed input is sent instead.
                    if (!string0.isEmpty()) {
                        string = string0;
                    } else {
                        string = inputValue;
                    }
                    KeyboardUtils.hideKeyboard(ComprehensiveALessonDetailActivity.this);
                    // The keyboard is hidden and the dialog closed before the request starts;
                    // sendComment then shows its loading dialog.
                    replyDialog.dismiss();
                    sendComment(string);
                } else {
                    showToast("请输入评论内容");
                }
            }
        });
        replyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                replyInput.setFocusable(true);
                replyInput.setFocusableInTouchMode(true);
                replyInput.requestFocus();
                replyInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(replyInput);
                    }
                }, 200L);
            }
        });
        replyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
                if (isReplying) {
                    draftComment = "";
                } else {
                    replyDraft = "";
                }
                isReplying = false;
                replyToId = 0;
                replyNickname = "";

            }
        });


        // The content view and MATCH_PARENT width are set before show(), so the dialog opens as a
        // full-width sheet at the bottom of the screen.
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        replyDialog.show();

    }

    /**
     * The popup is anchored on rlAll and told whether the comment is the user's own. Its listener
     * receives action strings: REPLY, REPORT, DELETE and CANCLE for the choices, plus show and
     * hide, which toggle the transparent mask.
     */
    private void showCommentMenu(final UserCommentVO commentVO, final int position) {
        isOwnComment = commentVO.getIsOwn() == 1;
        commentPosition = position;
        KeyboardUtils.hideKeyboard(this);
        commentMenu = new CommentMenuPopup(rlAll, this, isOwnComment, true, new CommentMenuPopup.CommentMenuListener() {
            @Override
            public void onAction(String action) {
                if ("REPLY".equals(action)) {
                    if(!lessonDetail.lesson.isCanPlay()){
                        ToastUtils.show("暂无权限");
                        return;
                    }
                    // Reply through the menu sets replyParentComment, so on success the comment's
                    // whole reply list and count are replaced from the server response.
                    isReplying = true;
                    replyNickname = commentVO.getNickname();
                    replyToId = commentVO.getId();
                    replyParentComment = commentVO;
                    replyComment = null;
                    showReplyDialog();
                } else if ("REPORT".equals(action)) {
                    showReportDialog(commentVO);
                } else if ("DELETE".equals(action)) {
                    confirmDeleteComment(commentVO, position);
                } else if ("CANCLE".equals(action)) {
                }
                //隐藏弹窗
                if (commentMenu != null) {
                    commentMenu.dismiss();
                }
                if (action.equals("hide")) {
                    transparent.setVisibility(View.GONE);
                }
                if (action.equals("show")) {
                    transparent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Asks for confirmation first. On confirm it passes a null comment with isComment = false, so
     * deleteComment takes the branch that removes the whole row at position.
     */
    private void confirmDeleteComment(final UserCommentVO commentVO, final int position) {
        new AlertDialog.Builder(this).setMessage("确认删除评论？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment(null, commentVO.getId(), false, position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    /**
     * The three success branches depend on which target field is set: replyParentComment replaces
     * a comment's reply list and count, replyComment updates only the count, and neither set
     * inserts the new comment at the top. The lesson id is narrowed to int for the request.
     */
    private void sendComment(final String str_Comment) {
        LoadingDialogs.show(this);
        EverydayIdeaApi.addComment(1, replyToId, (int) lessonDetail.lesson.id, 2, str_Comment, TAG, new StringCallback2() {
            @Override
            protected void onSuccess(String response) {
                LoadingDialogs.dismiss(ComprehensiveALessonDetailActivity.this);
                AddCommentBean addCommentBean = GsonHolder.gson.fromJson(response, AddCommentBean.class);
                showToast("发送成功");
                // setText("") runs onTextChanged, which empties both draft fields, so no draft
                // outlives a successful send.
                replyInput.setText("");
                if (replyParentComment != null) {
                    List<UserCommentVO> newList = addCommentBean.commentVO.getCommentVOS();
                    replyParentComment.setCommentVOS(newList);
                    replyParentComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
                    // commentPosition is the row index recorded when the dialog was opened; only
                    // that row is redrawn.
                    commentLayout.commentAdapter.notifyItemChanged(commentPosition);
                } else if (replyComment != null) {
                    replyComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
                    commentLayout.commentAdapter.notifyItemChanged(commentPosition);
                } else {
                    //如果是直接评论 直接添加在头部
                    commentLayout.onCommentAdded();
                    commentLayout.commentAdapter.addData(0, addCommentBean.commentVO);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // The loading dialog is closed on error here and on success in onSuccess; onAfter
                // does not close it.
                LoadingDialogs.dismiss(ComprehensiveALessonDetailActivity.this);
            }
        });
    }

    /**
     * The commentPosition parameter hides the field of the same name, so the index passed in is
     * the one used. commentVO is read only when isComment is true; the top-level delete path
     * passes null.
     */
    private void deleteComment(final UserCommentVO commentVO, int CommentId, final boolean isComment, final int commentPosition) {
        com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi.deleteComment(CommentId, TAG, new StringCallback2() {
            @Override
            protected void onSuccess(String response) {
                showToast("删除成功！");
                if (isComment) { //删除评论下的回复
                    // The loaded replies are cleared and the count reduced by one. For example, a
                    // count of 3 becomes 2 and is not flagged, while 2 becomes 1 and sets
                    // isdeleteone.
                    commentVO.getCommentVOS().clear();
                    int num = commentVO.getCommentNum() - 1;
                    if (num == 1) {
                        commentVO.setIsdeleteone(true);
                    }
                    commentVO.setCommentNum(num);

                    commentLayout.commentAdapter.notifyItemChanged(commentPosition);
                } else { //删除评论
                    // Top-level delete updates the layout's counter and then drops the adapter row
                    // at the given index.
                    commentLayout.onCommentRemoved();
                    commentLayout.commentAdapter.remove(commentPosition);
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

    private ListDialog reportDialog;//举报弹窗
    private UserCommentVO reportingComment;//当前要举报的评论

    /**
     * The list dialog is created once and reused. Its listener reads the reportingComment field,
     * not the captured argument, so each later opening reports the comment chosen most recently.
     */
    private void showReportDialog(final UserCommentVO commentVO) {
        reportingComment = commentVO;
        if (reportDialog == null) {
            String[] reportTypes = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new ListDialog(this, reportTypes);
            reportDialog.setOnItemClickListener(new ListDialog.ItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    String reportType = (String) item;
                    // The one option matched by its text sends type 0. Every other option sends
                    // its list index plus one; for example, the third entry (position 2) sends
                    // type 3.
                    if ("其他".equals(reportType)) {
                        reportComment(reportingComment, 0);
                    } else {
                        int type = position + 1;
                        reportComment(reportingComment, type);
                    }
                }

            });
        }
        reportDialog.show(getWindow().getDecorView());
    }

    /**
     * Only success is handled here with a toast; error and after handling is left to
     * StringCallback2's own versions.
     */
    private void reportComment(final UserCommentVO commentVO, int reportType) {
        EverydayIdeaApi.reportComment(commentVO.getId(), reportType, TAG, new StringCallback2() {
            @Override
            protected void onSuccess(String response) {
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
     * Cached detail is drawn first so the screen fills at once. The network request then replaces
     * it, and the spinner stays on until that request's onAfter.
     */
    private void loadInitialData() {
        refresh.setRefreshing(true);
        loadCachedLesson();//加载用户名师课缓存数据
        loadLessonDetail();
    }

    private void bindListeners() {
        observableScrollview.setScrollViewListener(this);
        RefreshLayoutStyler.apply(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-enables comment paging. The reloaded detail calls
                // bindLessonData(false), which loads the first comment page again.
                commentLayout.hasMore = true;
                loadLessonDetail();
            }
        });

        observableScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View child = v.getChildAt(0);
                // Fires when the scroll view reaches its exact bottom. For example, a child 3000
                // px tall in a 1800 px viewport triggers at scrollY 1200 and asks the comment
                // layout for its next page.
                if (scrollY == child.getMeasuredHeight() - v.getMeasuredHeight()) {
                    //评论分页加载
                    if (!commentLayout.hasMore) {
                        return;
                    }
                    if (commentLayout != null && commentLayout.recyFooter != null) {
                        commentLayout.recyFooter.setVisibility(View.VISIBLE);
                        commentLayout.getMoreRequest();
                    }
                }
            }
        });
        lessonAdapter = new LessonListAdapter();
        lessonAdapter.setOnPreviewClickListener(new LessonListAdapter.OnPreviewClickListener() {
            @Override
            public void onPreviewClick() {
                if (!checkLogin()) {
                    return;
                }
                if (lessonDetail == null) return;
                if (NetworkUtils.isConnected(ComprehensiveALessonDetailActivity.this)) {
                    LivePreviewPlayerActivity.start(ComprehensiveALessonDetailActivity.this, currentLesson.lesson_name, currentLesson.lesson_share_vedio_url, false);
                } else {
                    showToast("当前网络不可用，请检查网络设置");
                }
            }
        });
        // Row play taps: an owned lesson plays the tapped item, and otherwise the preview player
        // opens with a copy of the current rows and the tapped position.
        recycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!checkLogin()) {
                    return;
                }
                final AppLesson appLesson = (AppLesson) lessonAdapter.getItem(position);
                if (view.getId() == R.id.rl_play) {
                    // Whether the lesson is owned picks play or preview here, and playLesson then
                    // separately checks isCanPlay before starting the player.
                    if (lessonDetail.lesson.isUserHas()) {
                        playLesson(appLesson);
                    } else { //试看
                        if (NetworkUtils.isConnected(ComprehensiveALessonDetailActivity.this)) {
                            PlanPreviewPlayerActivity.launch(ComprehensiveALessonDetailActivity.this, new ArrayList<AppLesson>(lessonAdapter.getData()), position);
                        } else {
                            showToast("当前网络不可用，请检查网络设置");
                        }
                    }
                }
            }
        });
        // Header and footer views belong to the adapter, so they scroll with the rows and stay in
        // place when setNewData swaps the row data.
        lessonAdapter.addHeaderView(headerView.rootView);
        lessonAdapter.addFooterView(footerView);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(lessonAdapter);
    }

    /**
     * Checks run in order: a null item returns silently, then no network shows a toast, then a
     * lesson that cannot be played shows the VIP dialog. The ads list, when present, is copied
     * into a new ArrayList for the player.
     */
    private void playLesson(AppLesson lessonPlan) {
        if (lessonPlan == null) {
            return;
        }
        StatService.onEvent(this, "play_mingshi", "播放视频-名师", 1, AppVersionHelper.statParams());
        if (!NetworkUtils.isConnected(this)) {
            showToast("当前网络不可用，请检查网络设置");
            return;
        }
        if (lessonDetail.lesson.isCanPlay()) {
            ComprehensivePlayerActivity.start(this, lessonPlan, lessonDetail.distributionMarketingLink, lessonDetail.ads == null ? null : new ArrayList<>(lessonDetail.ads));
        } else {
            showVipRequiredDialog();
        }
    }
    /**
     * Offers two buttons: one opens VipDetailActivity, the other only dismisses.
     */
    public void showVipRequiredDialog(){
        new AlertDialog.Builder(this)
                .setMessage("您目前不是VIP会员，请续费会员或购买该课程。")
                .setPositiveButton("去续费", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        VipDetailActivity.start(ComprehensiveALessonDetailActivity.this);
                    }
                })
                .setNegativeButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Binds the whole screen from lessonDetail and currentLesson and does nothing if either is
     * null. useCache = true skips the comment request, so a cached render never loads comments;
     * the network path that follows does.
     */
    private void bindLessonData(boolean useCache) {
        if (currentLesson == null || lessonDetail == null) return;

        updateDistButtons(lessonDetail.lesson, lessonDetail.distributionMarketingLink);

        headerView.bindLesson(currentLesson);

        //展示试看样式
        lessonAdapter.setFree(currentLesson.isFree());
        updateLessonList();

        footerView.bindData(lessonDetail, false);
        if (!useCache) {
            footerView.loadComments(lessonId, CommentSource.Kind.lesson);
        }

        // The toolbar's added state follows isUserHas on every bind, so it also picks up the
        // changes that onLessonAdded and onLessonRemoved write to user_has.
        if (currentLesson.isUserHas()) {
            setBuyState(true);
        } else {
            setBuyState(false);
        }

        comprehensiveABottomView.bindData(lessonDetail);

        //展示广告栏
        bindAdViews();
    }

    /**
     * Tab 0 shows a single row holding the lesson itself, and tab 1 shows its blessons list; any
     * other index leaves the rows unchanged. It reads lessonDetail without a null check, so
     * callers need a loaded detail.
     */
    private void updateLessonList() {
        if (tabIndex == 0) {
            List<AppLesson> lessons = new ArrayList<>();
            lessons.add(lessonDetail.lesson);
            lessonAdapter.setTabType(0);
            lessonAdapter.setNewData(lessons);
            recycle.scrollToPosition(0);
        } else if (tabIndex == 1) {
            List<AppLesson> lessons = lessonDetail.lesson.blessons;
            lessonAdapter.setTabType(1);
            lessonAdapter.setNewData(lessons);
            recycle.scrollToPosition(0);
        }
    }


    /**
     * Download-all builds one DownloadFileInfo for each sub-lesson. Each entry is marked complete
     * or not, and existing task data is filled in from the download database. The list dialog is
     * then shown in one go.
     */
    private void initHeader() {
        headerView = new CompreADetailHeader(this);
        headerView.setOnDownloadAllClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    return;
                }
                StatService.onEvent(ComprehensiveALessonDetailActivity.this, "download_mingshi_all", "缓存-名师-总", 1, AppVersionHelper.statParams());
                final ComprehensiveALessonDetailActivity activity = ComprehensiveALessonDetailActivity.this;

                if (currentLesson == null) {
                    return;
                }
                // Lessons that cannot be played show the buy tip instead of the download list.
                if (!currentLesson.isCanPlay()) {
                    LessonActionHelper.showBuyTip(activity);
                    return;
                }
                List<DownloadFileInfo> infos = new ArrayList<>();
                for (AppLesson l : currentLesson.blessons) {
                    DownloadFileInfo fileInfo = l.getDownloadFileInfo();
                    fileInfo.setAname(currentLesson.lesson_name);
                    //计算是否下载完成
                    boolean isComplete = DownloadStateUtils.isComplete(l);
                    fileInfo.setComplete(isComplete);
                    // When a stored task matches, its file name and size are copied over so the
                    // dialog describes the existing download and not a new one.
                    DownloadFileInfo downloadFileInfo = DownloadDbHelper.findTask(fileInfo);
                    if (downloadFileInfo != null) {
                        fileInfo.setInDownloadTask(true);
                        fileInfo.setFileName(downloadFileInfo.getFileName());
                        fileInfo.setSize(downloadFileInfo.getSize());
                    }
                    // Every entry is marked playable, which holds because lessons that cannot be
                    // played returned earlier.
                    fileInfo.setCanPlay(true);
                    infos.add(fileInfo);
                }
                DownloadListDialog.with(activity).show(infos, true);
            }
        });
    }

    /**
     * Only type 2 requests are handled. With no svip attached it buys this lesson with consume
     * type 2; with an svip it buys that svip's id with consume type 1.
     */
    public void onEventMainThread(BuyElseEvent event) {
        if (event.type == 2) {

            long lesson_id;
            int comsume_type;
            if (event.svip == null) {
                lesson_id = lessonDetail.lesson.id;
                comsume_type = 2;
            } else {
                lesson_id = event.svip.id;
                comsume_type = 1;
            }

            BuyApi.buy(comsume_type, lesson_id, this, this, this);
        }

    }

    //控制分销和分享菜单的显示。
    private void updateDistButtons(AppLesson lesson, DistMarketing distMarketing) {
        // The distribution button shows only when the app config does not hide it and the detail
        // has a marketing link; both toolbars get the same value.
        boolean showDist = !AppSettings.getInstance().getConfig().isDistHide() && distMarketing != null;
        lessonToolbar.setHasDist(showDist);
        floatToolbar.setHasDist(showDist);
    }

    /**
     * The purchase flag is shown through each toolbar's added state, kept the same on both.
     */
    private void setBuyState(boolean isBought) {
        floatToolbar.setAdded(isBought);
        lessonToolbar.setAdded(isBought);
    }

    private void bindAdViews() {
        LessonAdBinder.bind(lessonAdLayout, lessonAdView, lessonDetail);
    }


    /**
     * finish() does not return from onCreate, so the remaining setup still runs once with lessonId
     * -1 before the activity closes.
     */
    private void readLessonIdFromIntent() {
        lessonId = getIntent().getLongExtra("lessonId", -1);
        if (lessonId == -1) {
            finish();
        }
    }


    /**
     * On success it sends a statistics event with the user's WID and the lesson id, then parses
     * the detail. An owned lesson switches to the content tab, and the detail is cached before the
     * screen is bound.
     */
    public void loadLessonDetail() {
        ApiClient.getLessonDetail(TAG, lessonId, new StringCallback2() {
            @Override
            protected void onSuccess(String response) {

                Map<String, String> valueMap = new HashMap<>();
                //统计公共参数-->当前用户WID
                valueMap.put("用户WID", UserSession.getInstance().getUser().wid);
                //额外参数-->课程ID
                valueMap.put("课程ID", String.valueOf(lessonId));
                StatService.onEvent(ComprehensiveALessonDetailActivity.this, "expltp67", "V7.1.0_课程详情页", 1, valueMap);

                lessonDetail = GsonHolder.gson.fromJson(response, LessonDetailResp.class);
                currentLesson = lessonDetail.lesson;
                //已添加的课程切换到课程tab
                if (currentLesson.isUserHas()) {
                    // switchTab runs after lessonDetail is assigned, because it calls
                    // updateLessonList, which reads lessonDetail.lesson.
                    switchTab(1);
                }
                saveLessonCache();
                bindLessonData(false);
            }

            @Override
            public void onAfter() {
                // onAfter runs after both success and failure, so the pull-to-refresh spinner
                // never stays on.
                refresh.setRefreshing(false);
            }
        });
    }


    /**
     * Serializes the whole in-memory detail, including local changes to user_has, canPlay, canBuy
     * and group booking, so the next cached render matches them.
     */
    private void saveLessonCache() {
        if (lessonDetail == null) {
            return;
        }
        String key = LessonCacheKeys.lessonDetailKey(lessonId);
        saveCache(key, GsonHolder.gson.toJson(lessonDetail));

    }

    /**
     * Binds again from the in-memory detail, loading the comments again, without fetching the
     * detail; if nothing has loaded yet, bindLessonData returns at once.
     */
    public void onEventMainThread(LessonRefreshEvent ev) {
        bindLessonData(false);
    }

    public void onEventMainThread(OrderPaySuccessEvent event) {
        OrderStatusResp paySuccessResp = event.orderStatusResp;
        // Group-booking payments for this lesson write the new booking into the cached detail
        // first. Every payment then reloads the detail from the server.
        if (paySuccessResp.order.isSourceTypeIsGroupBooking() && paySuccessResp.lesson.id == lessonId) {
            //拼团支付成功后把开团数据写入缓存
            applyGroupBooking(paySuccessResp.groupBooking);
        }
        loadLessonDetail();
    }

    public void onEventMainThread(GroupbookingOwnerEvent event) {
        if (event.lessonId == lessonId) {
            applyGroupBooking(event.groupBooking);
        }
    }

    /**
     * Copies only the canPlay and canBuy flags from the event's lesson and saves the cache; the
     * screen is not bound again here.
     */
    public void onEventMainThread(LessonPurchasedEvent event) {
        com.orhanobut.logger.Logger.d((Object) "收到购买课程事件");

        //更新当前课程的购买状态
        if (lessonDetail != null && lessonDetail.lesson != null) {
            if (event.lesson.id == lessonDetail.lesson.id) {
                lessonDetail.lesson.setCanPlay(event.lesson.getCanPlay());
                lessonDetail.lesson.setCanBuy(event.lesson.getCanBuy());
                saveLessonCache();
            }
        }

    }

    /**
     * A missing or empty cache entry, or JSON that Gson cannot parse, is ignored and the screen
     * waits for the network. A valid entry is bound with useCache = true.
     */
    private void loadCachedLesson() {
        String key = LessonCacheKeys.lessonDetailKey(lessonId);
        String json = readCache(key);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LessonDetailResp detail = null;
        try {
            detail = GsonHolder.gson.fromJson(json, LessonDetailResp.class);
        } catch (Exception e) {

        }
        if (detail == null) return;
        lessonDetail = detail;
        currentLesson = detail.lesson;

        bindLessonData(true);
    }

    /**
     * Changes lessonDetail.groupBooking in place, so a detail with a group booking must be loaded.
     * Both participation flags are set to 1, and the end time and sub-booking id are copied from
     * the new booking before caching.
     */
    private void applyGroupBooking(GroupBookingLessonBean groupBooking_new) {
        GroupBookingLessonBean groupBooking = lessonDetail.groupBooking;
        groupBooking.hasParticipatedHead = 1;
        groupBooking.activity_sub_group_booking_participation_status = 1;
        groupBooking.activity_sub_group_booking_end_at = groupBooking_new.activity_sub_group_booking_end_at;
        groupBooking.activity_sub_group_booking_id = groupBooking_new.activity_sub_group_booking_id;
        saveLessonCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes activity results to UMShareAPI so its share flows get their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bottom view is released and the EventBus subscription dropped when the activity is
        // destroyed, so no event handler runs on a destroyed screen.
        comprehensiveABottomView.release();
        EventBus.getDefault().unregister(this);
    }

    public void exitFullscreen() {
    }

    /**
     * Styles the in-list header tabs and the pinned tabs the same way so they always agree. The
     * download-all control shows only on the content tab, and the rows are then rebuilt for the
     * chosen tab.
     */
    public void switchTab(final int index) {
        tabIndex = index;
        if (index == 0) {
            headerView.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            headerView.lessonIntroHeaderLine.setVisibility(View.VISIBLE);
            headerView.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            headerView.lessonContentHeaderLine.setVisibility(View.GONE);
            headerView.downLoadLayout.setVisibility(View.GONE);

            lessonIntroTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonIntroLine.setVisibility(View.VISIBLE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonContentLine.setVisibility(View.GONE);
        } else if (index == 1) {
            headerView.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            headerView.lessonIntroHeaderLine.setVisibility(View.GONE);
            headerView.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            headerView.lessonContentHeaderLine.setVisibility(View.VISIBLE);
            headerView.downLoadLayout.setVisibility(View.VISIBLE);

            lessonIntroTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonIntroLine.setVisibility(View.GONE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonContentLine.setVisibility(View.VISIBLE);
        }
        updateLessonList();

    }

    @Override

    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private String draftComment = "";// 评论文本框的草稿
    private String replyDraft = ""; // 回复文本框的草稿

    /**
     * Both draft fields are updated whatever the dialog mode is; showReplyDialog and the dismiss
     * listener clear the one that does not apply.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = 300;
        // Length up to 300 updates the counter, for example 45/300.
        if (s.length() <= length) {
            replyCountView.setText(s.length() + "/" + length);
            draftComment = s.toString();
            replyDraft = s.toString();
        } else {
            // Over 300, for example after pasting 320 characters, the text is cut to 300 and
            // written back. That setText runs this method again with length 300, which takes the
            // first branch.
            showToast("最多输入" + length + "字");
            replyCountView.setText(length + "/" + length);
            CharSequence subSequence = s.subSequence(0, length);
            draftComment = subSequence.toString();
            replyDraft = subSequence.toString();
            replyInput.setText(subSequence);
            replyInput.setSelection(subSequence.length());
        }
    }

    public void onEventMainThread(ComprehensiveTabEvent event) {
        // The event's tab numbers start at 1: tab 1 selects index 0 (intro) and tab 2 selects
        // index 1 (content); other values do nothing.
        if (event.tab == 1) {
            //课程介绍
            switchTab(0);
        } else if (event.tab == 2) {
            //课程内容
            switchTab(1);
        }

    }

    /***********************************************************************************************
     ********************************************增删课程********************************************
     ***********************************************************************************************/
    public void addLesson() {
        // Does nothing until a lesson has loaded. On success it lowers the stored un-participated
        // lesson count by one, saves the account, posts the added event, then updates this screen.
        if (currentLesson == null) return;
        LessonPlanApi.addLesson(currentLesson.id, this, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                showToast("课程添加成功");
                //更新未学清单数量
                UserAccountDetail userAccount = UserSession.getInstance().getAccountDetail();
                userAccount.un_participated_lesson_amount--;
                UserSession.getInstance().saveAccountDetail(userAccount);
                //添加成功之后触发对应的事件。
                EventBus.getDefault().post(LessonEventFactory.createAdded(currentLesson));
                //更改Activity中的添加删除按钮UI
                onLessonAdded();
            }
        });
    }

    /**
     * Marks the lesson owned, caches it, binds the bottom bar again, and moves from the intro tab
     * to the content tab; on the content tab it stays put.
     */
    public void onLessonAdded() {
        setBuyState(true);
        currentLesson.user_has = 1;
        saveLessonCache();
        comprehensiveABottomView.bindData(lessonDetail);
        if (tabIndex == 0) {
            switchTab(1);
        }
    }

    public void removeLesson() {
        if (currentLesson == null) return;
        LessonPlanApi.removeLesson(currentLesson.id, this, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // currentLesson is checked again inside the callback before the removed event is
                // built from it.
                if (currentLesson == null) return;
                //删除成功之后触发删除成功的事件。
                EventBus.getDefault().post(LessonEventFactory.createRemoved(currentLesson));
                //更改Activity中的添加删除按钮UI
                onLessonRemoved();
            }
        });
    }

    /**
     * Marks the lesson not owned and caches it, but keeps the current tab, unlike onLessonAdded.
     */
    private void onLessonRemoved() {
        setBuyState(false);
        currentLesson.user_has = 0;
        saveLessonCache();
        comprehensiveABottomView.bindData(lessonDetail);
    }

    /**
     * Reused buffers for getLocationOnScreen so that no array is allocated on each scroll
     * callback; index 1 holds the on-screen y.
     */
    int[] headerToolbar = new int[2];
    int[] commentLayouts = new int[2];

    /**
     * Shows or hides the pinned tab bar (toolBar) by comparing on-screen positions with
     * scrollThreshold.
     */
    @Override
    public void onScrollChanged(ObservableScrollview scrollView, int x, int y, int oldx, int oldy) {
        headerView.headerToolBar.getLocationOnScreen(headerToolbar);
        //头布局距屏幕顶部的高度
        int nt = headerToolbar[1];
        footerView.lessonInnerCommentLayout.getLocationOnScreen(commentLayouts);
        //评论布局距离屏幕顶部的高度
        int ct = commentLayouts[1];
        //是否到顶部
        if (nt != 0) {
            // While the header reports a non-zero y, a threshold of 210 hides the pinned bar at y
            // 400 and shows it at y 200. Each branch changes visibility only when the bar is in
            // the opposite state.
            if (nt > scrollThreshold && toolBar.getVisibility() == View.VISIBLE) {
                toolBar.setVisibility(View.GONE);
            } else if (nt <= scrollThreshold && toolBar.getVisibility() == View.GONE) {
                toolBar.setVisibility(View.VISIBLE);
            }
        } else if (ct != 0) {
            // When the header reports y 0, the comment layout's position is used instead: at y 150
            // (not above 210) the bar is hidden, and at y 500 it is shown.
            if (ct <= scrollThreshold) {
                toolBar.setVisibility(View.GONE);
            } else {
                toolBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
