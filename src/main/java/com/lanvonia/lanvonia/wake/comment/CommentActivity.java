/*
 * Shows a paged list of comments for one target, whose id and SourceType arrive as intent extras,
 * and lets the user post, reply to, report or delete comments. onCreate binds views, reads the
 * extras, wires the adapter and listeners, then loads page 1. Pull-to-refresh reloads page 1, and
 * load-more asks for currentPage + 1. Every network call goes through CommentRequester with an
 * ApiCallback whose success path updates the adapter. replyComment is the shared draft: list taps
 * and the popup's reply action set it, sending reads it, and sendCallback inserts it and then
 * clears it.
 */
package com.lanvonia.lanvonia.wake.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.api.CommentApi.SourceType;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.SoftInputResizer;
import com.lanvonia.lanvonia.views.listener.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.comment.entity.CommonComment;
import com.lanvonia.lanvonia.wake.comment.entity.LessonCommentResp;
import com.lanvonia.lanvonia.wake.comment.entity.LiveCommentResp;
import com.lanvonia.lanvonia.wake.comment.entity.ViewCommentResp;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.recycler_content)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.text_send)
    TextView textSend;

    /**
     * Last page that loaded successfully. It is only updated in loadComments' success callback, so
     * a failed load-more asks for the same page again.
     */
    public int currentPage = 0;
    /**
     * Filled by parseIntent from the extras that start writes. targetId defaults to 0 when the
     * extra is missing.
     */
    public long targetId;
    public SourceType commentType;

    private CommentAdapter commentAdapter;
    private CommentHeaderViewHolder headerViewHolder;

    /**
     * Draft that the next send posts. When it is null, initUploadManager builds a top-level draft
     * before sending.
     */
    private CommonComment replyComment;
    private CommentRequester commentRequest;

    /**
     * Set only from a first-page response. Whichever of lesson or live is non-null decides
     * isPlayable, and lesson is checked first.
     */
    private AppLesson lesson; //课程实体
    private AppLive live;       //直播实体
    private BottomMenuDialog<String> reportDialog;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.transparent)
    View transparentView;
    private CommentPopup actionPopup;

    /**
     * The enum travels through the Serializable overload of putExtra, and parseIntent reads both
     * keys back under the same names.
     */
    public static void start(Context context, long targetId, SourceType commentType) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("commentType", commentType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding must come before setStatusBarPadding below, because mainView is one of the bound
        // fields and stays null until then.
        ButterKnife.bind(this);
        SoftInputResizer.attach(this);
        initStatusBar();
        setStatusBarPadding(mainView);
        // Created before parseIntent runs, so targetId and commentType still hold their defaults
        // at this point.
        commentRequest = new CommentRequester(this);
        if (!parseIntent()) {
            finish();
            return;
        }

        initViews();
        loadFirstPage();
    }

    @BindView(R.id.activity_chair_comment)
    View mainView;

    private void initViews() {
        RefreshLayoutHelper.setup(this, swipeLayout);
        headerViewHolder = new CommentHeaderViewHolder(this);
        headerViewHolder.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
        commentAdapter = new CommentAdapter();
        commentAdapter.setOnLoadMoreListener(this, recycler);
        // The header scrolls with the list, and its back arrow finishes the activity just like the
        // toolbar's left button.
        commentAdapter.addHeaderView(headerViewHolder.rootView);

        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while the content is not playable, which is the same condition
                // that hides the comment bar after each load.
                if (!isPlayable()) return;
                CommonComment comment = commentAdapter.getItem(position);
                // Tapping your own comment starts a fresh top-level draft. Tapping anyone else's
                // comment makes it the reply target and puts its nickname into the hint.
                if (comment.isMe()) {
                    replyComment = commentRequest.buildReply(null);
                    editComment.setHint("说点什么吧...");
                } else {
                    replyComment = commentRequest.buildReply(comment);
                    editComment.setHint("回复" + comment.nickname + "...");
                }
                KeyboardUtils.showKeyboard(editComment);
            }
        });
        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommonComment comment = commentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.layout_user_info:

                        break;
                    case R.id.user_say:

                        break;
                    case R.id.delete_or_jubao:
                        // Report and delete both need a logged-in user, so a false checkLogin
                        // keeps the menu closed.
                        if (!checkLogin()) return;
                        showActionMenu(comment);

                        break;
                }
            }
        });
        swipeLayout.setOnRefreshListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(commentAdapter);
        // With no item animator, the insert at index 0 after sending and the removal after
        // deleting happen without animation.
        recycler.setItemAnimator(null);

        setupScrollListener();
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //发送按钮选择
                if (s.length() > 0) {       //有文字
                    // The check uses the untrimmed length, so whitespace-only input makes the
                    // button look active even though initUploadManager trims it and rejects the
                    // send.
                    textSend.setTextColor(Color.parseColor("#41b3b5"));
                } else {
                    textSend.setTextColor(Color.parseColor("#969696"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    //显示删除或是举报弹窗
    private void showActionMenu(final CommonComment comment) {
        // The keyboard is closed before the popup opens. The popup is told whether the comment is
        // the user's own and whether the content is playable.
        KeyboardUtils.hideKeyboard(this);
        actionPopup = new CommentPopup(mainView, this, comment.isMe(), isPlayable(), new CommentPopup.OnActionListener() {
            @Override
            public void onAction(String action) {
                // Replying from the menu follows the same rule as tapping a row: your own comment
                // starts a top-level draft.
                if ("REPLY".equals(action)) {
                    //回复
                    if (comment.isMe()) {
                        replyComment = commentRequest.buildReply(null);
                        editComment.setHint("说点什么吧...");
                    } else {
                        replyComment = commentRequest.buildReply(comment);
                        editComment.setHint("回复" + comment.nickname + "...");
                    }
                    // The runnable is posted before actionPopup.dismiss runs below, so the
                    // keyboard opens 300 ms later, after the popup is gone.
                    editComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard(editComment);
                        }
                    }, 300);
                } else if ("REPORT".equals(action)) {
                    //举报
                    showReportDialog(comment);
                } else if ("DELETE".equals(action)) {
                    //删除
                    deleteComment(comment);
                } else if ("CANCLE".equals(action)) {
                    //取消
                }
                // Every action, including ones that match no branch, dismisses the popup
                // afterwards.
                if (actionPopup != null) {
                    actionPopup.dismiss();
                }
                //隐藏底层view
                if (action.equals("hide")) {
                    transparentView.setVisibility(View.GONE);
                }
                if (action.equals("show")) {
                    transparentView.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Reads the two extras written by start; targetId falls back to 0 and commentType to null. The
     * result decides in onCreate whether the activity stays open, and here it returns true.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        targetId = intent.getLongExtra("targetId", 0);
        commentType = (SourceType) intent.getSerializableExtra("commentType");
        return true;
    }

    @OnClick(R.id.left_button)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.text_send)
    public void onTextSendClick(View view) {
        // initUploadManager checks the typed text and then posts it.
        initUploadManager();
    }

    /**
     * Both the first load and a refresh request page 1. Whether the adapter replaces or appends is
     * decided by the response's first-page flag, not by this number.
     */
    private void loadFirstPage() {
        loadComments(1);
    }

    @Override
    public void onRefresh() {
        loadComments(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // currentPage is the last page that loaded successfully, so once page 3 has loaded this
        // requests page 4.
        loadComments(currentPage + 1);
    }

    //显示举报弹窗
    private void showReportDialog(final CommonComment comment) {
        // The dialog is built once and reused. Its listener is replaced on every call, so a click
        // reports the comment that opened the dialog this time.
        if (reportDialog == null) {
            String[] types = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog<>(this, types);
        }
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    //“其他”对应类型0，其余按位置加1
                    if ("其他".equals(item)) {
                        // For example, the item at position 2 is sent as type 3, while the item
                        // labelled 其他 is sent as 0 wherever it sits.
                        reportComment(comment, 0);
                    } else {
                        reportComment(comment, position + 1);
                    }
                }
            });

        reportDialog.showMenu(getWindow().getDecorView());
    }

    private void reportComment(final CommonComment comment, int type) {
        // Sends the comment's id and the report type; the only feedback is a toast on success.
        commentRequest.sendCommentWithType(comment.commentId, type, new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                showToast("举报成功");
            }
        });
    }

    //删除评论
    private void deleteComment(final CommonComment comment) {
        // The row is removed only after the server confirms. It is found again with indexOf on the
        // adapter data, and if it is no longer there, nothing is removed and no toast shows.
        commentRequest.sendCommentForId(comment.commentId, new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                int index = commentAdapter.getData().indexOf(comment);
                if (index != -1) {
                    commentAdapter.remove(index);
                    showToast("删除评论成功");
                }

            }
        });
    }

    /**
     * Empty input after trimming shows a toast, and a logged-out user stops at checkLogin.
     * Otherwise reply_comment_id 0 means a new comment through sendCommentText, and any other
     * value means a reply through replyToComment; both use sendCallback.
     */
    private void initUploadManager() {
        String text = editComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
//            1. 非空判断
            showToast("输入内容不能为空");
            return;
        } else if (!checkLogin()) {
//            2.用户未登录
            return;
        }

        if (replyComment == null) {
            replyComment = commentRequest.buildReply(null);
        }
        // The trimmed text is stored on the draft because sendCallback later inserts this same
        // object into the list.
        replyComment.comment_content = text;
        if (replyComment.reply_comment_id == 0) {
            commentRequest.sendCommentText(text, sendCallback);
        } else {
            commentRequest.replyToComment(replyComment, sendCallback);
        }
    }

    /**
     * Reads replyComment when the response arrives, not when the send started. A non-zero id in
     * the response JSON gives the draft that id and a creation time in epoch seconds, then puts it
     * at the top of the list. The input is reset whatever the id is.
     */
    ApiCallback sendCallback = new ApiCallback() {
        @Override
        protected void onSuccess(String result) {
            long commentId = JsonUtils.getLongFromJson(result, "id");
            if (commentId != 0) {
                if (replyComment == null) {
                    replyComment = commentRequest.buildReply(null);
                }

                replyComment.commentId = commentId;
                replyComment.create_at = System.currentTimeMillis() / 1000;
                commentAdapter.addData(0, replyComment);
            }

            // Cleared so that the next send starts from a top-level draft unless a comment is
            // tapped again.
            replyComment = null;
            editComment.setText("");
            editComment.setHint("说点什么吧...");

            showToast("评论成功");
            KeyboardUtils.hideKeyboard(CommentActivity.this);
        }
    };


    /**
     * Requests one page and, on success, parses the body with the Gson type that matches
     * commentType. The lesson and live responses carry a PageObject plus the parent entity, which
     * is kept only from the first page. The view response carries its own paging fields and no
     * entity, and any other type leaves the data empty and the count at 0.
     */
    protected void loadComments(final int page) {
        ApiCallback cb = new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                // Recorded only on success, so a failed request leaves the next load-more aimed at
                // the same page.
                currentPage = page;

                List<CommonComment> data = new ArrayList<>();
                boolean isFistPage = false;
                boolean hasMore = false;
                int commentCount = 0;
                switch (commentType) {
                    case lesson: {
                        LessonCommentResp lessonCommentResp = GsonHolder.GSON.fromJson(result, LessonCommentResp.class);
                        PageObject<AppLessonComment> pagingData = lessonCommentResp.comments;
                        isFistPage = pagingData.isFirstPage();
                        hasMore = pagingData.hasMore();
                        commentCount = pagingData.getTotal();
                        data = lessonCommentResp.transform();
                        if (isFistPage) {
                            lesson = lessonCommentResp.lesson;
                        }
                        break;
                    }
                    case live:
                        LiveCommentResp liveCommentResp = GsonHolder.GSON.fromJson(result, LiveCommentResp.class);
                        PageObject<AppLive2BaseCommentAndHomeworkBean> pagingData = liveCommentResp.comments;
                        isFistPage = pagingData.isFirstPage();
                        hasMore = pagingData.hasMore();
                        commentCount = pagingData.getTotal();
                        data = liveCommentResp.transform();
                        if (isFistPage) {
                            live = liveCommentResp.live;
                        }
                        break;
                    case view:
                        ViewCommentResp viewCommentResp = GsonHolder.GSON.fromJson(result, ViewCommentResp.class);
                        isFistPage = viewCommentResp.isFirstPage();
                        hasMore = viewCommentResp.hasMore();
                        commentCount = viewCommentResp.total;
                        data = viewCommentResp.transform();
                        break;
                    default:
                        break;
                }

                //设置评论数据
                if (isFistPage) {
                    // The server's first-page flag, not page == 1, decides whether the list is
                    // replaced or appended to.
                    commentAdapter.setNewData(data);
                } else {
                    commentAdapter.addData(data);
                }
                //刷新评论总数
                updateCommentCount(commentCount);
                // Load-more is turned off once the server reports no further pages, and a later
                // response that reports more pages turns it back on.
                commentAdapter.setEnableLoadMore(hasMore);


                //课程不可播放或直播不可观看时隐藏评论输入栏
                layoutComment.setVisibility(isPlayable() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    commentAdapter.loadMoreComplete();
                }

            }
        };

        commentRequest.sendCommentByType(page, cb);
    }

    private void setupScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onHeaderScrolled(int scrollY) {
                // A positive scrollY makes the toolbar fully transparent. Otherwise the alpha
                // grows with the distance up to 75 dp, converted to pixels by dp2px2, and stays at
                // 1 beyond that. For example, with a 150-pixel target, a scrollY of -60 gives
                // 60/150 = 0.4.
                if (scrollY > 0) {
                    topLayout.setAlpha(0f);
                } else {
                    int absY = Math.abs(scrollY);
                    int targetY = DisplayUtil.dp2px2(75);
                    if (absY <= targetY) {
                        float alpha = ((float) absY / (float) targetY) * 1f;
                        topLayout.setAlpha(alpha);
                    } else {
                        topLayout.setAlpha(1f);
                    }
                }
            }
            @Override
            public void onHeaderHidden() {
                // Once the header is out of view, the toolbar stays fully opaque.
                topLayout.setAlpha(1f);
            }
        });
    }

    //更新评论数量
    private void updateCommentCount(int count) {
        // For example, a count of 12 gives 评论(12), which is shown both in the list header and in
        // the toolbar.
        String title = String.format("评论(%s)", count);
        if (headerViewHolder != null) {
            headerViewHolder.setTitle(title);
        }
        toolbarTitleTv.setText(title);
    }

    /**
     * Lesson takes precedence over live. With neither loaded yet, or for the view type, which
     * never records an entity, the content counts as playable.
     */
    private boolean isPlayable() {
        if (lesson != null) {
            return lesson.isCanPlay();
        } else if (live != null) {
            return live.canPlay == 1;
        } else {
            return true;
        }
    }
}
