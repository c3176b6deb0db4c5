/*
 * Drives the footer of a live lesson detail screen: the mini-homework block, the paged comment
 * list with its write, reply, report and delete actions, and the recommended lessons. A caller
 * passes a RespAppLiveBean to setDetail or bindLive. That records the live id and source type,
 * fills the homework list, decides whether comments are allowed and loads the first comment page;
 * loadMore and refreshComments fetch later pages. Comment load results and errors are posted on
 * EventBus as CountFlag events. The comment dialog, reply target and page number are fields shared
 * by these callbacks, so a reply's hint and target must be set after showCommentDialog builds a
 * fresh input field.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.comment.CommentAdapter;
import com.lanvonia.lanvonia.wake.comment.entity.CommonComment;
import com.lanvonia.lanvonia.wake.comment.entity.LiveCommentResp;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RespAppLiveBean;
import com.lanvonia.lanvonia.wake.liveyoga.homework.HomeWorksListActivity;
import com.lanvonia.lanvonia.wake.liveyoga.live.CountFlag;
import com.lanvonia.lanvonia.wake.liveyoga.live.adapter.CommonLiveDetailPlaybackAdapter;
import com.lanvonia.lanvonia.wake.practice.lesson.common.recommend.RecommendLayout;
import com.lanvonia.lanvonia.wake.subject.entity.AppLessonAndLive;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Also listens for child clicks on the homework adapter, which initViews registers as this object.
 */
public class CommonPLiveDetailFooterViewHolder implements BaseQuickAdapter.OnItemChildClickListener {

    private RespAppLiveBean liveBean;
    public View rootView;

    /**
     * These views are filled by ButterKnife.bind in the constructor and are null until it runs.
     */
    @BindView(R.id.mini_homework_nums) TextView homeworkNums;
    @BindView(R.id.mini_homework_intro) TextView homeWorkIntro;
    @BindView(R.id.mini_homework_recycleview) RecyclerView miniHomeWorkRv;
    @BindView(R.id.mini_homework_layout) public LinearLayout miniHomeworksLayout;
    @BindView(R.id.comment_nums) TextView commentNums;
    @BindView(R.id.comment_recycleview) public RecyclerView commentRv;
    @BindView(R.id.lesson_comment_layout) LinearLayout commentLayout;
    @BindView(R.id.live_no_comments_layout) LinearLayout noCommentLayout;
    @BindView(R.id.rl_send) RelativeLayout rlSend;
    @BindView(R.id.goto_write_minihomework) TextView writeHomeWork;
    @BindView(R.id.comment_line) View commentLine;
    @BindView(R.id.recommend_lesson_layout) RecommendLayout recommendLayout;
    @BindView(R.id.recommend_line) View recommendLine;
    @BindView(R.id.write_homework_layout) LinearLayout writeHomeWorkLayout;

    /**
     * One-based comment page number. It is reset to 1 before a full reload and incremented before
     * each next-page request; handleCommentResponse decides between replacing and appending from
     * the server's page object, not from this field.
     */
    private int pageNum = 1;

    public CommentAdapter commentAdapter;
    private CommonLiveDetailPlaybackAdapter homeworkAdapter;

    public boolean canComment;//是否可以发评论

    private EditText commentEdit;
    private Dialog commentDialog;
    private TextView sendText;
    private CommentPopup commentPopup;
    private BottomMenuDialog reportDialog;
    private CommonComment reportTarget;

    private Activity activity;

    private CommentApi.SourceType sourceType;
    private long liveId;

    private long replyUserId;//评论或回复的用户Id
    private CommonComment replyComment;//正在回复的评论

    /**
     * Views must be bound before initViews, because it attaches layout managers and adapters to
     * the bound RecyclerViews.
     */
    public CommonPLiveDetailFooterViewHolder(View itemView, Activity activity) {
        this.activity = activity;
        this.rootView = itemView;
        ButterKnife.bind(this, itemView);

        initViews();
    }

