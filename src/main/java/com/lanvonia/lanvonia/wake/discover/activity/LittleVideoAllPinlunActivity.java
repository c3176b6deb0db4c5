/*
 * Shows one comment as a header, lists all replies under it, and lets the user reply to it, reply
 * to a reply, report or delete replies. onCreate reads the main comment from the intent, fills the
 * header, and loads the whole reply list in one request through initUploadManager, which hands the
 * JSON to handleCommentList. Writing goes through one bottom input dialog built by
 * showReplyDialog. The shared fields isReplying, commentId and replyNickname pick the reply
 * target, and two draft strings keep unsent text between openings. The dismiss listener resets the
 * target to the main comment. The toolbar title shows a running reply count, updated by load, send
 * and delete.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.adapter.EveryDayideaPinglunListAdapter;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetUserCommentListRes;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;

import java.util.List;

/**
 * Registers itself as the TextWatcher of each input field built by showReplyDialog, so
 * onTextChanged sees every edit in the dialog.
 */
public class LittleVideoAllPinlunActivity extends BaseActivity implements TextWatcher {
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

    private Dialog inputDialog;
    private EditText pinglunEdit;
    private TextView sizeCountText;

    /**
     * Id passed as the context argument of sendCommentWithType; defaults to 0 when the intent has
     * no "dailyId".
     */
    private int dailyId;
    /**
     * Current send target: the main comment's id, or a reply's id while isReplying is true. The
     * dismiss listener sets it back to the main comment's id.
     */
    private int commentId;
    /**
     * Target of the last reply dialog opened, so a reply draft is only restored for that same
     * target.
     */
    private int lastReplyId;
    /**
     * Id of a reply to scroll to after the first load; 0 disables the scroll.
     */
    private int mainId;
    private boolean isReplying;
    private String replyNickname;

    /**
     * Only ever set to 1 in this class, so every load takes the page-1 branches below.
     */
    private int pageNo = 1;
    /**
     * Large enough that the whole reply list arrives in one page.
     */
    private int pageSize = 10000;
    /**
     * Both drafts are written on every edit; showReplyDialog and the dismiss listener clear
     * whichever one does not match the current mode.
     */
    private String replyDraft = "";   // 回复草稿
    private String commentDraft = ""; // 评论草稿

    private EveryDayideaPinglunListAdapter adapter;

