/*
 * Shows the whole comment list for one item, identified by the dailyId intent extra. The list
 * supports pull-to-refresh and paged loading, ten comments per page, plus a bottom input dialog
 * for posting a new comment or replying to one. loadComments either replaces or appends adapter
 * data, depending on the page it asked for. Item clicks and the action popup set the shared reply
 * state (isReplying, replyId, replyNickname, clickedPosition) before initUploadManager opens the
 * input dialog; sendComment reads that state and patches the adapter on success. Drafts for a new
 * comment and for a reply are kept apart across dialog openings.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.adapter.LittleVideoPinglunListAdapter;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetUserCommentListRes;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;

import java.util.List;

/**
 * 查看所有评论的界面
 */
public class AllPinlunListActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.recy_refresh_layout)
    RecyclerRefreshLayout recyrefreshlayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.rl1_send)
    RelativeLayout rl1send;
    @BindView(R.id.transparent)
    View transparent;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    private LittleVideoPinglunListAdapter adapter;
    /**
     * Next page to request, starting at 1. Load-more increments it before requesting, refresh
     * resets it to 1, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Holds the last page the server returned. A null or empty page leaves the adapter untouched.
     */
    private List<UserCommentVO> comments;
    /**
     * lastReplyId remembers which comment the reply draft belongs to, so the draft is restored
     * only when replying to that same comment again. replyId is reset to 0 when the input dialog
     * closes, but lastReplyId is not.
     */
    private int replyId,lastReplyId;//所回复评论的id
    private String replyNickname;//回复的用户昵称
    private boolean isReplying;//是否在回复别人
    /**
     * Together with commentInput and commentCountText, this is recreated on every
     * initUploadManager call, so the text watcher and send button always work on the newest
     * instances.
     */
    private Dialog inputDialog;
    private EditText commentInput;
    private TextView commentCountText;
    /**
     * Adapter position of the last child-clicked row; when a reply succeeds, sendComment replaces
     * the row at this position.
     */
    private int clickedPosition;//点击的位置
    private CommentPopup actionPopup;
    private boolean isOwn;
    private int dailyId;
    private BottomMenuDialog reportDialog;
    private UserCommentVO reportTarget;//当前要举报的评论
    /**
     * onTextChanged writes both drafts with the same text. The draft for the mode not in use is
     * cleared when the dialog opens or closes, so only the relevant one survives.
     */
    private String replyDraft = "";
    private String commentDraft = "";
    /**
     * Adjusted by one on each successful send or delete.
     */
    private long commentCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pinlun_list);
        ButterKnife.bind(this);
        setupStatusBar();
        setStatusBarMargin(topLayout);
        // Defaults to 0 when the extra is missing. Every API call here passes this id.
        dailyId = getIntent().getIntExtra("dailyId",0);
        // initViews must run first, because it creates the adapter that initListeners registers
        // callbacks on.
        initViews();
    initListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.rl1_send:
                // Opens the input in whatever mode isReplying holds. The dismiss listener resets
                // it to false, so this button normally starts a new top-level comment.
                if (!checkLogin()) return;
                initUploadManager();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps the input at 300 characters. Example: pasting 320 characters shows a toast, keeps
        // the first 300 and calls setText; that fires this method again with length 300, which
        // takes the first branch. Both drafts mirror the text.
        if(s.length()<=300){
            commentCountText.setText(s.length()+"/300");
            commentDraft = s.toString();
            replyDraft = s.toString();
        }else{
            showToast("最多输入300字");
            commentCountText.setText("300/300");
            CharSequence newEdit = s.subSequence(0,300);
            commentDraft = newEdit.toString();
            replyDraft = newEdit.toString();

            // setText moves the cursor to the start, so setSelection puts it back at the end.
            commentInput.setText(newEdit);
            commentInput.setSelection(newEdit.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    private void initListeners() {
        leftButton.setOnClickListener(this);
        rl1send.setOnClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before loading; loadComments captures the value so that a failure
                // can roll it back.
                page++;
                loadComments();
            }
        },recyclerContent);

        recyrefreshlayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes loadComments replace the adapter data instead of appending
                // to it.
                page = 1;
                loadComments();
            }
        });

        adapter.setCommentListener(new LittleVideoPinglunListAdapter.CommentActionListener() {

            @Override
            public void onSeeAllClick(UserCommentVO userCommentVO) {
                // Opens the reply thread of one comment, passing the comment and the same dailyId.
                Intent i = new Intent(AllPinlunListActivity.this,LittleVideoAllPinlunActivity.class);
                i.putExtra("UserComment",userCommentVO);
                i.putExtra("dailyId",dailyId);
                startActivity(i);
            }

            @Override
            public void onCommentClick(UserCommentVO comment) {

            }

            @Override
            public void onReplyClick(UserCommentVO fatherComment, UserCommentVO comment, int pos) {

            }

            @Override
            public void onCommentRangeClick(UserCommentVO comment, int position, int des) {

            }

        });

        recyclerContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Recorded before any branch, so that a later successful reply can replace this
                // row.
                clickedPosition = position;
                final UserCommentVO UserCommentVO = AllPinlunListActivity.this.adapter.getItem(position);
                if (view.getId()==R.id.delete_or_jubao){
                    if (!UserSession.isLoggedIn()) return;
                    showActionPopup(UserCommentVO,position);
                }else if (view.getId()==R.id.te_pinglun_detail){
                    if (!UserSession.isLoggedIn()) return;
                    // Only comments whose pUserId is 0 open the input from their text. On one's
                    // own comment the input opens as a new top-level comment instead of a reply.
                    if (UserCommentVO.getpUserId() == 0) {
                        if (UserCommentVO.getIsOwn() == 1){
                            isReplying = false;
                        }else {
                            isReplying = true;
                            replyId = UserCommentVO.getId();
                            replyNickname = UserCommentVO.getNickname();
                        }
                        initUploadManager();
                    }
                }else if (view.getId()==R.id.rl_all){
                    // Same as the text branch above, but without the pUserId check.
                    if (!UserSession.isLoggedIn()) return;
                    if (UserCommentVO.getIsOwn() == 1){
                        isReplying = false;
                    }else {
                        isReplying = true;
                        replyId = UserCommentVO.getId();
                        replyNickname = UserCommentVO.getNickname();
                    }
                    initUploadManager();
                }
            }
        });

    }

    private void showActionPopup(final UserCommentVO UserCommentVO, final int position) {
        isOwn = UserCommentVO.getIsOwn()==1;
        // The keyboard is hidden before the popup is built over rlAll.
        KeyboardUtils.hideKeyboard(this);

        actionPopup = new CommentPopup(rlAll, this, isOwn, true, new CommentPopup.OnActionListener() {
            @Override
            public void onAction(String action) {
                if ("REPLY".equals(action)) {//回复
                    isReplying = true;
                    replyNickname = UserCommentVO.getNickname();
                    replyId = UserCommentVO.getId();
                    initUploadManager();
                } else if ("REPORT".equals(action)) {//举报
                    showReportDialog(UserCommentVO);
                } else if ("DELETE".equals(action)) {//删除评论
                    confirmDelete(UserCommentVO, position);//确认删除
                } else if ("CANCLE".equals(action)) {
                }
                // The popup is dismissed after every action string, including the show and hide
                // signals that toggle the transparent overlay below.
                if (actionPopup != null) {
                    actionPopup.dismiss();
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

    private void confirmDelete(final UserCommentVO UserCommentVO, final int position) {
        // Returns without showing the confirm dialog when this helper reports false for the
        // activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog tipsDialog = CommonTipsDialog.show(this);
        tipsDialog.setTip("确认删除评论？");
        tipsDialog.setButtonTexts("取消", "确认");
        tipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // The row removed on success is the position captured when the popup opened.
                deleteComment(UserCommentVO, position);
            }
        });
    }

    private void initViews() {
        RefreshLayoutHelper.setup(this, recyrefreshlayout);//init refresh
        adapter = new LittleVideoPinglunListAdapter(R.layout.little_video_pinglun_item);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(adapter);
        // Shows the refresh spinner before the first load; that load's onAfter turns it off
        // because page is still 1.
        recyrefreshlayout.setRefreshing(true);
        loadComments();
    }

    private void deleteComment(final UserCommentVO UserCommentVO, final int position) {
        EverydayIdeaApi.deleteComment(UserCommentVO.getId(), this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String resDecrypt) {
                showToast("删除成功！");
                // Removes the row locally instead of reloading the list.
                adapter.remove(position);
                commentCount = (int)commentCount-1;
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void showReportDialog(final UserCommentVO commentVO) {
        reportTarget = commentVO;
        // The menu is built once and reused. Its listener reads the reportTarget field rather than
        // the parameter, so each opening reports the comment stored just above.
        if (reportDialog == null) {
            String[] reportReasons = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog<String>(this, reportReasons);
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
                @Override
                public void onItemClick(String menuStr, int itemPosition) {
                    // The entry with that label maps to type 0; any other entry maps to its index
                    // plus one. For example, the first entry sends 1 and the third sends 3.
                    if ("其他".equals(menuStr)) {
                        reportComment(reportTarget, 0);
                    } else {
                        reportComment(reportTarget, itemPosition + 1);
                    }
                }
            });
        }
        reportDialog.showMenu(getWindow().getDecorView());
    }

    private void reportComment(final UserCommentVO commentVO, int reportType) {
        EverydayIdeaApi.reportComment(commentVO.getId(), reportType, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String resDecrypt) {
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

    private void initUploadManager() {

        // A new dialog and input view are created on every call, which replaces the views that
        // onTextChanged writes to.
        inputDialog = new Dialog(this, R.style.dialog_bottom_full);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCancelable(true);
        Window window = inputDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(this, R.layout.dialog_everydayidea_pinglun, null);
        commentInput = (EditText) view.findViewById(R.id.ed_pinglun);
        commentInput.addTextChangedListener(this);
        commentCountText = (TextView) view.findViewById(R.id.te_pinglun_size);
        final CheckBox cbCall = (CheckBox) view.findViewById(R.id.cb_call);
        final TextView sendBtn = (TextView) view.findViewById(R.id.te_pinglun);
        cbCall.setVisibility(View.GONE);

        if (isReplying) {
            // Example: typing a reply to comment 42 and closing keeps the draft, with lastReplyId
            // at 42. Reopening a reply to 42 restores the text, while replying to 43 clears it.
            if (lastReplyId==replyId&&replyDraft!=null&&!replyDraft.equals("")){//最后一次回复的id相同,代表是同一个评论,显示回复草稿
                commentInput.setText(replyDraft);
                commentInput.setSelection(commentInput.getText().length());
            }else {
                replyDraft = "";//否则清空回复草稿
            }
            // Clearing the other mode's draft stops the copy mirrored by onTextChanged from
            // leaking into this mode.
            commentDraft = "";//清空 发表评论的草稿
            lastReplyId = replyId;//保存上次回复的评论id
            commentInput.setHint("回复" + replyNickname + "...");
        } else {
            replyDraft = "";//清空回复别人的草稿
            commentInput.setHint("说点什么吧...");
            if (commentDraft!=null&&!commentDraft.equals("")){//发表的草稿不为空的话,就显示
                commentInput.setText(commentDraft);
                commentInput.setSelection(commentInput.getText().length());
            }
        }

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and keeps the dialog open.
                String commentText = commentInput.getText().toString().trim();
                if (!commentText.isEmpty()) {
                    // The text is filtered twice. The second result is used unless it comes back
                    // empty, in which case the first result is sent.
                    String newText = StringUtils3.filterText(commentText);
                    String newTextNew = StringUtils3.filterText(newText);
                    if (!newTextNew.isEmpty()){
                        newText = newTextNew;
                    }
                    // isReplying is passed as a parameter because the dismiss listener resets the
                    // field right after this click.
                    sendComment(isReplying, newText);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏软件盘
                    inputDialog.dismiss();
                } else {
                    showToast("请输入评论内容");
                }
            }
        });
        inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.requestFocus();
                // The keyboard request is posted 200 ms later instead of being made directly in
                // onShow, so it runs after the dialog window has had time to take focus.
                commentInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentInput);
                    }
                }, 200);
            }
        });
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //对话框隐藏后的操作
                hideKeyboard();
                // Keeps only the draft of the mode just used. It then resets the reply state so
                // the next opening defaults to a new comment; lastReplyId stays for draft
                // matching.
                if (isReplying){
                    commentDraft = "";
                }else {
                    replyDraft = "";
                }
                isReplying = false;
                replyId = 0;
                replyNickname = "";
            }
        });
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputDialog.show();
    }

    private void sendComment(final boolean isReplying, String commentText) {
        LoadingDialog2.show(this);
        // replyId is read here when the request is built, before the dialog's dismiss listener
        // sets it to 0.
        EverydayIdeaApi.sendCommentWithType(1, 3, replyId, dailyId, 2, commentText,this,
                new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String resDecrypt) {
                        LoadingDialog2.dismiss(AllPinlunListActivity.this);
                        AddCommentBean res = GsonHolder.GSON.fromJson(resDecrypt, AddCommentBean.class);
                        showToast("发送成功");
                        commentInput.setText("");
                        commentCount = (int)commentCount+1;
                        // A reply replaces the row at clickedPosition with the returned comment,
                        // while a new comment is appended at the end. notifyDataSetChanged then
                        // redraws the list.
                        if (isReplying) { //回复某个评论更新局部
                            adapter.getData().remove(clickedPosition);
                            adapter.addData(clickedPosition,res.commentVO);
                        } else {
                            adapter.getData().add(res.commentVO);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        LoadingDialog2.dismiss(AllPinlunListActivity.this);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                }
        );
    }

    public void loadComments() {
        // Captured so the callbacks know which page this response belongs to, even if page changes
        // in the meantime.
        final int requestPage = page;
        EverydayIdeaApi.loadSourceComments(3,dailyId,requestPage,10,this,new ApiNewCallback() {
            @Override
            protected void onSuccess(String resDecrypt) {
                GetUserCommentListRes res = GsonHolder.GSON.fromJson(resDecrypt, GetUserCommentListRes.class);
                comments = res.getUserCommentVOS();
                // A missing or empty page leaves the current data as is, but load-more is still
                // updated from hasMore.
                if (comments!=null&&comments.size()>0){
                    if (requestPage == 1) {
                        adapter.setNewData(comments);
                    } else {
                        adapter.addData(comments);
                    }
                }
                adapter.setEnableLoadMore(res.hasMore());//判断是否有更多
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Rolls back only a load-more that is still the latest request. Example: page 3
                // fails while page is still 3, so page returns to 2 and the next load-more asks
                // for 3 again. A refresh in the meantime (page back to 1) is left alone.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh spinner only when the current page is 1. loadMoreComplete ends
                // the footer's loading state either way.
                if (page == 1) {
                    recyrefreshlayout.setRefreshing(false);
                }
                adapter.loadMoreComplete();
            }
        });
    }

}
