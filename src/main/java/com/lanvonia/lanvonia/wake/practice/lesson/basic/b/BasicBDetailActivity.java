/*
 * Shows the detail page of one basic lesson. It first draws a cached copy of the lesson detail,
 * then fetches a fresh copy from the server. It then redraws the header, a list holding either one
 * intro item or the lesson's actions, the footer comments and ads, and the bottom
 * add/buy/play/download bar. The shared fields lesson and lessonDetail are set by loadCachedDetail
 * or fetchLessonDetail and read by nearly every handler, so most actions assume a detail has
 * loaded. Before showCommentDialog runs, the comment handlers set replyingToComment,
 * replyToCommentId, parentComment and replyComment, and sendComment reads them to choose how the
 * list is updated. EventBus delivers purchase, payment, download and tab events between the
 * register in onCreate and the unregister in onDestroy.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.b;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.bean.request.SendCommentDto;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.LessonEvent;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DeviceUtils;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.comment.ClassCommentListAdapter;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.dialog.DownloadListDialog;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayideaAllPinlunActivity;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.h5.SignActiveActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.player.LessonNewPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.player.action.ActionPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.player.online.BasicOnlinePlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.common.LessonAdBinder;
import com.lanvonia.lanvonia.wake.practice.lesson.common.bottom.LessonBottomLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.comment.NewLessonInnerCommentLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.common.footer.LessonFooter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveABottomView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.c.PositionHolder;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础课单课详情B
 */
public class BasicBDetailActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        ObservableScrollview.ScrollViewListener {

    /**
     * Outer scroll view. Its scroll callbacks drive two things: whether the pinned tab bar is
     * visible, and loading the next page of comments.
     */
    @BindView(R.id.obser_scrollview)
    ObservableScrollview observableScrollview;
    @BindView(R.id.lesson_toolbar)
    LessonToolbar lessonToolbar;
    /**
     * Created in code rather than bound. It gets the same click listeners as lessonToolbar, and
     * updatePurchaseState keeps its delete icon in step with that toolbar.
     */
    LessonToolbar stickyToolbar;
    /**
     * Pinned copy of the intro/actions tabs. switchTab colours these views and the header's tab
     * views identically.
     */
    @BindView(R.id.lesson_intro_btn)
    RelativeLayout lessonIntroBtn;
    @BindView(R.id.lesson_intro_tv)
    TextView lessonIntroTv;
    @BindView(R.id.lesson_intro_line)
    View lessonIntroLine;
    @BindView(R.id.lesson_content_btn)
    RelativeLayout lessonContentBtn;
    @BindView(R.id.lesson_content_tv)
    TextView lessonContentTv;
    @BindView(R.id.lesson_content_line)
    View lessonContentLine;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.bottom_action_layout)
    LessonBottomLayout lessonBottomLayout;
    @BindView(R.id.floating_layout)
    LessonFloatingView lessonFloatingView;