    private void initViews() {

        //家庭作业列表
        homeworkAdapter = new CommonLiveDetailPlaybackAdapter(null);
        homeworkAdapter.setOnItemChildClickListener(this);

        miniHomeWorkRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        miniHomeWorkRv.setAdapter(homeworkAdapter);
        // Any tap on a homework row opens the full homework list for the parent live, whatever the
        // position.
        miniHomeWorkRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeWorksListActivity.start(activity, getParentLiveId());
            }
        });

        //评论列表
        commentRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter();
        commentRv.setAdapter(commentAdapter);
        setupCommentListener();

    }

    /**
     * 设置评论点击监听
     */
    private void setupCommentListener() {
        // Child clicks are dispatched by view id: the menu button opens the action popup, a tap on
        // the user info starts a reply, and a tap on the comment text does nothing.
        commentRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final CommonComment comment = commentAdapter.getItem(position);
                if (view.getId() == R.id.delete_or_jubao) {//删除或举报
                    showCommentMenu(comment);
                } else if (view.getId() == R.id.user_say) {
                } else if (view.getId() == R.id.layout_user_info) {//评论
                    // While commenting is disabled, tapping a user does nothing.
                    if (!canComment) return;
                    // Hint and target are set after this call because each call creates a new
                    // commentEdit.
                    showCommentDialog();
                    // Replying to one's own comment becomes a plain new comment: with replyUserId
                    // at 0, sendComment takes the addComment path and ignores replyComment.
                    if (comment.isMe()) {
                        replyUserId = 0;
                        commentEdit.setHint("说点什么吧...");
                    } else {
                        replyComment = comment;
                        replyUserId = comment.user_id;
                        commentEdit.setHint("回复" + comment.nickname + "...");
                    }
                    KeyboardUtils.showKeyboard(commentEdit);
                }

            }
        });
    }

    /**
     * 设置评论对话框
     */
    private void showCommentDialog() {
        commentDialog = new Dialog(activity, R.style.dialog_bottom_full);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setCancelable(true);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(activity, R.layout.include_comment, null);
        commentEdit = view.findViewById(R.id.edit_comment);
        sendText = view.findViewById(R.id.text_send);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send label takes one colour while there is any input and another when the
                // field is empty; sending is still checked in sendComment.
                if (s.length() > 0) {
                    sendText.setTextColor(Color.parseColor("#41b3b5"));
                } else {
                    sendText.setTextColor(Color.parseColor("#969696"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 设置可获得焦点
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                // 请求获得焦点
                commentEdit.requestFocus();
                // 调用系统输入法
                commentEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentEdit);
                    }
                }, 200L);
            }
        });
        window.setContentView(view);
        // Together with bottom gravity, this makes the dialog span the screen width at the bottom,
        // as tall as its content.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        commentDialog.show();
    }

    /**
     * 点击评论展示或移除菜单
     */
    private void showCommentMenu(final CommonComment comment) {
        KeyboardUtils.hideKeyboard(activity);
        commentPopup = new CommentPopup(rootView, activity, comment.isMe(), true, new CommentPopup.OnActionListener() {
            @Override
            public void onAction(String action) {
                if ("REPLY".equals(action)) {
                    showCommentDialog();
                    if (comment.isMe()) {
                        replyUserId = 0;
                        commentEdit.setHint("说点什么吧...");
                    } else {
                        replyComment = comment;
                        replyUserId = comment.user_id;
                        commentEdit.setHint("回复" + comment.nickname + "...");
                    }
                    // A 300 ms delay is used here, compared with 200 ms in the dialog's show
                    // listener; both target the new commentEdit.
                    commentEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard(commentEdit);
                        }
                    }, 300L);
                } else if ("REPORT".equals(action)) {
                    showReportDialog(comment);
                } else if ("DELETE".equals(action)) {
                    deleteComment(comment);
                } else if ("CANCLE".equals(action)) {
                }
                if (commentPopup != null) commentPopup.dismiss();
                if (action.equals("hide")) {
                    setWindowAlpha(1f);
                }
                if (action.equals("show")) {
                    setWindowAlpha(0.5f);
                }
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, for example 0.5 while the popup is shown and
     * 1 when it hides; FLAG_DIM_BEHIND is added on every call.
     */
    private void setWindowAlpha(Float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置举报菜单
     */
    private void showReportDialog(final CommonComment comment) {
        // The listener reads reportTarget when an item is clicked rather than capturing comment,
        // so the dialog can be built once and reused for whichever comment was chosen last.
        reportTarget = comment;
        if (reportDialog == null) {
            String[] reportArr = activity.getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog<>(activity, reportArr);
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2() {
                @Override
                public void onItemClick(Object item, int position) {
                    selectReport((String) item, position);
                }

                public void selectReport(String reportType, int position) {
                    // The type code is the item position plus one, except for the "其他" item, which
                    // sends 0; for example, the first item sends 1 and the third sends 3.
                    if ("其他".equals(reportType)) {
                        reportComment(reportTarget, 0);
                    } else {
                        reportComment(reportTarget, position + 1);
                    }
                }
            });
        }
        reportDialog.showMenu(activity.getWindow().getDecorView());
    }

    /**
     * 提交评论举报
     */
    private void reportComment(CommonComment comment, int chooseReportType) {
        // Only success is handled here (a toast); any failure handling comes from the ApiCallback
        // base class.
        CommentApi.reportComment(sourceType, chooseReportType, liveId, comment.commentId, "report", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                ToastUtils.show("举报成功");
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(final CommonComment comment) {
        CommentApi.deleteComment(sourceType, liveId, comment.commentId, "Add", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                // The comment is found by indexOf, which uses equals. If the list was reloaded and
                // the object is gone, index is -1 and nothing is removed or shown.
                int index = commentAdapter.getData().indexOf(comment);
                if (index != -1) {
                    commentAdapter.remove(index);
                    ToastUtils.show("删除评论成功");
                }
            }
        });
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        // Input is trimmed first, so whitespace-only text counts as empty and is rejected.
        String content = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("输入内容不能为空");
            return;
        }

        // A nonzero replyUserId selects the reply request, which sends the replied comment's user
        // id, comment id and content along with the new text.
        if (replyUserId != 0) {//回复评论
            CommentApi.addCommentOrReply(sourceType, liveId, content, replyComment.user_id, replyComment.commentId, replyComment.comment_content,
                    "replycomment", new ApiCallback() {
                        @Override
                        protected void onSuccess(String data) {
                            // On success the list is reloaded from page 1 so that the new entry
                            // appears, then the dialog closes and the keyboard hides.
                            pageNum = 1;
                            loadComments(liveBean.live.id);
                            commentDialog.dismiss();
                            KeyboardUtils.hideKeyboardForView(activity, commentEdit);
                            ToastUtils.show("回复成功");
                        }
                    });
        } else {//添加评论
            CommentApi.addComment(sourceType, liveId, content, "addcomment", new ApiCallback() {
                @Override
                protected void onSuccess(String data) {
                    pageNum = 1;
                    loadComments(liveBean.live.id);
                    commentDialog.dismiss();
                    KeyboardUtils.hideKeyboardForView(activity, commentEdit);
                    ToastUtils.show("评论成功");
                }
            });
        }
    }

    /**
     * A null bean does nothing. Otherwise the live is bound, and the first comment page is loaded
     * only if bindLive left canComment true.
     */
    public void setDetail(RespAppLiveBean bean) {
        bindLive(bean);
        if (bean == null || !canComment) {
            return;
        }
        pageNum = 1;
        loadComments(liveId);
    }

    /**
     * Moves to the next page; the response is appended because the server marks it as not the
     * first page.
     */
    public void loadMore() {
        pageNum++;
        loadComments(liveId);
    }

    /**
     * This is the only place liveId and sourceType are set, so the send, report and delete
     * requests use the values from the last bound live.
     */
    public void bindLive(RespAppLiveBean bean) {
        if (bean == null) {
            return;
        }
        this.liveBean = bean;
        liveId = this.liveBean.live.id;
        sourceType = CommentApi.SourceType.live;

        //初始化小作业列表
        boolean enable = hasHomework(bean);
        List<AppLive2BaseCommentAndHomeworkBean> miniHomeworks = bean.miniHomeworks;
        int miniHomeworkTotal = bean.miniHomeworkTotal;
        showHomeworks(miniHomeworks, miniHomeworkTotal, bean.live.live2_anchor_name, enable);

        //初始化评论按钮显示
        boolean enabled = isCommentEnabled(bean);
        setCommentEnabled(enabled);

        //推荐更多课程直播
        showRecommended(bean.recommended);

    }

    /**
     * The homework list uses the parent live's id when this is a PLive with a nonzero parent. For
     * example, live 42 with parent 7 gives 7, and live 42 with parent 0 gives 42; with no bound
     * live the result is 0.
     */
    private long getParentLiveId() {
        if (liveBean == null || liveBean.live == null) {
            return 0L;
        }
        long liveIdForWorkList;
        if (this.liveBean.live.isPLive() && this.liveBean.live.live2_parent_id != 0) {
            liveIdForWorkList = this.liveBean.live.live2_parent_id;
        } else {
            liveIdForWorkList = this.liveBean.live.id;
        }
        return liveIdForWorkList;
    }


    /**
     * 获取评论列表
     */
    public void loadComments(long id) {
        // Cancelling by the same tag first means that only the latest comment request can deliver
        // a response.
        HttpClient.getInstance().cancelByTag("CommentList");
        CommentApi.fetchComments(CommentApi.SourceType.live, id, pageNum, "CommentList", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                handleCommentResponse(data);
            }

            @Override
            public void onError(Exception ex) {
                // A failed load posts CountFlag(1, true), while a successful load posts
                // CountFlag(2, hasMore).
                super.onError(ex);
                // 服务器请求出错，影响到了评论判断，总得刷新一下 flag标志
                EventBus.getDefault().post(new CountFlag(1, true));
            }
        });
    }

    private void handleCommentResponse(String data) {
        // The header count shows the server's total, not the number of items on this page.
        LiveCommentResp liveCommentResp = GsonHolder.GSON.fromJson(data, LiveCommentResp.class);
        PageObject pageObject = liveCommentResp.comments;
        List<CommonComment> comments = liveCommentResp.transform();
        commentNums.setText("课程评论(" + pageObject.getTotal() + ")");
        // An empty first page shows the "no comments" layout in place of the list. It still posts
        // the flag with hasMore.
        if (comments == null || comments.size() == 0) {
            // An empty later page leaves the current list as it is and only posts the flag.
            if (pageObject.isFirstPage()) {
                commentLayout.setVisibility(View.VISIBLE);
                commentLine.setVisibility(View.VISIBLE);
                commentRv.setVisibility(View.GONE);
                noCommentLayout.setVisibility(View.VISIBLE);
            }

            // 根据评论判断是否显示评论大类的初始加载状态 flag标志
            EventBus.getDefault().post(new CountFlag(2, pageObject.hasMore()));

            return;
        }
        if (pageObject.isFirstPage()) {//刷新评论列表
            commentLayout.setVisibility(View.VISIBLE);
            commentLine.setVisibility(View.VISIBLE);
            commentRv.setVisibility(View.VISIBLE);
            noCommentLayout.setVisibility(View.GONE);
            // The first page replaces the adapter data; later pages are appended below it.
            commentAdapter.setNewData(comments);
        } else {//加载更多
            commentAdapter.addData(comments);
        }

        // 根据评论判断是否显示评论大类的初始加载状态 flag标志
        EventBus.getDefault().post(new CountFlag(2, pageObject.hasMore()));
    }

    /**
     * 判断是否能评论
     */
    private boolean isCommentEnabled(RespAppLiveBean bean) {
        if (bean.live.live2_3rd_type == 1) {
            return false;
        }
        if (bean.live.live2_3rd_type == 3) {
            return false;
        }
        return true;
    }

    /**
     * 是否有微作业
     */
    private boolean hasHomework(RespAppLiveBean bean) {
        if (bean.live.live2_type == 1) {
            return bean.live.live2_3rd_type != 2;
        }

        if (bean.clives.size() <= 0) {
            return false;
        }

        boolean enable = false;
        for (int i = 0; i < bean.clives.size(); i++) {
            if (bean.clives.get(i).live2_3rd_type != 2) {
                enable = true;
            }
        }
        return enable;
    }

    /**
     * 家庭作业
     */
    private void showHomeworks(List<AppLive2BaseCommentAndHomeworkBean> homeworks, int total, String anchorName, boolean homeworkAble) {
        if (homeworkAble) {
            // With homework enabled but no items, the block still shows a count of 0, the intro
            // text and the write entry, but hides the list.
            if (homeworks == null || homeworks.size() <= 0) {

                homeworkNums.setText("微作业(0)");
                homeWorkIntro.setText("根据" + anchorName + "老师的课程，结合自己在习练过程中的实际情况，写下你的收获");
                writeHomeWorkLayout.setVisibility(View.VISIBLE);
                miniHomeWorkRv.setVisibility(View.GONE);
                miniHomeworksLayout.setVisibility(View.VISIBLE);


            } else {
                for (AppLive2BaseCommentAndHomeworkBean bean : homeworks) {
                    // Each item's type is set to 2 before the list is handed to the adapter.
                    bean.type = 2;
                }
                homeworkAdapter.setNewData(homeworks);
                // The title uses the total passed in, not the list size; for example, 3 items with
                // a total of 10 show "微作业(10)".
                homeworkNums.setText("微作业(" + total + ")");
                homeWorkIntro.setText("根据" + anchorName + "老师的课程，结合自己在习练过程中的实际情况，写下你的收获");
                miniHomeworksLayout.setVisibility(View.VISIBLE);
                writeHomeWorkLayout.setVisibility(View.VISIBLE);
                miniHomeWorkRv.setVisibility(View.VISIBLE);
            }
        } else {

            miniHomeworksLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置评论相关内容的显示
     */
    private void setCommentEnabled(boolean enabled) {
        // When enabled, the first comment page loads at once; when disabled, all four comment
        // views are hidden, and rl_send and the empty-list layout only show a toast.
        this.canComment = enabled;
        if (enabled) {
            pageNum = 1;
            loadComments(liveBean.live.id);
        } else {
            commentLayout.setVisibility(View.GONE);
            commentLine.setVisibility(View.GONE);
            commentRv.setVisibility(View.GONE);
            noCommentLayout.setVisibility(View.GONE);

        }
    }

    @OnClick(value = {R.id.rl_send, R.id.live_no_comments_layout, R.id.goto_write_minihomework})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_send:
                if (canComment) {
                    showCommentDialog();
                    KeyboardUtils.showKeyboard(commentEdit);
                    // Resetting replyUserId makes sendComment post a new comment rather than a
                    // reply left over from an earlier tap.
                    replyUserId = 0;
                } else {
                    ToastUtils.show("暂无权限");
                }
                break;
            case R.id.live_no_comments_layout:
                if (canComment) {
                    showCommentDialog();
                    KeyboardUtils.showKeyboard(commentEdit);
                    replyUserId = 0;
                } else {
                    ToastUtils.show("暂无权限");
                }
                break;
            case R.id.goto_write_minihomework:
                HomeWorksListActivity.start(activity, getParentLiveId());
                break;
        }
    }

    /**
     * 显示推荐直播课程数据
     */
    private void showRecommended(List<AppLessonAndLive> recommended) {
            // The list is passed straight to RecommendLayout, with no check here for null or
            // empty.
            recommendLayout.setData(recommended);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at position is read but not used in either branch; both ids open the homework
        // list for the parent live.
        AppLive2BaseCommentAndHomeworkBean bean = (AppLive2BaseCommentAndHomeworkBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.img_preview_homework_more:
            case R.id.tv_live_playback_homework_delete:
                HomeWorksListActivity.start(activity, getParentLiveId());
                break;
        }
    }

    /**
     * Holds the reply, report, delete and exit text views of a comment action layout, bound from
     * the view passed to its constructor.
     */
    static class ViewHolder_dialog {
        @BindView(R.id.tv_live_comment_reply) TextView tvLiveCommentReply;
        @BindView(R.id.tv_live_comment_report) TextView tvLiveCommentReport;
        @BindView(R.id.tv_live_comment_delete) TextView tvLiveCommentDelete;
        @BindView(R.id.tv_live_comment_exit) TextView tvLiveCommentExit;

        ViewHolder_dialog(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 加载下一页评论
     */
    public void refreshComments() {
        pageNum ++;
        loadComments(liveId);
    }
}
