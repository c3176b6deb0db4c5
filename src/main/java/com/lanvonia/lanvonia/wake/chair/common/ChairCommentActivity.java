/*
 * Shows the paged comments of one article and lets the user post a comment or reply, delete their
 * own comments or report others'. The article id comes from the intent, and without it the
 * activity closes at once. fetchComments loads pages and stores the server's comment total.
 * Sending and deleting adjust that total and broadcast it through EventBus so the article list can
 * update its count. replyTarget, set by tapping another user's comment, decides whether sending
 * posts a plain comment or a reply, and it is cleared after every successful send. Every request
 * carries a tag that onDestroy cancels.
 */
package com.lanvonia.lanvonia.wake.chair.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.chair.LifeModelComment;
import com.lanvonia.lanvonia.bean.resp.LifeCommentsRespBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.events.CommentCountEvent;
import com.lanvonia.lanvonia.manager.ApiRequests;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表界面
 */

public class ChairCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,  BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Entry point for this screen. The id must be nonzero, or parseIntent rejects it and the
     * activity finishes.
     */
    public static void start(Context context,long lifeModelId){
        Intent intent = new Intent(context,ChairCommentActivity.class);
        intent.putExtra("life_model_id",lifeModelId);
        context.startActivity(intent);
    }

    @BindView(R.id.swiperefresh_frag_recyclerview)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerview_frag_recyclerview)
    RecyclerView recyclerContent;
    @BindView(R.id.multistateview_frag_recyclerview)
    MultiStateView stateViewContent;
    @BindView(R.id.bottom_comment_layout)
    LinearLayout layoutComment;
    /**
     * Article whose comments are shown. A value of 0 is treated as missing.
     */
    private long lifeId;
    /**
     * Last page loaded successfully. Load-more requests currentPage + 1, and only a successful
     * load updates this field.
     */
    private int currentPage = 0;
    /**
     * Moves up or down by one on each successful send or delete, until the next successful page
     * load overwrites it with the server value.
     */
    private int commentTotal;//评论总数，取自列表返回的total
    private CommentListAdapter commentAdapter;
    @BindView(R.id.text_action_comment)
    TextView textActionComment;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.text_send)
    TextView textSend;

    /**
     * Null means a plain comment. It is set by tapping someone else's comment and cleared by
     * tapping your own or by a successful send.
     */
    private LifeModelComment replyTarget;//当前目标评论对象，例如想要回复的目标


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chair_comment);
        // Binding must happen before initViews and loadFirstPage, which use the bound views.
        ButterKnife.bind(this);

        if (!parseIntent()) {//解析传入的id参数。
            finish();
        } else {
            initViews();
            loadFirstPage();
        }
    }

    private void initViews() {
        // Starts with no data. fetchComments fills it.
        commentAdapter = new CommentListAdapter(R.layout.item_lesson_comment,null);
        commentAdapter.a(this);
        recyclerContent.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override//回复别人评论，点自己评论则取消回复
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping your own comment leaves reply mode. Tapping anyone else's comment makes
                // it the reply target, changes the hint to name that user and forces the keyboard
                // open.
                LifeModelComment comment = (LifeModelComment) adapter.getData().get(position);
                if (comment.isMe()) {
                    ChairCommentActivity.this.replyTarget = null;
                    editComment.setHint("说点什么吧...");
                } else {//回复别人评论
                    ChairCommentActivity.this.replyTarget = comment;
                    editComment.setHint("回复" + replyTarget.nickname + "...");
                    InputMethodManager imm = (InputMethodManager) ChairCommentActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editComment, InputMethodManager.SHOW_FORCED);
                }
            }
        });
        recyclerContent.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override//删除自己评论/举报他人
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches first ask for confirmation in a dialog. The delete or report
                // request runs only when the confirm button is pressed.
                final LifeModelComment comment = (LifeModelComment) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.delete_or_jubao:
                        if (comment.isMe()) {//删除自己评论
                            new AlertDialog.Builder(ChairCommentActivity.this).b("是否删除评论？")
                                    .a("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteComment(comment);
                                        }
                                    })
                                    .b("取消", null)
                                    .b().show();
                        } else {//举报他人评论
                            new AlertDialog.Builder(ChairCommentActivity.this).b("是否举报评论？")
                                    .a("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            reportComment(comment);
                                        }
                                    })
                                    .b("取消", null)
                                    .b().show();
                        }
                        break;
                }
            }
        });
        swipeLayout.setColorSchemeResources(R.color.appgreen);
        swipeLayout.setOnRefreshListener(this);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerContent.setAdapter(commentAdapter);
        recyclerContent.setItemAnimator(null);
        // The view for state 1, which fetchComments shows after a failed first load, reloads page
        // 1 when tapped.
        stateViewContent.a(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });

        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button colour only reflects whether the field is non-empty. Spaces
                // count here, although sendComment trims them before checking.
                if (s.length() > 0) {//有字数，改变字的颜色
                    textSend.setTextColor(Color.parseColor("#71bd9c"));
                } else {
                    textSend.setTextColor(Color.parseColor("#969696"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean parseIntent() {
        // A missing extra also yields 0, so it closes the activity the same way an explicit 0
        // does.
        lifeId = getIntent().getLongExtra("life_model_id", 0);

        if (lifeId == 0) {
            return false;
        }
        return true;
    }
    protected void retry() {
        loadFirstPage();
    }

    @OnClick
    public void onBackClick(View v) {
        finish();
    }

    @OnClick//“写评论”点击事件
    public void onTextActionCommentClick(View v) {
        KeyboardUtils.showKeyboard(editComment);
    }

    @OnClick//底部发送评论的按钮
    public void onTextSendClick(View v) {
        sendComment();
    }

    /**
     * Shows the full-screen loading state and then requests page 1. retry uses this path too.
     */
    private void loadFirstPage() {
        stateViewContent.setViewState(3);
        fetchComments(1);
    }

    @Override
    public void onRefresh() {//swiperefresh
        // Unlike loadFirstPage, this keeps the current rows visible while the pull-to-refresh
        // spinner runs.
        fetchComments(1);
    }

    @Override
    public void onLoadMoreRequested() {//上刷加载下一页
        fetchComments(currentPage + 1);
    }

    private void reportComment(LifeModelComment comment) {//举报评论
        // Cancels a pending report first, so only the most recent request stays in flight.
        HttpClient.getInstance().cancelTag("ChairCommentActivity"+"report_comment");
        ApiRequests.reportLifeComment(this, comment.life_id, comment.id, "ChairCommentActivity"+"report_comment", new ApiCallback() {
            @Override
            protected void onSuccess(String respBody) {
                showToast("举报成功");
            }
        });
    }

    private void deleteComment(final LifeModelComment comment) {//删除评论
        //请求删除评论
        HttpClient.getInstance().cancelTag("ChairCommentActivity"+"del_comment");
        // On success the comment is removed from the loaded rows by equals. The count is
        // decremented and the event posted only if a row was actually removed.
        ApiRequests.deleteLifeComment(this, comment.id, "ChairCommentActivity"+"del_comment", new ApiCallback() {
            @Override
            protected void onSuccess(String respBody) {
                boolean removed = commentAdapter.getData().remove(comment);
                if (removed) {
                    commentAdapter.notifyDataSetChanged();
                    showToast("删除评论成功");
                    // The second count is -1, which the article list treats as unchanged. The last
                    // value is the article's total from the list reply, less this comment.
                    EventBus.getDefault().post(new CommentCountEvent(lifeId, 1,-1, --commentTotal));
                }
            }
        });
    }

    private void sendComment() {//发送评论
        // Cancelling before the empty check means a second tap replaces any pending send, even
        // when the new input is rejected.
        HttpClient.getInstance().cancelTag("ChairCommentActivity"+"add_comments");
        // Input is trimmed, so text made only of whitespace counts as empty.
        final String content = editComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("输入内容不能为空");
            return;
        }
        // Captured now because replyTarget can change before the reply arrives. The callback reads
        // this copy to fill in the reply fields.
        final LifeModelComment sentTarget = replyTarget;
        ApiCallback callback = new ApiCallback() {//回调
            @Override
            protected void onSuccess(String respBody) {
                stateViewContent.setViewState(0);
                //基本成功，做处理，在列表前方插入一个数据LifeModelComment
                //提取respBody中的id。
                long commentId = 0;
                // If the reply has no numeric id, commentId stays 0 and no row is inserted. The
                // input is still cleared and the total still increased below.
                try {
                    JSONObject jsonObject = new JSONObject(respBody);
                    commentId = jsonObject.getLong("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (commentId != 0) {
                    LifeModelComment postedComment = new LifeModelComment();
                    postedComment.id = commentId;//提交到服务器的时间成功后即可获取
                    postedComment.life_comment_content = content;
                    // Stored in seconds, taken from the local clock.
                    postedComment.life_comment_create_at = System.currentTimeMillis() / 1000;
                    postedComment.life_id = lifeId;
                    //设置用户名相关值
                    UserAccount me = UserManager.getInstance().getUserAccount();//当前用户

                    postedComment.user_id = me.id;
                    postedComment.nickname = me.nickname;
                    postedComment.u_icon_url = me.u_icon_url;
                    postedComment.coach_v_status = me.coach_v_status;
                    //回复他人评论时，增加被回复者的字段值
                    if (sentTarget != null) {//回复别人
                        // Reply rows also carry the target comment's id and the replied-to user's
                        // id and nickname.
                        postedComment.life_comment_reply_cmmid = sentTarget.id;
                        postedComment.userb_id = sentTarget.user_id;
                        postedComment.userb_nickname = sentTarget.nickname;
                    }
                    // Inserted at position 0 so the new comment appears first without reloading
                    // the list.
                    commentAdapter.a(0, postedComment);//插入数据第一位
                }
                replyTarget = null;//每次发送成功后就置空，即回复自己。
                editComment.setText("");//清空输入
                editComment.setHint("说点什么吧...");

                showToast("评论成功");
                //关闭虚拟键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //EventBus 通知更新commentCount
                //列表返回的总数加上这一条即为评论总数（adapter只含已加载的页）
                EventBus.getDefault().post(new CommentCountEvent(lifeId, 1,-1, ++commentTotal));
            }
        };
        // Both branches share one callback. The reply request receives the whole target comment
        // rather than only its id.
        if(replyTarget==null)//回复自己分享
            ApiRequests.addLifeComment(this, lifeId, content, "ChairCommentActivity"+"add_comments", callback);
        else//回复他人评论
            ApiRequests.replyLifeComment(this, replyTarget, content, "ChairCommentActivity"+"add_comments", callback);
    }

    /**
     * Page 1 replaces the rows, or clears them and shows state 2 when there are none. Later pages
     * are appended. The stored total is overwritten on every success.
     */
    protected void fetchComments(final int page) {//网络请求获取评论列表
        ApiRequests.getLifeComments(this, lifeId, page,"ChairCommentActivity"+"get_comments",  new ApiCallback() {
            @Override
            protected void onSuccess(String respBody) {
                Logger.d(respBody);
                //转换数据
                LifeCommentsRespBean comments = ApiJsonParser.INSTANCE.fromJson(respBody,LifeCommentsRespBean.class);
                currentPage = page;
                commentTotal = comments.total;
                if (comments.isFirstPage()) {
                    if (comments.list != null && comments.list.size() > 0) {//手动更新adapter
                        commentAdapter.setNewData(comments.list);
                        stateViewContent.setViewState(0);
                    } else {//适配器的数据集合没有任何数据
                        commentAdapter.getData().clear();
                        commentAdapter.notifyDataSetChanged();
                        stateViewContent.setViewState(2);
                    }
                } else {//假定这个结果不为null。而且不是第一页。肯定有数据。
                    //调用方法，添加数据
                    commentAdapter.addData((Collection) comments.list);
                    stateViewContent.setViewState(0);
                }
                commentAdapter.setEnableLoadMore(comments.hasMore());//设置是否还有更多
                //结束swipeLayout刷新或加载更多
                if (page == 1)
                    swipeLayout.setRefreshing(false);
                else
                    commentAdapter.loadMoreComplete();
                // The bottom comment bar becomes visible only after a load succeeds.
                layoutComment.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Skips all view updates once the activity is finishing, since the reply may
                // arrive late.
                if (!isFinishing()) {

                    // The error state is shown only when a first-page load fails with nothing on
                    // screen. Otherwise the loaded rows stay, and a failed later page marks the
                    // footer as failed.
                    if (page == 1 && commentAdapter.getData().isEmpty()) {//首次进入
                        stateViewContent.setViewState(1);
                    } else {
                        stateViewContent.setViewState(0);
                    }
                    //取消动画
                    if (page == 1) {
                        swipeLayout.setRefreshing(false);
                    } else {
                        commentAdapter.loadMoreFail();
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels all four request tags, so no callback runs after the activity is destroyed.
        super.onDestroy();
        HttpClient.getInstance().cancelTag("ChairCommentActivity"+"get_comments");
        HttpClient.getInstance().cancelTag("ChairCommentActivity"+"add_comments");
        HttpClient.getInstance().cancelTag("ChairCommentActivity"+"del_comment");
        HttpClient.getInstance().cancelTag("ChairCommentActivity"+"report_comment");
    }
}
