/*
 * Shows a meditation course by id. A cached copy of the detail is drawn first, then the network
 * copy replaces it, is cached again and drives the header, the intro or episode list, the footer
 * with comments, the ads and the buy bar. Taps on episodes open the player when the user may play
 * them, and otherwise show a VIP prompt. Joining, deleting and buying go through course and order
 * calls whose results flip user_has and save the cache. Comments are written in a bottom dialog
 * whose reply fields are set by the tap that opened it and read by sendComment, while EventBus
 * handlers trigger refetches, orders and per-row download updates.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail;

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
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.bean.request.SendCommentDto;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.LessonEvent;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.events.MarkerEventTwenty;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.PlanUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;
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
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayideaAllPinlunActivity;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.h5.SignActiveActivity;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;
import com.lanvonia.lanvonia.wake.practice.lesson.common.LessonAdBinder;
import com.lanvonia.lanvonia.wake.practice.lesson.common.comment.NewLessonInnerCommentLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.common.footer.LessonFooter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveABottomView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.c.PositionHolder;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MeditationPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeditationDetailActivity extends BaseActivity implements TextWatcher, View.OnClickListener, ObservableScrollview.ScrollViewListener {

    private static final String TAG = "MeditationDetailActivity";

    /**
     * Opens the screen for one course. The id travels as the long extra "bid", which
     * readLessonIdFromIntent reads back, with 0 when the extra is absent.
     */
    public static void start(Context context, long bid) {
        Intent starter = new Intent(context, MeditationDetailActivity.class);
        starter.putExtra("bid", bid);
        context.startActivity(starter);
    }

    /**
     * Second toolbar built in code in setupToolbar. It gets the same click listeners as
     * lessonToolbar, and updateToolbarState keeps its delete icon in step with lessonToolbar's.
     */
    LessonToolbar overlayToolbar;
    /**
     * Last parsed detail, from the cache or the network. lesson is set from its lesson field at
     * the same moment, and both stay null until one of those sources succeeds, which is why
     * refreshUi returns early on null.
     */
    private LessonDetailResp lessonDetail;
    private AppLesson lesson;
    private long lessonId;
    private MeditationDetailAdapter adapter;

    @BindView(R.id.tool_bar)
    LinearLayout toolBar;
    @BindView(R.id.lesson_content_btn)
    RelativeLayout lessonContentBtn;
    @BindView(R.id.lesson_content_tv)
    TextView lessonContentTv;
    @BindView(R.id.lesson_content_line)
    View lessonContentLine;
    @BindView(R.id.lesson_intro_btn)
    RelativeLayout lessonIntroBtn;
    @BindView(R.id.lesson_intro_tv)
    TextView lessonIntroTv;
    @BindView(R.id.lesson_intro_line)
    View lessonIntroLine;
    private int currentTab = 0;// 默认选中简介
    private MeditationDetailHeader header;
    private LessonFooter footer;
    private NewLessonInnerCommentLayout commentLayout;
    private CommentPopup commentMenu;
    private boolean ownComment;
    private int commentPosition;

    @BindView(R.id.lesson_toolbar)
    LessonToolbar lessonToolbar;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.ll_exp_vip_tips)
    LinearLayout ll_exp_vip_tips;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;

    private Dialog commentDialog;
    private EditText commentEdit;
    private TextView commentCountView;
    private String draftComment = "";

    /**
     * Set by a RefreashPraticeDataMsg while the screen may be in the background. onRestart
     * consumes it once to refetch.
     */
    private boolean needRefresh;
    /**
     * Reply state for the comment dialog. replying picks which draft and hint the dialog uses, and
     * replyToId is sent as the comment being answered, or 0 for a new top-level comment.
     */
    private boolean replying;
    private String replyNickname;                // 回复评论的昵称
    private int replyToId;                   // 回复评论的id

    /**
     * Id of the comment the reply draft was typed for. showCommentDialog restores replyDraft only
     * when the next reply targets this same id.
     */
    private int lastReplyId;

    /**
     * replyTarget is the top-level comment being answered, and replyParent is the top-level
     * comment whose child is being answered. sendComment updates whichever one is set, and inserts
     * a new top-level row when neither is set.
     */
    private UserCommentVO replyTarget;
    private UserCommentVO replyParent;
    private BottomMenuDialog reportDialog;
    private OnItemChildClickListener commentItemListener;
    private String replyDraft = "";   // 回复的草稿

    @BindView(R.id.lesson_ad_layout)
    DraggingLayout lessonAdLayout;
    @BindView(R.id.lesson_ad_view)
    LessonAdView lessonAdView;
    @BindView(R.id.lecture_bottom_view)
    ComprehensiveABottomView lessonBottomLayout;
    @BindView(R.id.floating_layout)
    LessonFloatingView lessonFloatingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_detail);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(lessonToolbar);
        // lessonId must be read before loadData, because both the cache key and the detail request
        // are built from it; views are bound before setupViews touches them.
        readLessonIdFromIntent();
        setupViews();
        loadData();
        // Registers the onEventMainThread handlers below. onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoginSuccess() {
        // After a login the detail is fetched again, so flags such as isUserHas and isCanPlay
        // match the new account. The spinner is stopped in fetchDetail's onAfter.
        refresh.setRefreshing(true);
        fetchDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lesson_intro_btn:
                switchTab(0);
                break;
            case R.id.lesson_content_btn:
                switchTab(1);
                break;
            case R.id.img_customer_service:
                // Opens the support page with the course name substituted into the
                // MEDITATION_COURSE format string. This needs lesson to be loaded.
                MeiqiaUtils.openEncodedH5(this, String.format(MeiqiaUtils.MEDITATION_COURSE, lesson.lesson_name));
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.lesson_share_image:
                shareLesson();
                break;
            case R.id.lesson_delete_image:
                // Removing the course from the user's list asks for confirmation first. The
                // confirm action runs initUploadManager, which leads to requestDeleteLesson.
                LessonDialogs.confirmDeleteLesson(this, new Runnable() {
                    @Override
                    public void run() {
                        initUploadManager();
                    }
                });
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps the input at 300 characters. Both drafts take the text, and the dismiss listener
        // later clears the one not in use. Example: pasting up to 305 characters shows a toast and
        // cuts the text to its first 300. setText then fires this method again with 300
        // characters, which takes the first branch and shows 300/300.
        int num = s.length();
        if (num <= 300) {
            commentCountView.setText(num + "/300");
            draftComment = s.toString();
            replyDraft = s.toString();
        } else {
            showToast("最多输入300字");
            commentCountView.setText("300/300");
            CharSequence cu = s.subSequence(0, 300);
            draftComment = cu.toString();
            replyDraft = cu.toString();
            commentEdit.setText(cu);
            commentEdit.setSelection(cu.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before fetching, so one event yields one refetch on the next return
        // to the screen.
        if (needRefresh) {
            needRefresh = false;
            refresh.setRefreshing(true);
            fetchDetail();
        }
    }

    private void readLessonIdFromIntent() {
        lessonId = getIntent().getLongExtra("bid", 0);
    }

    private void loadData() {
        // The spinner starts before the cache is read, so cached content shows under it until
        // fetchDetail's onAfter stops it.
        refresh.setRefreshing(true);
        loadCache();
        fetchDetail();
    }

    private void setupToolbar() {
        // The empty ColorDrawable gives the overlay a transparent background. Every icon on both
        // toolbars, and the two tab buttons in the activity layout, routes to this activity's
        // onClick.
        overlayToolbar = new LessonToolbar(this);
        overlayToolbar.setBackground(new ColorDrawable());
        lessonToolbar.setBackClickListener(this);
        lessonToolbar.setShareClickListener(this);
        lessonToolbar.setDeleteClickListener(this);
        lessonToolbar.setCustomerServiceClickListener(this);
        overlayToolbar.setBackClickListener(this);
        overlayToolbar.setShareClickListener(this);
        overlayToolbar.setDeleteClickListener(this);
        overlayToolbar.setCustomerServiceClickListener(this);
        lessonContentBtn.setOnClickListener(this);
        lessonIntroBtn.setOnClickListener(this);
    }

    private void setupHeader() {
        header = new MeditationDetailHeader(this);
        header.setDownloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds one DownloadFileInfo per episode and hands the list to the download
                // dialog. Nothing opens when no lesson is loaded or it has no episodes.
                if (!checkLogin())
                    return;
                if (lesson == null || lesson.blessons.isEmpty()) {
                    return;
                }
                List<DownloadFileInfo> list = new ArrayList<DownloadFileInfo>();
                for (AppLesson item : lesson.blessons) {
                    DownloadFileInfo fileInfo = item.getDownloadFileInfo();
                    // Each task carries the course's cover, id and name rather than the episode's.
                    // It also gets flags for whether the audio is already on disk and whether a
                    // download record already exists.
                    fileInfo.setPicUrl(lesson.lesson_big_url);
                    fileInfo.setAid(lesson.id);
                    fileInfo.setAname(lesson.lesson_name);  //  下载任务中的名字应该是专辑的名字
                    fileInfo.setComplete(DownloadPaths.AudioFiles.isAudioDownloaded(item));
                    fileInfo.setInDownloadTask(DownloadManager.hasDownloadRecord(fileInfo));
                    list.add(fileInfo);
                }
                DownloadListDialog dialog = DownloadListDialog.showDialog(MeditationDetailActivity.this);
                dialog.setData(list, false);
            }
        });
    }

    // 评论区
    private void setupCommentListeners() {
        // Runs after every successful fetch, so each callback reads the current lessonDetail. The
        // access check in each callback is lessonDetail.lesson.isCanPlay.
        commentLayout.classCommentAdapter.setListener(new ClassCommentListAdapter.CommentActionListener() {
            @Override
            public void onReply(UserCommentVO parent, UserCommentVO parent2, int position) {
                if (!checkLogin())
                    return;
                if (!lessonDetail.lesson.isCanPlay()) {
                    ToastUtils.show("暂无权限");
                    return;
                }
                // Reply to a second-level comment. parent is kept as replyParent, and parent2
                // supplies the id and nickname. replyTarget is cleared, so sendComment only
                // updates parent's comment count.
                commentPosition = position;
                replying = true;
                replyToId = parent2.getId();
                replyNickname = parent2.getNickname();
                replyParent = parent;
                replyTarget = null;
                showCommentDialog();
            }

            @Override
            public void onReport(UserCommentVO comment) {
                if (!checkLogin())
                    return;
                showReportMenu(comment);
            }

            @Override
            public void onDelete(UserCommentVO comment, int position, int deletePosition) {
                if (!checkLogin())
                    return;
                // Forwards the listener's second argument as the id sent in the delete request and
                // its third as the row to refresh. Passing the comment selects the child-comment
                // branch in deleteComment.
                deleteComment(comment, position, deletePosition);
            }

            @Override
            public void onSeeAllDetail(UserCommentVO userCommentVO) {
                // Opens the full thread of one comment. It passes classtype 2, the comment itself
                // and the lesson id cast to int as extras.
                Intent intent = new Intent(MeditationDetailActivity.this, EveryDayideaAllPinlunActivity.class);
                intent.putExtra("classtype", 2);
                intent.putExtra("UserComment", userCommentVO);
                intent.putExtra("dailyId", (int) lessonDetail.lesson.id);
                startActivity(intent);
            }
        });

        commentLayout.setSendOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLogin())
                    return;
                // New top-level comment. Clearing replyTarget and replyParent makes sendComment
                // insert the result at the top of the list. replying is already false, because
                // every earlier dialog's dismiss listener reset it.
                if (lessonDetail.lesson.isCanPlay()) {
                    replyTarget = null;
                    replyParent = null;
                    showCommentDialog();

                    KeyboardUtils.showKeyboard(commentEdit);
                } else {
                    ToastUtils.show("暂无权限");
                }
            }
        });
        commentLayout.setNoCommentsLayoutOnclicklisterser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin())
                    return;
                if (lessonDetail.lesson.isCanPlay()) {
                    replyTarget = null;
                    replyParent = null;
                    showCommentDialog();

                    KeyboardUtils.showKeyboard(commentEdit);
                } else {
                    ToastUtils.show("暂无权限");
                }
            }
        });

        // The item listener is rebuilt on every fetch. The previous one is removed first, so a tap
        // is not handled once per past fetch.
        if (commentItemListener != null) {
            commentLayout.recyclerComment.removeOnItemTouchListener(commentItemListener);
        }
        commentItemListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserCommentVO parent = commentLayout.classCommentAdapter.getItem(position);
                if (view.getId() == R.id.delete_or_jubao) {
                    if (!checkLogin())
                        return;
                    showCommentMenu(parent, position);


                } else if (view.getId() == R.id.te_pinglun_detail || view.getId() == R.id.rl_all) {
                    // 点击回复
                    if (!checkLogin())
                        return;
                    if (!lessonDetail.lesson.isCanPlay()) {
                        ToastUtils.show("暂无权限");
                        return;
                    }

                    // Taps on a comment with a nonzero pUserId, a second-level comment, do nothing
                    // here.
                    if (parent.getpUserId() != 0) {  // 是二级评论
                        return;
                    }

                    // Tapping one's own comment opens a fresh top-level comment. Tapping someone
                    // else's replies to it and keeps it as replyTarget, so the reply list under
                    // that row is refreshed after sending.
                    if (parent.getIsOwn() == 1) {// 自己的评论：发表新评论
                        replying = false;
                        replyTarget = null;
                        replyParent = null;
                    } else {
                        replying = true;
                        replyToId = parent.getId();
                        replyNickname = parent.getNickname();
                        commentPosition = position;
                        replyParent = null;
                        replyTarget = parent;


                    }
                    showCommentDialog();


                }
            }
        };
        commentLayout.recyclerComment.addOnItemTouchListener(commentItemListener);
    }

    private void setupFooter() {
        footer = new LessonFooter(this);
        commentLayout = footer.lessonInnerCommentLayout;
    }

    private void setupFloatingView() {
        // The floating VIP entry, with a tracked show event, appears for logged-out users and for
        // new users. Logged-in users who are not new never see it.
        if (UserSession.isLoggedIn()) {
            if (UserSession.isNewUser()) {
                EventTracker.getInstance().trackEvent("A03", "A0303", "show_trigger");
                lessonFloatingView.setVisibility(View.VISIBLE);
            } else {
                // 老用户不显示
                lessonFloatingView.setVisibility(View.GONE);
            }
        } else {
            EventTracker.getInstance().trackEvent("A03", "A0303", "show_trigger");
            lessonFloatingView.setVisibility(View.VISIBLE);
        }

        lessonFloatingView.setActionListener(new LessonFloatingView.FloatingActionListener() {
            @Override
            public void onActionClicked() {
                // Opens the VIP page with the user id string appended to newVipUidUrl.
                SignActiveActivity.start(MeditationDetailActivity.this, UrlConstants.newVipUidUrl + UserSession.getInstance().getUserIdString(), null);
            }
        });
    }

    private void showCommentDialog() {
        // A new dialog and EditText are built on every call. commentEdit and commentCountView are
        // replaced each time, so onTextChanged updates the latest dialog's views.
        commentDialog = new Dialog(this, R.style.dialog_bottom_full);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setCancelable(true);

        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View view = View.inflate(this, R.layout.dialog_everydayidea_pinglun, null);

        commentEdit = (EditText) view.findViewById(R.id.ed_pinglun);
        commentEdit.addTextChangedListener(this);
        commentCountView = (TextView) view.findViewById(R.id.te_pinglun_size);

        CheckBox checkBox;
        TextView textView;
        checkBox = (CheckBox) view.findViewById(R.id.cb_call);
        textView = (TextView) view.findViewById(R.id.te_pinglun);

        checkBox.setVisibility(View.GONE);
        if (replying) {
            // Restores the reply draft only for the same target. Example: a reply typed to comment
            // 42 and then dismissed stays in replyDraft. Reopening a reply to 42 restores it,
            // while replying to 57 clears it. The top-level draft is dropped whenever a reply
            // starts.
            if (lastReplyId == replyToId && (replyDraft != null && !replyDraft.equals(""))) {
                commentEdit.setText(replyDraft);
                commentEdit.setSelection(commentEdit.getText().length());
            } else {
                replyDraft = "";

            }
            draftComment = "";
            lastReplyId = replyToId;
            commentEdit.setHint("回复" + replyNickname + "...");
        } else {
            // Top-level mode sends 0 as the reply id and restores any unsent top-level draft.
            replyToId = 0;
            commentEdit.setHint("说点什么吧...");

            if (draftComment != null && !draftComment.equals("")) {
                commentEdit.setText(draftComment);
                commentEdit.setSelection(commentEdit.getText().length());
            }
        }
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isClickAllowed()) return;
                // Empty or whitespace-only input only shows a toast. If formatComment returns an
                // empty string, the trimmed text is sent unformatted instead.
                String content = commentEdit.getText().toString().trim();
                if (!content.isEmpty()) {
                    String formatedContent = StringUtils3.formatComment(content);
                    if (formatedContent.isEmpty()) {
                        formatedContent = content;
                    }
                    KeyboardUtils.hideKeyboard(MeditationDetailActivity.this);
                    commentDialog.dismiss();
                    sendComment(formatedContent);
                } else {
                    showToast("请输入评论内容");
                }
            }
        });

        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
                // The keyboard is shown 200 ms after the dialog appears, once the EditText has
                // requested focus.
                commentEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentEdit);
                    }
                }, 200);
            }
        });
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput();
                // Keeps the draft of the mode that was active and clears the other one. It then
                // resets the reply fields, so the next open defaults to a top-level comment.
                // replyTarget and replyParent are not reset here.
                if (replying) {
                    draftComment = "";
                } else {
                    replyDraft = "";
                }
                replying = false;
                replyToId = 0;
                replyNickname = "";
            }
        });
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentDialog.show();
    }

    @BindView(R.id.obser_scrollview)
    ObservableScrollview observableScrollview;


    private void showCommentMenu(final UserCommentVO comment, final int position) {
        // Opens the per-comment popup. Whether the comment is the user's own is passed to
        // CommentPopup, and commentPosition records the row for later updates.
        ownComment = comment.getIsOwn() == 1;
        commentPosition = position;
        KeyboardUtils.hideKeyboard(this);

        commentMenu = new CommentPopup(rlAll, this, ownComment, true, new CommentPopup.OnActionListener() {
            @Override
            public void onAction(String action) {
                // Actions arrive as strings. REPLY answers this comment with it as replyTarget,
                // while REPORT and DELETE hand off to their methods. Every action dismisses the
                // popup, and hide and show toggle the transparent overlay view.
                if ("REPLY".equals(action)) {
                    if (!lessonDetail.lesson.isCanPlay()) {
                        ToastUtils.show("暂无权限");
                        return;
                    }
                    replying = true;
                    replyNickname = comment.getNickname();
                    replyToId = comment.getId();
                    replyTarget = comment;
                    replyParent = null;
                    showCommentDialog();
                } else if ("REPORT".equals(action)) {
                    showReportMenu(comment);
                } else if ("DELETE".equals(action)) {
                    confirmDeleteComment(comment, position);
                } else if ("CANCLE".equals(action)) {

                }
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

    @BindView(R.id.transparent)
    View transparent;


    private void confirmDeleteComment(final UserCommentVO comment, final int position) {
        // Same lifecycle guard as showVipDialog: no dialog is shown when
        // AndroidLifecycleUtils.canLoadImage returns false for this activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog ctDialog = CommonTipsDialog.show(this);
        ctDialog.setTip("确认删除评论？");
        ctDialog.setButtonTexts("取消", "确认");
        ctDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int flag) {
                // Passing null as the comment takes deleteComment's top-level branch, which
                // removes the whole row at position.
                deleteComment(null, comment.getId(), position);
            }
        });
    }

    private void sendComment(String commentContent) {
        LoadingDialog2.show(this);
        SendCommentDto sdto = new SendCommentDto();

        sdto.setPathType(1);
        // replyToId is 0 for a new comment and the answered comment's id for a reply. The lesson
        // id is sent as the source, cast to int.
        sdto.setUserCommentId(replyToId);
        sdto.setSourceId((int) lessonDetail.lesson.id);
        sdto.setIsWakeUp(2);
        sdto.setCommentContent(commentContent);
        EverydayIdeaApi.sendCommentWithDto(sdto, TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                LoadingDialog2.dismiss(MeditationDetailActivity.this);
                AddCommentBean res1 = GsonHolder.GSON.fromJson(result, AddCommentBean.class);
                showToast("发送成功");
                commentEdit.setText("");
                // The response carries the updated comment. A reply to a top-level comment takes
                // its child list and count. A reply under replyParent takes only the count.
                // Otherwise the new comment is inserted at adapter row 0 and the layout's comment
                // count is bumped.
                if (replyTarget != null) {
                    List<UserCommentVO> preDatas = res1.commentVO.getCommentVOS();
                    replyTarget.setCommentVOS(preDatas);
                    replyTarget.setCommentNum(res1.commentVO.getCommentNum());
                    commentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
                } else if (replyParent != null) {
                    replyParent.setCommentNum(res1.commentVO.getCommentNum());
                    commentLayout.classCommentAdapter.notifyItemChanged(commentPosition);
                } else {
                    commentLayout.onCommentAdded();
                    commentLayout.classCommentAdapter.addData(0, res1.commentVO);
                }

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog2.dismiss(MeditationDetailActivity.this);
            }
        });
    }

    private void deleteComment(final UserCommentVO comment, int commentId, final int position) {
        EverydayIdeaApi.deleteComment(commentId, TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                showToast("删除成功！");
                // With a comment given, one of its children was deleted. Its loaded children are
                // cleared, its count drops by one, and the isdeleteone flag is set when exactly
                // one remains. Example: count 2 becomes 1 and sets the flag, while count 3 becomes
                // 2 and does not. Without a comment, the whole row at position is removed.
                if (comment != null) {

                    comment.getCommentVOS().clear();

                    int count = comment.getCommentNum() - 1;
                    if (count == 1) {
                        comment.setIsdeleteone(true);
                    }
                    comment.setCommentNum(count);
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

        });
    }

    private void showReportMenu(final UserCommentVO comment) {
        // The menu is built once from the reportTypes array. Its listener is replaced on each
        // call, so it reports the comment passed in this time.
        if (reportDialog == null) {
            String[] reports = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog<>(this, reports);
        }
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2() {
                @Override
                public void onItemClick(Object item, int position) {
                    onReportSelected((String) item, position);
                }

                public void onReportSelected(String report, int position) {
                    // Type codes: the entry labelled 其他 sends 0, and any other entry sends its
                    // index plus one. Example: choosing the third entry, position 2, sends type 3.
                    if ("其他".equals(report)) {
                        reportComment(comment, 0);
                    } else {
                        reportComment(comment, position + 1);
                    }
                }
            });
        reportDialog.showMenu(getWindow().getDecorView());
    }

    private void reportComment(UserCommentVO comment, int type) {
        EverydayIdeaApi.reportComment(comment.getId(), type, TAG, new ApiNewCallback() {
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

    private void setupBottomLayout() {
        lessonBottomLayout.setListener(new ComprehensiveABottomView.ActionListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onPlanStart() {
                // Joining needs a login. addLesson posts the course to the user's list and, on
                // success, switches the screen to the owned state.
                if (!checkLogin())
                    return;
                PlanUtils.onJoinPlan();
                addLesson();
            }

            @Override
            public void onBuyLesson() {
                if (!checkLogin())
                    return;
                if (lessonDetail != null && lessonDetail.lesson != null) {
                    // The buy button does not order directly. It posts BuyElseEvent type 8, which
                    // this activity receives in onEventMainThread(BuyElseEvent) and turns into an
                    // order request. This only happens once a detail is loaded.
                    EventBus.getDefault().post(new BuyElseEvent(8));
                }
            }
        });
    }

    private void setupViews() {
        setupToolbar();
        setupHeader();
        setupFooter();
        setupBottomLayout();
        setupFloatingView();

        // The scroll view reports to onScrolled for the tool_bar row, and to the listener below
        // for paging comments.
        observableScrollview.setScrollViewListener(this);
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (commentLayout != null) {
                    // Pull-to-refresh turns comment paging back on before refetching.
                    commentLayout.hasMore = true;
                    fetchDetail();
                }
            }
        });

        observableScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom, since child height minus viewport
                // height is the largest scrollY. Example: 3000 px of content in an 1800 px view
                // triggers at scrollY 1200. That shows the footer loader and requests the next
                // comment page while hasMore is set.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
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

        adapter = new MeditationDetailAdapter();
        // The header is adapter position 0, so list rows start at 1. The item and download
        // callbacks subtract 1 to index blessons.
        adapter.addHeaderView(header.rootView);
        adapter.setFooterView(footer);
        adapter.setItemClickListener(new MeditationDetailAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                if (!checkLogin())
                    return;
                if (!NetworkUtils2.isNetworkAvailable(MeditationDetailActivity.this)) {
                    showToast("当前网络不可用，请检查网络设置");
                    return;
                }

                // Example: tapping the first episode gives position 1 and index 0. A position of 0
                // is ignored.
                int lessonIndex = position - 1;
                if (lessonIndex < 0) return;
                AppLesson lesson = MeditationDetailActivity.this.lesson.blessons.get(lessonIndex);

                String lessonPrice = lesson.lesson_price.toString();

                // Plays when the course is accessible, or when the episode's price string is
                // exactly 1.00. Every other case shows the VIP prompt.
                if (lessonDetail.lesson.isCanPlay() || lessonPrice.equals("1.00")) {   //  试听
                    MeditationPlayerActivity.start(MeditationDetailActivity.this, MeditationDetailActivity.this.lesson, lessonIndex);
                } else {
                    showVipDialog();
                }
            }
        });
        adapter.setDownloadListener(new MeditationDetailAdapter.OnDownloadActionListener() {
            @Override
            public void onDownloadAction(final int adapterPosition) {
                // This action only deletes audio that was already downloaded, after a
                // confirmation. It stops when the row's holder is off screen or is not a
                // TextViewHolder.
                if (!checkLogin()) return;

                List<AppLesson> lst = MeditationDetailActivity.this.lesson.blessons;
                final AppLesson lessonItem = lst.get(adapterPosition - 1);
                final MeditationDetailAdapter.TextViewHolder holder = findTextViewHolder(adapterPosition - 1);
                if (holder == null) return;
                LessonDialogs.confirmDeleteFiles(MeditationDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        DownloadedCache.removeLesson(lessonItem);
                        holder.downloadStatusView.hideDownloadViews();
                    }
                });
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void showVipDialog() {
        // Skips the dialog when the lifecycle check fails for this activity. The confirm button
        // opens the VIP page.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog ctDialog = CommonTipsDialog.show(this);
        ctDialog.setTip("您目前不是VIP会员，请续费会员或购买该课程。");
        ctDialog.setButtonTexts("确定", "去续费");
        ctDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int flag) {
                VipDetailActivity.startActivity2(MeditationDetailActivity.this);
            }
        });
    }

    private void loadCache() {
        // The cached detail is keyed by the lesson id. An empty or unparseable cache leaves the
        // screen unchanged and waits for fetchDetail.
        String json = getCache("BLESSON_MEDITATION_DETAIL" + lessonId);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LessonDetailResp resp = null;
        try {
            resp = GsonHolder.GSON.fromJson(json, LessonDetailResp.class);
        } catch (Exception e) {

        }
        if (resp == null) {
            return;
        }
        this.lessonDetail = resp;
        this.lesson = resp.lesson;
        refreshUi();
    }

    private void fetchDetail() {
        // On success, the parsed detail replaces both fields and the comment listeners are rebuilt
        // against it. The cache is then rewritten, the UI redrawn and the footer's comments bound
        // to this lesson. onAfter stops the spinner.
        YogaApi.loadLessonDetail(this, lessonId, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                Map<String, String> para = new HashMap<String, String>();
                para.put("用户WID", UserSession.getInstance().getUserAccount().wid);
                para.put("课程ID", String.valueOf(lessonId));
                lessonDetail = GsonHolder.GSON.fromJson(result, LessonDetailResp.class);

                lesson = lessonDetail.lesson;
                setupCommentListeners();
                saveCache();
                refreshUi();
                footer.bindComments(lesson.id, CommentApi.SourceType.lesson);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
            }
        });
    }


    private void refreshUi() {

        // Both the cache path and the network path call this, so it runs repeatedly. It does
        // nothing until a detail exists.
        if (lesson == null || lessonDetail == null)
            return;
        header.bindLesson(lesson);
        adapter.setEditMode(lesson.isUserHas(), false);
        refreshList();
        footer.bindData(lessonDetail, false);
        LessonAdBinder.bindAds(lessonAdLayout, lessonAdView, lessonDetail);
        // The experience-VIP tip shows only while the detail says vip type 2.
        if (lessonDetail.vipType == 2) {
            ll_exp_vip_tips.setVisibility(View.VISIBLE);
        } else {
            ll_exp_vip_tips.setVisibility(View.GONE);
        }


        // Owned and playable is the only state that hides the buy bar and shows the delete and
        // download controls. Every other combination shows the bar, bound to the detail.
        if (lesson.isUserHas() && lesson.isCanPlay()) {
            lessonBottomLayout.setVisibility(View.GONE);
            updateToolbarState(true);
            header.setDownloadVisible(true);
        } else {
            lessonBottomLayout.setVisibility(View.VISIBLE);
            lessonBottomLayout.bindLessonDetail(lessonDetail);
            updateToolbarState(false);
            header.setDownloadVisible(false);
        }


    }

    private void refreshList() {
        // The intro tab shows one row, the course itself, in mode 0. The list tab shows the
        // episodes in mode 1 along with the access flag. Both jump back to the top.
        if (currentTab == 0) {// 简介
            List<AppLesson> sublessons = new ArrayList<>();
            sublessons.add(lessonDetail.lesson);
            adapter.setMode(0);
            adapter.setNewData(sublessons);
            recyclerView.scrollToPosition(0);
        } else if (currentTab == 1) {// 课程列表
            List<AppLesson> sublessons = lessonDetail.lesson.blessons;
            adapter.setMode(1);
            adapter.setPurchased(lessonDetail.lesson.isCanPlay());
            adapter.setNewData(sublessons);
            recyclerView.scrollToPosition(0);
        }
    }

    private void switchTab(int tab) {
        currentTab = tab;
        // The header's tab row and the activity's own tab buttons are styled alike, so both show
        // the same selection. The download controls appear only on the list tab.
        if (tab == 0) {// 简介
            header.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            header.lessonIntroHeaderLine.setVisibility(View.VISIBLE);
            header.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            header.lessonContentHeaderLine.setVisibility(View.GONE);
            header.downloadLayout.setVisibility(View.GONE);
            lessonIntroTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonIntroLine.setVisibility(View.VISIBLE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonContentLine.setVisibility(View.GONE);

        } else if (tab == 1) {// 课程列表
            header.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            header.lessonIntroHeaderLine.setVisibility(View.GONE);
            header.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            header.lessonContentHeaderLine.setVisibility(View.VISIBLE);
            header.downloadLayout.setVisibility(View.VISIBLE);
            lessonIntroTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonIntroLine.setVisibility(View.GONE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonContentLine.setVisibility(View.VISIBLE);
        }
        refreshList();
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(PositionHolder positionHolder) {   //  header中的tab点击
        // Header tabs report positions 1 and 2, which map to tab 0 (intro) and tab 1 (list). Other
        // values are ignored.
        if (positionHolder.position == 1) {
            switchTab(0);
        } else if (positionHolder.position == 2) {
            switchTab(1);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BuyElseEvent event) {
        if (event.type == 8) { // meditation
            long id;
            int type;
            // Without an svip, the course itself is ordered as type 2 and its record_address_state
            // is stored in BaseApplication.startCount. With an svip, the svip id is ordered as
            // type 1.
            if (event.svip == null) {
                id = lessonDetail.lesson.id;
                type = 2;
                BaseApplication.startCount = lessonDetail.lesson.record_address_state;
            } else {
                id = event.svip.id;
                type = 1;
            }
            OrderApi.prepareOrder(type, id, this, this, this);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MarkerEventTwenty receiver) {
        // Refetches so the screen picks up the changed state. LessonEvent below does the same.
        fetchDetail();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LessonEvent loginStateChangedEvent) {
        com.orhanobut.logger.Logger.d("收到购买课程事件");
        fetchDetail();
    }

    public void addLesson() {
        if (lesson == null) return;
        CourseApi.postLessonDetail(lesson.id, this, new ApiCallback() {
            @Override
            public void onSuccess(String tag) {
                showToast("课程添加成功");
                // After a successful add, the cached account's un_participated_lesson_amount is
                // decremented and written back. Other screens are told through LessonEvent2 type
                // zero, and the local UI switches to the owned state.
                UserAccountDetail user = UserSession.getInstance().getUserAccountDetail();
                user.un_participated_lesson_amount --;
                UserSession.getInstance().setUserAccountDetail(user);
                EventBus.getDefault().post(LessonEvent2.createTypeZero(lesson));
                onBuySuccess();
            }
        });
    }

    private void updateToolbarState(boolean show) {
        overlayToolbar.setDeleteVisible(show);
        lessonToolbar.setDeleteVisible(show);
    }

    public void onBuySuccess() {
        // Marks the course owned locally without refetching, and moves to the episode list if the
        // intro tab is showing. It saves the cache so a later loadCache starts in the owned state.
        lesson.user_has = 1;
        adapter.setEditMode(true, true);
        updateToolbarState(true);
        lessonBottomLayout.setVisibility(View.GONE);
        header.setDownloadVisible(true);
        if (currentTab == 0) {
            switchTab(1);// 课程列表
        }
        saveCache();
    }

    public void initUploadManager() {
        // Needs a loaded lesson. The request itself is made in requestDeleteLesson.
        if (lesson == null) return;
        requestDeleteLesson();
    }

    private void requestDeleteLesson() {
        CourseApi.postLessonStatus(lesson.id, this, new ApiCallback() {
            @Override
            public void onSuccess(String tag) {
                // lesson is checked again because it is read after the network round trip.
                if (lesson == null) return;
                EventBus.getDefault().post(LessonEvent2.createTypeOne(lesson));
                onLessonDeleted();
            }
        });
    }

    private void onLessonDeleted() {
        // Reverses onBuySuccess: it clears ownership, hides the delete and download controls,
        // shows the buy bar again and saves the cache.
        adapter.setEditMode(false, true);
        updateToolbarState(false);
        lesson.user_has = 0;
        saveCache();
        lessonBottomLayout.setVisibility(View.VISIBLE);
        lessonBottomLayout.bindLessonDetail(lessonDetail);
        header.setDownloadVisible(false);
    }

    private void saveCache() {
        if (lessonDetail == null) return;
        putCache("BLESSON_MEDITATION_DETAIL" + lessonId, GsonHolder.GSON.toJson(lessonDetail));
    }

    private void shareLesson() {
        if (lesson != null) {
            // The shared page path carries the lesson id as its id query parameter.
            new ShareDialog(this, new ShareHelper(this, lesson.getShareBean(), "/pages/home/meditationCourse/meditationCourse?id=" + lessonId));
        }
    }

    /**
     * Screen y of lessonToolbar's lower edge, set in onWindowFocusChanged and compared against in
     * onScrolled. It stays 0 until the window first gains focus.
     */
    private int toolbarBottom;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The status bar top, the content view's top and the toolbar height are summed. Example:
        // 60 + 0 + 140 gives 200.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        if (lessonToolbar != null) {
            toolbarBottom = statusBarHeight + contentViewTop + lessonToolbar.getHeight();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RefreashPraticeDataMsg msg) {
        needRefresh = true;
    }

    private MeditationDetailAdapter.TextViewHolder findTextViewHolder(int index) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index + 1);// +1 for headers.
        if (holder instanceof MeditationDetailAdapter.TextViewHolder) {
            return (MeditationDetailAdapter.TextViewHolder) holder;
        } else {
            return null;
        }
    }

    private int findLessonIndex(String path) {
        // Returns the index of the first episode whose audio file name equals path. It returns -1
        // when nothing matches or no lesson is loaded.
        if (lesson == null || lesson.blessons == null) {
            return -1;
        }
        for (int i = 0; i < lesson.blessons.size(); i++) {
            if (lesson.blessons.get(i).lesson_audio_filename.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DownloadingEvent event) {
        DownloadFileInfo fileInfo = event.getDownloadFileInfo();

        // 5: 下载完成
        if (fileInfo.getStatus() != 5) {
            return;
        }

        // Files are matched by lesson_audio_filename, and the first match wins. The header count
        // is added back to turn the list index into an adapter position. The episodes are the
        // adapter's rows only on the list tab (the intro tab holds one row, then the footer).
        int position = findLessonIndex(fileInfo.getFileName());
        if (position != -1 && currentTab == 1) {
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }


    @Override
    public void onScrolled(ObservableScrollview scrollView, int dx, int dy, int maxOverScrollX, int maxOverScrollY) {
        // Shows or hides the tool_bar row from where the header's toolbar sits on screen. Example
        // with toolbarBottom 200: a header at y 350 hides the row, and one at y 150 shows it. A y
        // of 0 is taken to mean the header gives no position, and then the comment area decides:
        // at or above 200 it hides the row, below it shows it.
        int[] local = new int[2];
        header.headerToolbar.getLocationOnScreen(local);
        int y = local[1];

        int[] local2 = new int[2];
        footer.lessonInnerCommentLayout.getLocationOnScreen(local2);
        int y2 = local2[1];
        if (y != 0) { // header有效
            if (y > toolbarBottom && toolBar.getVisibility() == View.VISIBLE) {
                toolBar.setVisibility(View.GONE);
            } else if (y <= toolbarBottom && toolBar.getVisibility() == View.GONE) {
                toolBar.setVisibility(View.VISIBLE);
            }
        } else {// 以评论区位置为准
            if (y2 != 0) {
                if (y2 <= toolbarBottom) {
                    toolBar.setVisibility(View.GONE);
                } else {
                    toolBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