    @BindView(R.id.transparent)
    View transparent;
    /**
     * Limits the scroll to mainId to the first successful load, so pull-to-refresh does not jump
     * the list again.
     */
    private boolean firstLoad = true;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.img_pinglun_head)
    ImageView imgPinglunHead;
    @BindView(R.id.img_level_tag)
    ImageView imgLevelTag;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.te_pinglun_name)
    TextView tePinglunName;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.te_pinglun_time)
    TextView tePinglunTime;
    @BindView(R.id.te_pinglun_detail)
    TextView tePinglunDetail;

    private BottomMenuDialog reportDialog;
    private UserCommentVO comment;
    /**
     * Reply count shown in the title; replaced by the list size on each load and moved by one on
     * each send or delete.
     */
    private long commentCount;
    private CommentPopup operationMenu;
    /**
     * Set each time the operation menu opens and passed to CommentPopup to pick which actions it
     * offers.
     */
    private boolean isOwnComment;//是否是自己的评论


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setStatusBarMargin and initCommentView touch them. The
        // "UserComment" extra is read without a null check, so the caller must supply it.
        // commentId starts as the main comment's id, which makes a plain send a reply to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_littlevideo_all_pinlun);

        ButterKnife.bind(this);
        setupStatusBar();
        setStatusBarMargin(topLayout);

        Intent intent = getIntent();
        dailyId = intent.getIntExtra("dailyId", 0);
        comment = (UserCommentVO) intent.getSerializableExtra("UserComment");
        commentId = comment.getId();
        mainId = intent.getIntExtra("mainId", 0);
        initCommentView();

        bindListeners();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps input at 300 characters. For example, a paste that makes the text 305 characters
        // long is cut to the first 300 and the cursor moves to the end. The setText call fires
        // this method again with length 300, and that inner call takes the first branch, so the
        // counter ends up reading 300/300.
        if (s.length() <= 300) {
            sizeCountText.setText(s.length() + "/300");
            commentDraft = s.toString();
            replyDraft = s.toString();
        } else {
            showToast("");
            sizeCountText.setText("");
            s = s.subSequence(0, 300);
            commentDraft = s.toString();
            replyDraft = s.toString();
            pinglunEdit.setText(s);
            pinglunEdit.setSelection(s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        // The send bar opens the dialog in whatever mode the fields hold. After any dismiss that
        // is non-replying, with commentId pointing at the main comment.
        switch (view.getId()) {
            case R.id.rl1_send:
                if (!checkLogin()) return;
                showReplyDialog();

                break;
            case R.id.left_button:
                finish();
                break;
        }
    }

    private void bindListeners() {
        leftButton.setOnClickListener(this);
        rl1send.setOnClickListener(this);
        // A refresh reloads from page 1; the spinner is stopped in each of the load callbacks.
        recyrefreshlayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                initUploadManager();
            }
        });

        recyclerContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Looks up the tapped reply by position in the adapter's current data.
                final UserCommentVO comment = (UserCommentVO) adapter.getItem(position);

                if (view.getId() == R.id.delete_or_jubao) { //举报
                    if (!checkLogin()) return;
                    showOperationMenu(comment, position);

                } else if (view.getId() == R.id.te_pinglun_detail || view.getId() == R.id.rl_all) {
                    if (!checkLogin()) return;
                    // Tapping one's own reply does not reply to it. isReplying stays false and
                    // commentId keeps the main comment's id, so the dialog posts under the main
                    // comment.
                    if (comment.getIsOwn() == 1) {//是自己的评论
                        isReplying = false;
                    } else {
                        isReplying = true;
                        commentId = comment.getId();
                        replyNickname = comment.getNickname();
                    }
                    showReplyDialog();
                } else if (view.getId() == R.id.te_pinglun) {   //评论

                }
            }
        });
    }


    private void showOperationMenu(final UserCommentVO comment, final int pos) {
        // Hides the keyboard before the popup opens over rlAll.
        isOwnComment = (comment.getIsOwn() == 1);
        KeyboardUtils.hideKeyboard(this);

        //评论操作
        operationMenu = new CommentPopup(rlAll, this, isOwnComment, true, new CommentPopup.OnActionListener() {
            @Override
            public void onAction(String action) {
                if ("REPLY".equals(action)) {    //回复
                    isReplying = true;
                    replyNickname = comment.getNickname();
                    commentId = comment.getId();
                    showReplyDialog();

                } else if ("REPORT".equals(action)) { //举报
                    showReportDialog(comment);

                } else if ("DELETE".equals(action)) { //删除
                    confirmDelete(comment, pos);

                } else if ("CANCLE".equals(action)) {  //取消


                }
                // Any action dismisses the popup. The separate "hide" and "show" actions toggle
                // the transparent overlay behind it.
                if (operationMenu != null) {
                    operationMenu.dismiss();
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

    private void showReportDialog(final UserCommentVO comment) {
        // The report menu is built once and reused, but its listener is set on every call so it
        // reports the comment passed this time.
        if (reportDialog == null) {
            String[] types = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog(this, types);
        }
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
                @Override
                public void onItemClick(String type, int p) {
                    if ("".equals(type)) {
                        reportComment(comment, 0);
                    } else {
                        // Reason code is the item position plus one, so the first listed type is
                        // sent as 1.
                        reportComment(comment, p + 1);
                    }
                }
            });
        reportDialog.showMenu(getWindow().getDecorView());
    }

    private void initCommentView() {
        // Fills the header from the main comment. The time shows only the clock time when the date
        // formats the same as today, otherwise only the date.
        RefreshLayoutHelper.setup(this, recyrefreshlayout);
        ImageLoader.getInstance().loadHeadUrlActivity(this, comment.getuIconUrl(), imgPinglunHead);
        tePinglunName.setText(comment.getNickname());
        long createTime = comment.getCreateTime();
        String string = DateUtils.formatDate(createTime).equals(DateUtils.getToday()) ? DateUtils.formatTime(createTime) : DateUtils.formatDate(createTime);
        tePinglunTime.setText(string);
        if (comment.getIsWakeUp() == 1) {
            ForegroundColorSpan appgreen = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appgreen));
            ForegroundColorSpan company = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_text_313538));
            String text = "";
            text += comment.getCommentContent();
            String text2 = "";


            text2 += text;
            SpannableStringBuilder span = new SpannableStringBuilder(text2);
            span.setSpan(company, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(appgreen, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//不包含开头和结尾
            span.setSpan(company, 3, 3 + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tePinglunDetail.setText(span);
        } else {
            tePinglunDetail.setText(comment.getCommentContent());
        }
        // Coach tag, VIP badge and name colour each follow one 0/1 flag of the comment.
        if (comment.getIsCoachV() == 1) {
            imgLevelTag.setVisibility(View.VISIBLE);
        } else {
            imgLevelTag.setVisibility(View.GONE);
        }
        if (comment.getsVipStatus() == 1) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }
        if (comment.getIsHighlight() == 1) {//点亮情况
            tePinglunName.setTextColor(getResources().getColor(R.color.appgreen));
        } else {
            tePinglunName.setTextColor(getResources().getColor(R.color.app_text_5a7183));
        }
        adapter = new EveryDayideaPinglunListAdapter(R.layout.everydayidea_pinglun_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerContent.setLayoutManager(manager);
        recyclerContent.setAdapter(adapter);

        // Replies of replies are not shown here; this screen lists one level under the main
        // comment.
        adapter.setShowReplies(false);
        initUploadManager();
    }

    private void confirmDelete(final UserCommentVO comment, final int position) {
        // Skips the confirmation when this lifecycle check refuses the activity as a dialog host.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("");
        dialog.setButtonTexts("", "");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // The delete only starts after the user confirms.
                deleteComment(comment, position);
            }
        });

    }

    private void deleteComment(UserCommentVO comment, final int pos) {
        EverydayIdeaApi.deleteComment(comment.getId(), this, new ApiNewCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(String data) {
                showToast("");
                // Removes by the position captured when the menu opened, then lowers the count and
                // title by one.
                adapter.remove(pos);
                commentCount = (int) commentCount - 1;
                setCommentCount((int) commentCount);
            }
        });

    }

    private void reportComment(UserCommentVO comment, int reason) {
        // The reason is the code chosen in showReportDialog.
        EverydayIdeaApi.reportComment(comment.getId(), reason, this, new ApiNewCallback() {

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(String data) {
                showToast("");
            }
        });
    }

    private void showReplyDialog() {
        // A new dialog and new views are created on every call, and pinglunEdit and sizeCountText
        // are repointed to them.
        inputDialog = new Dialog(this, R.style.dialog_bottom_full);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCancelable(true);
        Window window = inputDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(this, R.layout.dialog_everydayidea_pinglun, null);
        pinglunEdit = (EditText) view.findViewById(R.id.ed_pinglun);
        pinglunEdit.addTextChangedListener(this);
        sizeCountText = (TextView) view.findViewById(R.id.te_pinglun_size);
        CheckBox cb_call = (CheckBox) view.findViewById(R.id.cb_call);
        TextView pingluBtn = (TextView) view.findViewById(R.id.te_pinglun);

        cb_call.setVisibility(View.GONE);
        // Reply mode restores the reply draft only if this dialog targets the same comment as last
        // time. For example, text typed while replying to id 7 comes back when replying to 7 again
        // but is dropped for id 9. Opening a reply always discards the top-level comment draft.
        if (isReplying) {   // 回复
            if (lastReplyId == commentId && replyDraft != null && !replyDraft.equals("")) {
                pinglunEdit.setText(replyDraft);
                pinglunEdit.setSelection(pinglunEdit.getText().length());
            } else {
                replyDraft = "";
            }
            commentDraft = "";
            lastReplyId = commentId;
            pinglunEdit.setHint("" + replyNickname + "...");
        } else {  // 评论
            // Comment mode discards any reply draft and restores the unsent comment text.
            replyDraft = "";
            pinglunEdit.setHint("");
            if (commentDraft != null && !commentDraft.equals("")) {
                pinglunEdit.setText(commentDraft);
                pinglunEdit.setSelection(pinglunEdit.getText().length());
            }
        }

        pingluBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = pinglunEdit.getText().toString().trim();
                if (!content.isEmpty()) {
                    // 过滤两次，第二次结果为空时使用第一次的结果
                    content = StringUtils3.filterContent(content);
                    String temp = StringUtils3.filterContent(content);
                    if (!temp.isEmpty()) {
                        content = temp;
                    }
                    // The send must run before dismiss: the dismiss listener resets commentId, and
                    // sendComment reads commentId when it starts the request.
                    sendComment(content);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    inputDialog.dismiss();
                } else {
                    showToast("");
                }
            }
        });

        inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Focus is requested as soon as the dialog shows. The keyboard is opened 200 ms
                // later.
                pinglunEdit.setFocusable(true);
                pinglunEdit.setFocusableInTouchMode(true);
                pinglunEdit.requestFocus();

                pinglunEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(pinglunEdit);
                    }
                }, 200);
            }
        });

        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();

                // Keeps only the draft of the mode just closed, then returns all target fields to
                // the main comment.
                if (isReplying) {
                    commentDraft = "";
                } else {
                    replyDraft = "";
                }

                isReplying = false;
                commentId = comment.getId();
                replyNickname = "";


            }
        });

        // The content is set on the window and sized to full width, wrapping its height, before
        // show.
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputDialog.show();

    }


    /**
     * Only place the toolbar title is written; called by the load, send and delete paths.
     */
    private void setCommentCount(int size) {
        toolbarTitleTv.setText(String.format("", size));
    }


    private void sendComment(String content) {
        // The loading dialog is hidden in both onError and onSuccess.
        LoadingDialog2.showLoading(this);
        EverydayIdeaApi.sendCommentWithType(2, 3, commentId, dailyId, 2, content, this, new ApiNewCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog2.hideLoading(LittleVideoAllPinlunActivity.this);
            }

            @Override
            protected void onSuccess(String json) {
                LoadingDialog2.hideLoading(LittleVideoAllPinlunActivity.this);
                AddCommentBean addCommentReplyBean = GsonHolder.GSON.fromJson(json, AddCommentBean.class);

                showToast("");
                // Clearing the field fires onTextChanged with empty text, which also empties both
                // drafts.
                pinglunEdit.setText("");
                commentCount = (int) commentCount + 1;
                setCommentCount((int) commentCount);
                // The new reply from the response is appended to the end of the list, and the
                // count goes up by one.
                adapter.getData().add(addCommentReplyBean.commentVO);
                adapter.notifyDataSetChanged();
            }
        });
    }


    private List<UserCommentVO> userCommentList;

    private void initUploadManager() {
        // Always requests replies of the main comment from the intent, whatever reply is currently
        // targeted.
        EverydayIdeaApi.loadCommentReplies(comment.getId(), pageNo, pageSize, this, new ApiNewCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter, onError and onSuccess each stop the spinner for page 1, so it stops on
                // any outcome.
                if (pageNo == 1) recyrefreshlayout.setRefreshing(false);

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (pageNo == 1) recyrefreshlayout.setRefreshing(false);
            }

            @Override
            protected void onSuccess(String json) {
                if (pageNo == 1) recyrefreshlayout.setRefreshing(false);
                handleCommentList(json);
            }

        });
    }

    private void handleCommentList(String data) {
        GetUserCommentListRes ret = GsonHolder.GSON.fromJson(data, GetUserCommentListRes.class);
        userCommentList = ret.getUserCommentVOS();
        // The count is the size of the returned list, which replaces any running count. A null or
        // empty list shows 0 and leaves the adapter's current items in place.
        commentCount = userCommentList == null ? 0 : userCommentList.size();
        setCommentCount((int) commentCount);
        if (userCommentList == null || userCommentList.size() == 0) {
        } else {
            if (pageNo == 1) {
                adapter.setNewData(userCommentList);
                if (!firstLoad) {
                    return;
                }
                firstLoad = false;
                // Scans the whole list without stopping at a match, so if several items carry
                // mainId, the last one is the scroll target.
                for (int i = 0; i < userCommentList.size(); i++) {
                    UserCommentVO userComment = userCommentList.get(i);
                    if (mainId != 0 && mainId == userComment.getId()) {
                        recyclerContent.smoothScrollToPosition(i);
                    }
                }
            } else {
                // Appends for later pages; pageNo is never advanced in this class, so this branch
                // is not reached here.
                adapter.addData(userCommentList);
            }
        }
    }
}