//广告view
    @BindView(R.id.lesson_ad_layout)
    DraggingLayout lessonAdLayout;
    @BindView(R.id.lesson_ad_view)
    LessonAdView lessonAdView;

    /**
     * Shown instead of lessonBottomLayout only when the user does not own the lesson and its sale
     * price is not zero; refreshUi makes that choice.
     */
    @BindView(R.id.lecture_bottom_view)
    ComprehensiveABottomView lectueBottomView;



    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.transparent)
    View transparent;

    /**
     * Pinned tab bar. onScrolled shows and hides it by comparing screen positions against
     * toolbarBottom.
     */
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;

    private BasicBDetailHeader header;
    private LessonFooter footer;
    private BasicBDetailAdapter adapter;

    /**
     * Read from the "bid" extra. It is parsed with Long.parseLong for the detail request and also
     * used as the cache key suffix and in the share path.
     */
    private String lessonId;
    private AppLesson lesson;
    private LessonDetailResp lessonDetail;
    /**
     * 0 is the intro tab and 1 is the action list. onActionClick ignores taps while this is 0.
     */
    private int currentTab = 0;

    /**
     * Screen y of the bottom edge of lessonToolbar, computed in onWindowFocusChanged. It stays 0
     * until the window first gains focus.
     */
    private int toolbarBottom;

    /**
     * Puts the id under "bid", the key initUploadManager reads back.
     */
    public static void start(Context context, String lessonId) {
        Intent intent = new Intent();
        intent.putExtra("bid", lessonId);
        intent.setClass(context, BasicBDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_b_detail);
        // Must run before initUploadManager, because the init steps call methods on the bound
        // views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(lessonToolbar);
        // Registered before any request starts, so the purchase and download events handled by the
        // onEventMainThread methods can arrive at any point afterwards.
        EventBus.getDefault().register(this);
        // Reads the lesson id and builds the toolbars, header, footer, adapter and bottom views.
        // It has to precede loadData, because refreshUi writes into all of them.
        initUploadManager();
        loadData();
    }

    /**
     * Ownership and comment permission depend on the user, so after a login the page scrolls to
     * the top and refetches the detail.
     */
    @Override
    public void onLoginSuccess() {
        observableScrollview.scrollTo(0,0);
        refresh.setRefreshing(true);
        fetchLessonDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.lesson_intro_btn:
                switchTab(0);
                break;
            case R.id.lesson_content_btn:
                switchTab(1);
                break;
            case R.id.lesson_share_image:
                shareLesson();
                break;
            case R.id.lesson_delete_image:
                // Removing the lesson needs a logged-in user and a confirmation; the confirm
                // callback ends in removeLesson.
                if(!checkLogin()){
                    return;
                }
                LessonDialogs.confirmExitLesson(this,()->{confirmDelete();});
                break;
            case R.id.img_customer_service:
                // The customer-service link is built by formatting the lesson name into
                // MeiqiaUtils.BASIC_COURSE, so nothing opens before a detail with a name has
                // loaded.
                if(lesson == null || lesson.lesson_name == null) {
                    return;
                }
                if(!checkLogin()) {
                    return;
                }
                MeiqiaUtils.openEncodedH5(this, String.format(MeiqiaUtils.BASIC_COURSE, lesson.lesson_name));
                break;
            default:
                break;
        }
    }
    private void confirmDelete(){
        removeLesson();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Caps comment text at 300 characters. Pasting 320 characters shows the limit toast, sets the
     * counter to "300/300" and replaces the text with its first 300 characters. That setText fires
     * this method again with length 300, which takes the first branch. Both drafts receive the
     * text because this watcher cannot tell which dialog mode is active; showCommentDialog and the
     * dismiss listener clear the draft that does not apply.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() <= 300) {
            commentCounter.setText(s.length() + "/300");
            draftComment = s.toString();
            draftReply = s.toString();
        } else {
            showToast("最多输入300字");
            commentCounter.setText("300/300");
            CharSequence limit = s.subSequence(0, 300);
            draftComment = limit.toString();
            draftReply = limit.toString();
            commentInput.setText(limit);
            commentInput.setSelection(limit.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * Nickname shown in the reply hint, for example "回复" plus the nickname.
     */
    private String replyNickname;
    private boolean replyingToComment;
    /**
     * Adapter row that notifyItemChanged refreshes after a reply is sent.
     */
    private int commentPosition;
    /**
     * Sent as the target comment id of the request. 0 means a new top-level comment on the lesson.
     */
    private int replyToCommentId;
    /**
     * parentComment is set when replying to a top-level comment, and its whole child list is
     * replaced after sending. replyComment is set when replying inside a thread, and only its
     * count is updated. When both are null, the comment is new.
     */
    private UserCommentVO parentComment, replyComment;
    private Dialog commentDialog;
    private EditText commentInput;
    private TextView commentCounter;
    /**
     * Id of the comment that draftReply was typed for, so a reply draft is restored only when the
     * same comment is answered again.
     */
    private int lastReplyId;
    private boolean isOwnComment;
    /**
     * Unsent texts kept between openings of the comment dialog, one for a new comment and one for
     * a reply.
     */
    private String draftComment = "";
    private String draftReply = "";


    /**
     * Order matters here: the header and footer must exist before initListeners, because it adds
     * header.rootView and the footer to the adapter.
     */
    private void initUploadManager() {
        lessonId = getIntent().getStringExtra("bid");
        initToolbar();
        initHeader();
        initFooter();
        initListeners();
        initBottomLayout();
        initFloatingView();
    }

    private void initListeners() {
        observableScrollview.setScrollViewListener(this);
        RefreshLayoutHelper.setup(this, refresh);
        // Pull-to-refresh resets hasMore so comment paging starts over, then refetches the detail.
        // Nothing happens while innerCommentLayout is null.
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(innerCommentLayout!=null) {
                    innerCommentLayout.hasMore = true;
                    fetchLessonDetail();
                }
            }
        });

        // Treats the view as scrolled to the bottom when scrollY equals the child height minus the
        // viewport height. For example, content 3000 px tall in an 1800 px viewport reaches the
        // bottom at scrollY 1200.
        observableScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底
                if (scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                    // Loads the next comment page only while the comment layout reports more
                    // pages, showing its loading footer first.
                    if (innerCommentLayout.hasMore) {
                        if (innerCommentLayout != null && innerCommentLayout.recyFooter!=null) {
                            innerCommentLayout.recyFooter.setVisibility(View.VISIBLE);
                            innerCommentLayout.getMoreRequest();
                        }
                    }
                }
            }
        });

        // Rows come from this adapter, framed by the lesson header view and the footer that holds
        // comments. Row taps go to onActionClick.
        adapter = new BasicBDetailAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onActionClick(position);
            }
        });
        adapter.addHeaderView(header.rootView);
        adapter.setFooterView(footer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The cached copy gives an immediate render. The network copy then replaces it, and the
     * spinner is stopped in the request's onAfter.
     */
    private void loadData() {
        refresh.setRefreshing(true);
        loadCachedDetail();
        fetchLessonDetail();
    }

    private void initToolbar() {
        stickyToolbar = new LessonToolbar(this);
        // Gives the sticky toolbar a plain ColorDrawable background; both toolbars route their
        // clicks to onClick.
        stickyToolbar.setBackground(new ColorDrawable());
        lessonToolbar.setBackClickListener(this);
        lessonToolbar.setShareClickListener(this);
        lessonToolbar.setDeleteClickListener(this);
        lessonToolbar.setCustomerServiceClickListener(this);

        stickyToolbar.setBackClickListener(this);
        stickyToolbar.setShareClickListener(this);
        stickyToolbar.setDeleteClickListener(this);
        stickyToolbar.setCustomerServiceClickListener(this);

        lessonContentBtn.setOnClickListener(this);
        lessonIntroBtn.setOnClickListener(this);
    }

    private void initHeader() {
        header = new BasicBDetailHeader(this);
    }

    private NewLessonInnerCommentLayout innerCommentLayout;
    private CommentPopup commentPopup;
    private BottomMenuDialog reportDialog;

    /**
     * The comment layout lives inside the footer, so its reference has to be taken from there
     * before the comment listeners are attached.
     */
    private void initFooter() {
        footer = new LessonFooter(this);
        innerCommentLayout = footer.lessonInnerCommentLayout;
        initCommentListeners();
    }

    /**
     * Wires every comment action. Write actions check login first, and replies also check
     * lessonDetail.lesson.isCanPlay, so these handlers expect a loaded detail.
     */
    private void initCommentListeners() {
        //		评论列表的按钮事件
        innerCommentLayout.classCommentAdapter.setListener(new ClassCommentListAdapter.CommentActionListener() {
            @Override
            public void onReply(UserCommentVO parentComment, UserCommentVO reply, int position) {
                if (!checkLogin()) return;
                if (!lessonDetail.lesson.isCanPlay()) {
                    showToast("暂无权限");
                    return;
                }
                commentPosition = position;
                replyingToComment = true;
                replyToCommentId = reply.getId();
                replyNickname = reply.getNickname();
                BasicBDetailActivity.this.replyComment = parentComment;
                BasicBDetailActivity.this.parentComment = null;
                showCommentDialog();
            }

            @Override
            public void onReport(UserCommentVO userCommentVO) {
                if (!checkLogin()) return;
                showReportDialog(userCommentVO);
            }

            @Override
            public void onDelete(UserCommentVO parentComment, int id, int position) {
                if (!checkLogin()) return;
                deleteComment(parentComment, id, position);
            }

            // Opens the full thread screen with classtype 2, the comment, and the lesson id
            // narrowed to int.
            @Override
            public void onSeeAllDetail(UserCommentVO comment) {
                Intent intent = new Intent(BasicBDetailActivity.this, EveryDayideaAllPinlunActivity.class);
                intent.putExtra("classtype", 2);
                intent.putExtra("UserComment", comment);//评论的内容
                intent.putExtra("dailyId", (int) lessonDetail.lesson.id);
                startActivity(intent);
            }
        });
        // A new top-level comment. Both targets are cleared, and replyingToComment is already
        // false from the last dismiss, so sendComment takes the insert branch.
        innerCommentLayout.setSendOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) return;
                if (lessonDetail.lesson.isCanPlay()) {
                    parentComment = null;
                    replyComment = null;
                    showCommentDialog();
                    KeyboardUtils.showKeyboard(commentInput);
                } else {
                    showToast("暂无权限");
                }
            }
        });
        // The empty-comments placeholder behaves exactly like the send button.
        innerCommentLayout.setNoCommentsLayoutOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) return;
                if (lessonDetail.lesson.isCanPlay()) {
                    parentComment = null;
                    replyComment = null;
                    showCommentDialog();
                    KeyboardUtils.showKeyboard(commentInput);
                } else {
                    showToast("暂无权限");
                }
            }
        });

        // Handles taps on child views of comment rows: the report/delete button, the expand text,
        // and the row body or comment text.
        innerCommentLayout.recyclerComment.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserCommentVO comment = innerCommentLayout.classCommentAdapter.getItem(position);
                // 举报/删除
                if (view.getId() == R.id.delete_or_jubao) {
                    if (!checkLogin()) {
                        return;
                    }
                    showCommentMenu(comment, position);
                }
                // 展开更多
                else if (view.getId() == R.id.te_see_alldetail) {
                }
                // 回复他人/自己
                else if (view.getId() == R.id.rl_all || view.getId() == R.id.te_pinglun_detail) {
                    if (!checkLogin()) {
                        return;
                    }
                    // 暂无权限
                    if (!lessonDetail.lesson.isCanPlay()) {
                        showToast("暂无权限");
                        return;
                    }
                    // Tapping one's own comment opens a plain new-comment dialog instead of a
                    // reply to oneself.
                    if (comment.getIsOwn() == 1) {
                        replyingToComment = false;
                        parentComment = null;
                        replyComment = null;
                    } else {
                        // Replying to someone else's top-level comment. parentComment is set so
                        // that, after sending, the thread's children are replaced with the
                        // server's list.
                        replyingToComment = true;
                        replyToCommentId = comment.getId();
                        replyNickname = comment.getNickname();
                        commentPosition = position;
                        replyComment = null;
                        parentComment = comment;
                    }
                    showCommentDialog();
                }
            }
        });

    }


    /**
     * Builds a fresh bottom dialog on every call and reassigns commentInput and commentCounter.
     * The activity is attached as the TextWatcher that drives the counter and the drafts.
     */
    private void showCommentDialog() {
        commentDialog = new Dialog(this, R.style.dialog_bottom_full);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setCancelable(true);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View v = View.inflate(this, R.layout.dialog_everydayidea_pinglun, null);
        commentInput = (EditText) v.findViewById(R.id.ed_pinglun);
        commentInput.addTextChangedListener(this);
        commentCounter = (TextView) v.findViewById(R.id.te_pinglun_size);
        CheckBox cb = (CheckBox) v.findViewById(R.id.cb_call);
        TextView te_Sure = (TextView) v.findViewById(R.id.te_pinglun);
        cb.setVisibility(View.GONE);

        // A reply draft is restored only when this reply targets the same comment as last time.
        // For example, text typed for comment 42 and dismissed comes back when 42 is answered
        // again, but is dropped when 57 is answered.
        if (replyingToComment) {
            if ((lastReplyId != replyToCommentId || draftReply == null || draftReply.equals("")))
                draftReply = "";
            else {
                commentInput.setText(draftReply);
                commentInput.setSelection(commentInput.getText().length());
            }
            // The restoring setText above also copies the text into draftComment through
            // onTextChanged, so it is cleared here so that reply text does not reappear in the
            // new-comment dialog.
            draftComment = "";
            lastReplyId = replyToCommentId;
            commentInput.setHint("回复" + replyNickname + "...");
        } else {
            // Zero marks the request as a top-level comment, and the stored new-comment draft is
            // restored if it is not empty.
            replyToCommentId = 0;
            commentInput.setHint("说点什么吧...");
            if (draftComment == null || draftComment.equals("")) ;
            else {
                commentInput.setText(draftComment);
                commentInput.setSelection(commentInput.getText().length());
            }
        }
        te_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without sending when isClickAllowed refuses.
                if (!isClickAllowed()) {
                    return;
                }
                // Whitespace-only input counts as empty. The sanitized text is used only when
                // sanitizing leaves something; otherwise the trimmed text is sent unchanged.
                String comment = commentInput.getText().toString().trim();
                if (!comment.isEmpty()) {
                    String sanitized = StringUtils3.sanitize(comment);
                    if (!sanitized.isEmpty()) {
                        comment = sanitized;
                    }
                    KeyboardUtils.hideKeyboard(BasicBDetailActivity.this);
                    // sendComment reads replyToCommentId while building the request. Android
                    // delivers the dismiss listener, which resets the reply fields, through a
                    // posted message rather than inside dismiss() itself.
                    commentDialog.dismiss();
                    sendComment(comment);
                } else {
                    showToast("请输入评论内容");
                }
            }
        });
        // Focus is requested once the dialog shows, and the keyboard is opened 200 ms later.
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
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
        // Keeps only the draft of the mode just used and drops the other one. It then resets the
        // reply fields, so the next opening defaults to a new comment unless a caller sets them
        // again.
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
                if (replyingToComment) {
                    draftComment = "";
                } else {
                    draftReply = "";
                }
                // 去除"回复"状态
                replyingToComment = false;
                replyToCommentId = 0;
                replyNickname = "";
            }
        });
        window.setContentView(v);
        // Stretches the dialog window to full width at the bottom, with its height fitting the
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentDialog.show();
    }

    /**
     * Opens the comment action popup over rlAll; isOwnComment decides which options it offers.
     * REPLY reuses the top-level reply setup, so the thread is refreshed after sending.
     */
    private void showCommentMenu(final UserCommentVO comment, final int position) {
        isOwnComment = comment.getIsOwn() == 1;
        commentPosition = position;
        // 先去掉软键盘
        KeyboardUtils.hideKeyboard(this);
        commentPopup = new CommentPopup(rlAll, this, isOwnComment, true, new CommentPopup.OnActionListener() {

            @Override
            public void onAction(String action) {
                if ("REPLY".equals(action)) {
                    if (!lessonDetail.lesson.isCanPlay()) {
                        showToast("暂无权限");
                        return;
                    }
                    // 获取回复id，包括回复人昵称
                    replyingToComment = true;
                    replyNickname = comment.getNickname();
                    replyToCommentId = comment.getId();
                    commentPosition = position;


                    parentComment = comment;
                    replyComment = null;

                    showCommentDialog();
                } else if ("REPORT".equals(action))
                    showReportDialog(comment);
                else if ("DELETE".equals(action)) {
                    confirmDeleteComment(comment, position);
                } else if ("CANCLE".equals(action)) ;
                if (commentPopup != null)
                    commentPopup.dismiss();
                if (action.equals("hide")) {
                    // The popup reports "show" and "hide" through this same callback so that the
                    // dimming transparent view follows it.
                    transparent.setVisibility(View.GONE);
                }
                if (action.equals("show")) {
                    transparent.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Returns early when AndroidLifecycleUtils.canLoadImage rejects this activity. It passes a
     * null parent to deleteComment, so a confirmed delete removes the whole row.
     */
    private void confirmDeleteComment(UserCommentVO comment, int position) {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        final CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("确认删除评论？");
        dialog.setButtonTexts("取消", "确认");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int id) {
                deleteComment(null, comment.getId(), position);
            }
        });
    }


    /**
     * Posts the comment with pathType 1, isWakeUp 2, the lesson id narrowed to int as the source,
     * and replyToCommentId as the target (0 for a top-level comment). On success, the branch taken
     * depends on which of parentComment and replyComment is set.
     */
    private void sendComment(String comment) {
        LoadingDialog2.show(this);
        SendCommentDto sendCommentDto = new SendCommentDto();
        sendCommentDto.setPathType(1);
        sendCommentDto.setUserCommentId(replyToCommentId);
        sendCommentDto.setSourceId((int) lessonDetail.lesson.id);
        sendCommentDto.setIsWakeUp(2);
        sendCommentDto.setCommentContent(comment);
        EverydayIdeaApi.sendCommentWithDto(sendCommentDto, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                LoadingDialog2.dismiss(BasicBDetailActivity.this);
                AddCommentBean addCommentBean = GsonHolder.GSON.fromJson(result, AddCommentBean.class);
                showToast("发送成功");
                commentInput.setText("");
                // 如果是回复他人，刷新此评论下的所有子评论
                if (parentComment != null) {
                    // Replaces the parent's loaded children and count with the copies returned in
                    // the response, then redraws only that row.
                    List<UserCommentVO> commentVOS = addCommentBean.commentVO.getCommentVOS();
                    parentComment.setCommentVOS(commentVOS);
                    parentComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
                    innerCommentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
                }
                // 如果回复评论，刷新评论数字
                else if (replyComment != null) {
                    // Inside a thread, only the parent's count changes; its loaded children stay
                    // as they are.
                    replyComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
                    innerCommentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
                } else {
                    // 否则是评论
                    //设置评论数量
                    innerCommentLayout.onCommentAdded();
                    // The lesson's comment count is raised first, then the new comment is inserted
                    // at the top of the list.
                    innerCommentLayout.classCommentAdapter.addData(0, addCommentBean.commentVO);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog2.dismiss(BasicBDetailActivity.this);
            }
        });
    }

    /**
     * A non-null comment means a reply inside that thread was deleted. In that case the loaded
     * children are cleared and the count drops by one, and the isdeleteone flag is set when the
     * count falls to 1: 3 becomes 2 with no flag, 2 becomes 1 with the flag. A null comment means
     * a top-level comment was deleted, so its row is removed and the lesson's count drops.
     */
    private void deleteComment(UserCommentVO comment, int commentId, int position) {
        EverydayIdeaApi.deleteComment(commentId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                showToast("删除成功！");
                if (comment != null) {
                    comment.getCommentVOS().clear();
                    int commentNum = comment.getCommentNum();
                    commentNum--;
                    if(commentNum==1){
                        comment.setIsdeleteone(true);
                    }
                    comment.setCommentNum(commentNum);
                    innerCommentLayout.classCommentAdapter.notifyItemChanged(position);
                } else {
                    //课程评论数量减1
                    innerCommentLayout.onCommentRemoved();
                    innerCommentLayout.classCommentAdapter.remove(position);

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


    /**
     * The menu is built once and reused, but its listener is replaced on every call so it reports
     * the comment passed in now. The "其他" item is sent as type 0; any other item is sent as its
     * index plus one, so the first item is sent as 1.
     */
    private void showReportDialog(final UserCommentVO comment) {
        if (reportDialog == null) {
            final String[] reportTypes = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog<>(this, reportTypes);
        }
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2() {
                @Override
                public void onItemClick(Object item, int id) {
                    selectReportType((String) item, id);
                }

                public void selectReportType(String type, int id) {
                    if ("其他".equals(type))
                        reportComment(comment, 0);
                    else
                        // 直接上传
                        reportComment(comment, id + 1);

                }
            });
        reportDialog.showMenu(getWindow().getDecorView());
    }

    /**
     * Sends the report with the comment id and the chosen type; success only shows a toast.
     */
    private void reportComment(UserCommentVO comment, int reportType) {
        EverydayIdeaApi.reportComment(comment.getId(), reportType, this, new ApiNewCallback() {

            @Override
            protected void onSuccess(String result) {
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
     * Bottom bar callbacks. The play button plays the lesson; delete runs refreshAfterAction after
     * a confirmation; add tracks the click, checks login, then calls addLesson; download checks
     * free storage first.
     */
    private void initBottomLayout() {
        lessonBottomLayout.setListener(new LessonBottomLayout.LessonBottomListener() {
            @Override
            public void onAddedLeftClick() {
                Map<String,String> event = new HashMap<>();
                event.put("Title",lesson.lesson_name);
                EventTracker.getInstance().trackEventWithParams("A03","A0302","click_trigger",event);
                playLesson();
            }

            @Override
            public void onDeleteClick() {
                LessonDialogs.confirmDeleteLesson(BasicBDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        refreshAfterAction(null);
                    }
                });
            }

            @Override
            public void onAddClick() {
                Map<String,String> event = new HashMap<>();
                event.put("User_ID", UserSession.getInstance().getUserAccount().wid);
                EventTracker.getInstance().trackEventWithParams("A03","A0301","click_trigger",event);
                if(!checkLogin()){
                    return;
                }
                addLesson();
            }

            @Override
            public void onDownloadClick() {
                checkStorageAndDownload();
            }
        });
    }


    /**
     * The floating banner shows for logged-out users and for logged-in new users, with a show
     * event tracked in both cases. Other logged-in users do not see it.
     */
    private void initFloatingView() {
        if(UserSession.isLoggedIn()) {
            if(UserSession.isNewUser()) {
                EventTracker.getInstance().trackEvent("A03", "A0303", "show_trigger");
                lessonFloatingView.setVisibility(View.VISIBLE);
            } else {
                lessonFloatingView.setVisibility(View.GONE);
            }
        } else {
            EventTracker.getInstance().trackEvent("A03", "A0303", "show_trigger");
            lessonFloatingView.setVisibility(View.VISIBLE);
        }

        lessonFloatingView.setActionListener(new LessonFloatingView.FloatingActionListener() {
            @Override
            public void onActionClicked() {
                Map<String,String> event = new HashMap<>();
                event.put("User_ID", UserSession.getInstance().getUserAccount().wid);
                EventTracker.getInstance().trackEventWithParams("A03","A0304","click_trigger",event);
                SignActiveActivity.start(BasicBDetailActivity.this,
                        UrlConstants.newVipUidUrl + UserSession.getInstance().getUserIdString(),null,
                        "A03","A0304");
            }
        });
    }


    /**
     * Only the action tab (tab 1) reacts. A lesson without video opens a dialog for the tapped
     * action. A video lesson launches the action player on the playable list, provided that
     * action's file exists locally or the network is up.
     */
    private void onActionClick(int position) {
        if(currentTab == 0) {
            return;
        }
        AppLessonAction item = adapter.getItem(position);
        if(!lesson.hasVideo()) {
            LessonActionDialog.show(this, item);
            return;
        }

        List<AppLessonAction> actions = getPlayableActions();
        if(actions == null) {
            return;
        }
        // The position indexes the playable list; on tab 1 the adapter holds that same list, built
        // by refreshActionList.
        File actionFile = DownloadPaths.AsanaFiles.getActionFile(actions.get(position));
        if(actionFile.exists() || NetworkUtils2.isNetworkAvailable(this)) {
            ActionPlayerActivity.launch(BasicBDetailActivity.this, new ArrayList<AppLessonAction>(actions), position);
        } else {
            showToast("当前网络不可用，请检查网络设置");
        }
    }


    /**
     * Reads the copy cacheLessonDetail stored under "BLESSON_DETAIL" plus the id. Parse failures
     * and empty strings leave the page blank until the network copy arrives. refreshUi(true) skips
     * fetching comments.
     */
    private void loadCachedDetail() {
        String detailString = getCache("BLESSON_DETAIL" + lessonId);
        if(TextUtils.isEmpty(detailString)) {
            return;
        }
        LessonDetailResp lessonDetailResp = null;
        try {
            lessonDetailResp = GsonHolder.GSON.fromJson(detailString, LessonDetailResp.class);
        } catch (Exception ignore) {
        }

        if(lessonDetailResp == null) {
            return;
        }

        this.lessonDetail = lessonDetailResp;
        this.lesson = lessonDetailResp.lesson;
        refreshUi(true);
    }


    /**
     * On success it replaces both lesson fields, caches the result for the next visit and does a
     * full refresh including comments. onAfter stops the spinner whether the request succeeded or
     * failed.
     */
    private void fetchLessonDetail() {
        if(lessonId == null) {
            return;
        }

        YogaApi.loadLessonDetail(this, Long.parseLong(lessonId), new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                Map<String, String> lessonDetailMap = new HashMap<>();
                lessonDetailMap.put("用户WID", UserSession.getInstance().getUserAccount().wid);
                lessonDetailMap.put("课程ID", lessonId);
                lessonDetail = GsonHolder.GSON.fromJson(result, LessonDetailResp.class);
                lesson = lessonDetail.lesson;
                cacheLessonDetail();
                refreshUi(false);
            }


            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
            }
        });

    }

    /**
     * Does nothing until both lesson fields are set. Comments are requested only for network data.
     * An owned lesson gets the download/play bar and the delete icon; an unowned one gets the add
     * bar.
     */
    private void refreshUi(boolean fromCache) {
        if(lesson == null || lessonDetail == null) {
            return;
        }

        header.bindLesson(lesson);
        refreshActionList();

        footer.bindData(lessonDetail, false);
        if(!fromCache) {
            footer.bindComments(lesson.id, CommentApi.SourceType.lesson);
        }

        //广告数据
        LessonAdBinder.bindAds(lessonAdLayout,lessonAdView ,lessonDetail);

        if(lesson.isUserHas()) {
            refreshDownloadButton();
            updatePurchaseState(true);
        } else {
            lessonBottomLayout.showAddLesson();
            updatePurchaseState(false);

            // compareTo ignores scale, so a price of 0.00 still counts as free; equals would treat
            // 0.00 and 0 as different. A non-free lesson swaps the bottom bar for the purchase
            // view.
            if(lesson.lesson_sale_price.compareTo(BigDecimal.ZERO)!=0){
                lectueBottomView.setVisibility(View.VISIBLE);
                lessonBottomLayout.setVisibility(View.GONE);

                lectueBottomView.setListener(new ComprehensiveABottomView.ActionListener() {
                    @Override
                    public void onPlanStart() {
                        if(!checkLogin()){
                            return;
                        }
                        DeviceUtils.getUserInfoMap();
                        addLesson();
                    }
                    @Override
                    public void onBuyLesson() {
                        if(!checkLogin()){
                            return;
                        }
                        if(lessonDetail != null && lessonDetail.lesson != null){
                            // Posts BuyElseEvent(9), which this activity's own onEventMainThread
                            // handler receives and turns into an order.
                            EventBus.getDefault().post(new BuyElseEvent(9));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                lectueBottomView.bindLessonDetail(lessonDetail);
            }else {
                lectueBottomView.setVisibility(View.GONE);
                lessonBottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For type 9 with no svip, it orders this lesson as goods type 2 and copies
     * record_address_state into BaseApplication.pay_success. With an svip, it orders that svip's
     * id as goods type 1.
     */
    public void onEventMainThread(BuyElseEvent event) {
        if (event.type==9) {
            long addressId;
            int goodsType;
            if (event.svip == null) {
                addressId = lessonDetail.lesson.id;
                BaseApplication.pay_success = lessonDetail.lesson.record_address_state;
                goodsType = 2;
            } else {
                addressId = event.svip.id;
                goodsType = 1;
            }
            OrderApi.prepareOrder(goodsType, addressId, this, BasicBDetailActivity.this, BasicBDetailActivity.this);
        }
    }

    /**
     * 支付成功后的消息回调
     */
    public void onEventMainThread(LessonEvent lessonEvent) {
        // After payment, the detail is refetched so ownership updates, and the regular bottom bar
        // comes back in place of the purchase view.
        com.orhanobut.logger.Logger.d("收到购买课程事件");
        fetchLessonDetail();
        //不再显示购买组合课
        lectueBottomView.setVisibility(View.GONE);
        lessonBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the video actions for a video lesson. Otherwise it returns a subList view over every
     * entry of lessonAcs when there are at least two, and an empty list in all other cases. For
     * example, a non-video lesson with one action yields an empty list. The result is never null.
     */
    private List<AppLessonAction> getPlayableActions() {
        List<AppLessonAction> actions = null;
        if(lesson.hasVideo()) {
            actions = lesson.getVideoActions();
        } else if(lesson.lessonAcs.size() > 1) {
            actions = lesson.lessonAcs.subList(0, lesson.lessonAcs.size());
        }
        if(actions == null) {
            actions = new ArrayList<>();
        }
        return actions;
    }

    /**
     * Offline play runs only when the lesson is marked downloaded and its video file is found. A
     * downloaded lesson with a missing file falls back to online play, and a lesson that is not
     * downloaded plays online only while the network is available.
     */
    private void playLesson() {
        if(lesson == null){
            return;
        }
        //已添加的课程，如果下载完毕，先本地播放，否则线上操作
        if(DownloadPaths.NewCommonLessonFiles.isNewCommonLessonDownloaded(lesson)) {
            File videoInAudioFolder = DownloadPaths.NewCommonLessonFiles.findNewCommonLessonVideo(lesson);
            if(videoInAudioFolder!=null&&videoInAudioFolder.exists()) {
                String path = videoInAudioFolder.getAbsolutePath();
                //离线播放
                LessonNewPlayerActivity.startLesson(this, lesson, lesson.getDownloadFileInfo(), false, true,path);
            } else {
                //不存在离线文件，走线上播放
                BasicOnlinePlayerActivity.start(this, lesson);
            }
        } else if(NetworkUtils2.isNetworkAvailable(this)) {
            com.orhanobut.logger.Logger.d("播放线上");
            BasicOnlinePlayerActivity.start(this, lesson);
        } else {
            showToast("当前网络不可用，请检查网络设置");
        }
    }

    private void checkStorageAndDownload() {
        double availableStorage = FileUtils2.getAvailableStorage(this);
        //留出下载空间2.5倍的量
        if(availableStorage < (double) lesson.lesson_vedio_totalsize * 2.5) {
            if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
                return;
            }
            CommonTipsDialog dialog = CommonTipsDialog.show(this);
            dialog.setTip("手机储存空间不足，请清理空间后重新下载。");
            dialog.setButtonTexts("取消", "确认");
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        // Builds the single download entry. Its name becomes the parent lesson's name when there
        // is one, and it is marked complete if already downloaded. When a download record exists,
        // the entry also takes that record's file name and size and reflects whether it is in a
        // task.
        DownloadFileInfo newCommonLessonFileInfo = lesson.getDownloadFileInfo();
        if(lessonDetail.pLesson!=null){
            newCommonLessonFileInfo.setAname(lessonDetail.pLesson.lesson_name);
        }
        newCommonLessonFileInfo.setComplete(DownloadPaths.NewCommonLessonFiles.isNewCommonLessonDownloaded(lesson));
        DownloadFileInfo record = DownloadManager.findDownloadRecord(newCommonLessonFileInfo);
        if(record != null) {
            newCommonLessonFileInfo.setInDownloadTask(DownloadManager.hasDownloadRecord(newCommonLessonFileInfo));
            newCommonLessonFileInfo.setFileName(record.getFileName());
            newCommonLessonFileInfo.setSize(record.getSize());
        }
        ArrayList<DownloadFileInfo> downloadFileInfos = new ArrayList<>();
        downloadFileInfos.add(newCommonLessonFileInfo);
        DownloadListDialog downloadDialog = DownloadListDialog.showDialog(this);
        downloadDialog.setData(downloadFileInfos, true);
    }

    /**
     * Drops the lesson from the downloaded cache and redraws the owned bottom bar. The tip toast
     * shows only when the tip is not empty.
     */
    private void refreshAfterAction(String tips) {
        if(!TextUtils.isEmpty(tips)) {
            showToast(tips);
        }
        DownloadedCache.removeLesson(lesson);
        lessonBottomLayout.showAddedLesson(DownloadPaths.NewCommonLessonFiles.isNewCommonLessonDownloaded(lesson));
    }

    /**
     * After the server accepts, the account's un_participated_lesson_amount is decreased and
     * user_has is set to 1. The detail is re-cached so a cached reopen already shows the lesson as
     * owned. Lesson pages are notified through LessonEvent2, and the toolbar and bottom bar switch
     * to the owned state.
     */
    public void addLesson() {
        if (lesson == null) return;
        CourseApi.postLessonDetail(lesson.id, this, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                showToast("课程添加成功");
                UserAccountDetail detail = UserSession.getInstance().getUserAccountDetail();
                detail.un_participated_lesson_amount--;
                UserSession.getInstance().setUserAccountDetail(detail);
                lesson.user_has = 1;
                cacheLessonDetail();
                //通知课程页面刷新（已添加课程和未添加课程）
                EventBus.getDefault().post(LessonEvent2.createTypeZero(lesson));
                onLessonAdded();
            }
        });
    }

    /**
     * Only an owned lesson shows the delete icon, on both toolbars.
     */
    private void updatePurchaseState(boolean purchased) {
        stickyToolbar.setDeleteVisible(purchased);
        lessonToolbar.setDeleteVisible(purchased);
    }

    public void onLessonAdded() {
        updatePurchaseState(true);
        lessonBottomLayout.showAddedLesson(DownloadPaths.NewCommonLessonFiles.isNewCommonLessonDownloaded(lesson));
    }

    /**
     * Reacts only to events with status 5 whose file name is LD, FD or SD, refreshing the download
     * button state.
     */
    public void onEventMainThread(DownloadingEvent event) {
        DownloadFileInfo fileInfo = event.getDownloadFileInfo();
        if(fileInfo.getStatus() != 5) {
            return;
        }
        if(isDownloadableQuality(fileInfo.getFileName())) {
            refreshDownloadButton();
        }
    }

    /**
     * Always false until a lesson has loaded.
     */
    private boolean isDownloadableQuality(String fileName) {
        if (lesson != null && !TextUtils.isEmpty(fileName)) {
            return fileName.equals("LD") || fileName.equals("FD") || fileName.equals("SD");
        }
        return false;
    }


    public void removeLesson() {
        if (lesson == null) return;
        requestRemoveLesson();
    }

    /**
     * After the server accepts, the local download record is removed and user_has is set to 0. The
     * detail is re-cached, listeners are notified with the type-one LessonEvent2, and the add
     * button is shown again.
     */
    private void requestRemoveLesson() {
        CourseApi.postLessonStatus(lesson.id, this, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                if (lesson == null) return;
                removeLessonRecord(lesson.id);
                lesson.user_has = 0;
                cacheLessonDetail();
                //通知课程页面刷新（已添加课程和未添加课程）
                EventBus.getDefault().post(LessonEvent2.createTypeOne(lesson));
                onLessonRemoved();
            }
        });
    }

    private void onLessonRemoved() {
        updatePurchaseState(false);
        lessonBottomLayout.showAddLesson();
    }

    /**
     * Stores the detail under the same key loadCachedDetail reads, so ownership changes made on
     * this page survive the next cached render.
     */
    private void cacheLessonDetail() {
        if(lessonDetail == null) {
            return;
        }
        putCache("BLESSON_DETAIL" + lessonId, GsonHolder.GSON.toJson(lessonDetail));
    }

    private void shareLesson() {
        if(lesson == null){
            return;
        }
        // Shares the lesson's share bean with a basicCourse page path that carries the lesson id.
        ShareHelper helper = new ShareHelper(BasicBDetailActivity.this, lesson.getShareBean(),
                "/pages/home/basicCourse/basicCourse?id=" + lessonId);
        new ShareDialog(BasicBDetailActivity.this, helper);
    }

    private void refreshDownloadButton() {
        boolean isDownloaded = DownloadPaths.NewCommonLessonFiles.isNewCommonLessonDownloaded(lesson);
        lessonBottomLayout.showAddedLesson(isDownloaded);
    }

    /**
     * Marks the chosen tab in both the header's tab bar and the pinned tab bar. The header's
     * actions title is shown only on tab 1, and then the list is rebuilt for the new tab.
     */
    private void switchTab(int tab) {
        currentTab = tab;
        if(tab == 0) {
            header.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            header.lessonIntroHeaderLine.setVisibility(View.VISIBLE);
            header.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            header.lessonContentHeaderLine.setVisibility(View.GONE);
            header.actionsTv.setVisibility(View.GONE);

            lessonIntroTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonIntroLine.setVisibility(View.VISIBLE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonContentLine.setVisibility(View.GONE);
        } else if(tab == 1) {
            header.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            header.lessonIntroHeaderLine.setVisibility(View.GONE);
            header.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            header.lessonContentHeaderLine.setVisibility(View.VISIBLE);
            header.actionsTv.setVisibility(View.VISIBLE);

            lessonIntroTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonIntroLine.setVisibility(View.GONE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonContentLine.setVisibility(View.VISIBLE);
        }
        refreshActionList();
    }

    /**
     * Tab 0 packs the intro texts and description picture fields into one synthetic action shown
     * with view type 0. Tab 1 shows the playable actions with view type 1. Both scroll the list
     * back to its first item.
     */
    private void refreshActionList() {
        if(lessonDetail == null || lesson == null) {
            return;
        }
        if(currentTab == 0) {
            List<AppLessonAction> actions = new ArrayList<>();
            AppLessonAction bean = new AppLessonAction();
            bean.lesson_description = lessonDetail.lesson.lesson_description;
            bean.lesson_notice = lessonDetail.lesson.lesson_notice;
            bean.lesson_target_user = lessonDetail.lesson.lesson_target_user;
            bean.lesson_practice_cycle = lessonDetail.lesson.lesson_practice_cycle;
            bean.lessonDescriptionPic = lessonDetail.lesson.lesson_description_pic;
            bean.lessonDescriptionPicSize = lessonDetail.lesson.lesson_description_pic_size;
            bean.lessonDescriptionType = lessonDetail.lesson.lesson_description_type;
            actions.add(bean);
            adapter.setViewType(0);
            adapter.setNewData(actions);
            recyclerView.scrollToPosition(0);
        } else if(currentTab == 1) {
            List<AppLessonAction> actions = getPlayableActions();
            adapter.setViewType(1);
            adapter.setNewData(actions);
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Positions 1 and 2 map to tabs 0 and 1; any other position is ignored.
     */
    public void onEventMainThread(PositionHolder holder) {
        if(holder.position == 1) {
            switchTab(0);
        } else if(holder.position == 2) {
            switchTab(1);
        }
    }

    /**
     * toolbarBottom is the content view's top plus the status bar height plus the toolbar height.
     * For example, 0 + 60 + 150 gives 210 px. It is recomputed on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 获取状态栏高度
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        // 获取内容区顶部坐标
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // 工具栏bottom坐标
        if (lessonToolbar != null)
            toolbarBottom = contentViewTop + statusBarHeight + lessonToolbar.getHeight();
    }

    /**
     * While the header's own tab bar sits below toolbarBottom, the pinned bar is hidden; once it
     * reaches or passes it, the pinned bar shows. With toolbarBottom 210, a header tab bar at y
     * 400 hides the pinned bar and one at y 180 shows it. When the header tab bar reports y 0, the
     * comment section's top decides instead: at or above toolbarBottom hides the pinned bar, and
     * below shows it.
     */
    @Override
    public void onScrolled(ObservableScrollview scrollView, int left, int top, int oldLeft, int oldTop) {
        int[] location = new int[2] ;
        header.headerToolbar.getLocationOnScreen(location);
        int headerToolbarTopInWindow = location[1] ;

        int commentLocInWindow[] = new  int[2];
        footer.lessonInnerCommentLayout.getLocationOnScreen(commentLocInWindow);
        int commentTopInWindow = commentLocInWindow[1];
        if(headerToolbarTopInWindow!=0){
            if(headerToolbarTopInWindow > toolbarBottom){
                if (toolBar.getVisibility() == View.VISIBLE) {
                    toolBar.setVisibility(View.GONE);
                }
            }else {
                if (toolBar.getVisibility() == View.GONE) {
                    toolBar.setVisibility(View.VISIBLE);
                }
            }
        }else {
            if(commentTopInWindow!=0){
                if(commentTopInWindow <= toolbarBottom){
                    toolBar.setVisibility(View.GONE);
                }else {
                    toolBar.setVisibility(View.VISIBLE);
                }
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share callbacks started from the share dialog
        // can complete.
        UMShareAPI.get(BasicBDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, pairing the register call in onCreate.
        EventBus.getDefault().unregister(BasicBDetailActivity.this);
        super.onDestroy();
    }
}
