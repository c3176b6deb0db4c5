/*
 * Shows one comment, taken from the launching intent, as a header and lists its replies below it,
 * letting the user reply, report or delete. onCreate reads the intent, then fillHeader draws the
 * header, sets up the list and starts initUploadManager, whose result fills the adapter and sets
 * commentCount. bindListeners then wires the back button, the send bar, pull-to-refresh and item
 * clicks. Both the send bar and item taps open showInputDialog, whose text goes to sendComment or
 * sendReply depending on classType. The click handlers, the input dialog and its dismiss listener
 * share commentId, isReplying, replyNickname and the two draft strings.
 */
package com.lanvonia.lanvonia.wake.everydayidea.activity;

import android.app.Dialog;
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
import com.lanvonia.lanvonia.bean.request.SendCommentDto;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.adapter.EveryDayideaPinglunListAdapter;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetUserCommentListRes;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

import java.util.List;

/**
 * Also acts as the TextWatcher of each input dialog's EditText, so onTextChanged keeps the drafts
 * in step with what is typed and caps the text at 300 characters.
 */
public class EveryDayideaAllPinlunActivity extends BaseActivity implements TextWatcher {

    /**
     * Read from the "classtype" extra; 1 sends through sendComment, 2 through sendReply, and any
     * other value sends nothing when the send button is pressed.
     */
    private int classType;
    /**
     * Id of the comment a new entry is attached to. It starts as the header comment's id, moves to
     * a list item's id when replying to that item, and is put back to the header id whenever the
     * input dialog is dismissed.
     */
    private int commentId;
    /**
     * Source id sent with every new comment or reply.
     */
    private int dailyId;

    private EveryDayideaPinglunListAdapter commentAdapter;
    /**
     * Only ever set to 1 in this class, so each load is handled as the first page and replaces the
     * list.
     */
    private int pageIndex = 1;
    /**
     * Large enough that the whole reply list comes back in one request.
     */
    private int pageSize = 10000;

    private List<UserCommentVO> comments;
    /**
     * Number of replies shown in the title. It is set to the loaded list size, lowered by one on
     * delete and raised by one on each successful send.
     */
    private long commentCount;
    /**
     * Header comment from the "UserComment" extra; it must be present, since its id is read
     * straight away in onCreate.
     */
    private UserCommentVO userComment;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.img_pinglun_head)
    ImageView imgPinglunHead;
    @BindView(R.id.img_level_tag)
    ImageView imgLevelTag;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.te_pinglun_name)
    TextView tePinglunName;
    @BindView(R.id.te_pinglun_time)
    TextView tePinglunTime;
    @BindView(R.id.te_pinglun_detail)
    TextView tePinglunDetail;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.recy_refresh_layout)
    RecyclerRefreshLayout recyrefreshlayout;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl1_send)
    RelativeLayout rl1send;
    @BindView(R.id.transparent)
    View transparent;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    private CommentPopup moreMenu;
    /**
     * Target id of the last reply dialog, used to decide whether the saved reply draft belongs to
     * the same comment.
     */
    private int lastReplyId;
    /**
     * Draft kept for reply mode; it survives a dismissed reply dialog and is restored only when
     * the next reply targets the same comment.
     */
    private String inputDraft = "";
    /**
     * Draft kept for plain comment mode; it survives a dismissed comment dialog and is restored
     * the next time the dialog opens in that mode.
     */
    private String replyDraft = "";
    private TextView sizeText;
    private EditText inputEdit;
    private String replyNickname;
    /**
     * True while the open input dialog is a reply to a list item; it selects which draft is
     * restored on open and which one is cleared on dismiss.
     */
    private boolean isReplying;
    /**
     * Id of a reply to scroll to after the first load; 0 matches no row.
     */
    private int mainId;
    private boolean isOwnComment;
    /**
     * Makes the scroll to mainId happen on the first load only, not on every pull-to-refresh.
     */
    private boolean firstLoad = true;
    private Dialog inputDialog;
    /**
     * Created on the first report and reused afterwards.
     */
    private BottomMenuDialog reportDialog;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_dayidea_all_pinlun);

        // Binding must come before any use of the annotated views, including setStatusBarMargin
        // and fillHeader below.
        ButterKnife.bind(this);
        initStatusBar();

        setStatusBarMargin(topLayout);

        Intent intent = getIntent();
        this.classType = intent.getIntExtra("classtype", 0);
        this.dailyId = intent.getIntExtra("dailyId", 0);
        this.userComment = (UserCommentVO) intent.getSerializableExtra("UserComment");

        // The default reply target is the header comment itself.
        this.commentId = userComment.getId();
        mainId = intent.getIntExtra("mainId", 0);
        // fillHeader also creates the adapter and starts the first load, so it has to run after
        // userComment and mainId are set.
        fillHeader();

        bindListeners();
    }


    @Override
    public void onClick(View v) {
        // Handles the back button and send bar registered in bindListeners; the send bar opens the
        // input dialog only when checkLogin passes.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.rl1_send:
                if (!checkLogin()) {
                    return;
                }
                showInputDialog();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps both drafts equal to the current text, so whichever mode the dialog is in, its draft
     * is current. Text over 300 characters is cut to the first 300 and written back, which
     * re-enters this method with a length of 300. For example, pasting up to 305 characters leaves
     * 300 with the cursor at the end. Clearing the field clears both drafts.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() <= 300) {
            sizeText.setText(s.length() + "/300");
            replyDraft = s.toString();
            inputDraft = s.toString();
        } else {
            // 控制字数
            showToast("");
            sizeText.setText("");
            CharSequence newSeq = s.subSequence(0, 300);
            replyDraft = newSeq.toString();
            inputDraft = newSeq.toString();
            inputEdit.setText(newSeq);
            inputEdit.setSelection(newSeq.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Registered after the first load has already started in fillHeader; these listeners only
     * affect later user actions.
     */
    private void bindListeners() {
        leftButton.setOnClickListener(this);
        rl1send.setOnClickListener(this);
        recyrefreshlayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so the response replaces the adapter data.
                pageIndex = 1;
                initUploadManager();
            }
        });
        // The more button on a row opens the popup menu, while tapping the row or its text opens
        // the input dialog; both require login.
        recyclerContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final UserCommentVO comment = (UserCommentVO) commentAdapter.getItem(position);
                final int itemId = view.getId();
                if (itemId == R.id.delete_or_jubao) {

                /* 点击了更多  START */
                    if (!checkLogin()) {
                        return;
                    }
                    showMoreMenu(comment, position);
                } else if (itemId == R.id.te_pinglun_detail || itemId == R.id.rl_all) {
                    // 点击了评论
                    if (!checkLogin()) {
                        return;
                    }

                    // Tapping one's own comment opens a plain comment, with commentId left as the
                    // header id. Tapping someone else's turns the dialog into a reply to that
                    // item, using its id and its nickname for the hint.
                    if (comment.getIsOwn() == 1) {
                        isReplying = false;
                    } else {
                        isReplying = true;
                        commentId = comment.getId();
                        replyNickname = comment.getNickname();
                    }
                    showInputDialog();
                }
            }
        });

    }

    /**
     * 显示更多选项
     *
     * @param position
     */
    private void showMoreMenu(final UserCommentVO comment, final int position) {
        // The own-comment flag goes to the popup along with the anchor rlAll; the keyboard is
        // hidden before the popup is built.
        isOwnComment = comment.getIsOwn() == 1;
        KeyboardUtils.hideKeyboard(EveryDayideaAllPinlunActivity.this);
        moreMenu = new CommentPopup(rlAll, EveryDayideaAllPinlunActivity.this, isOwnComment,
                true,
                new CommentPopup.OnActionListener() {
                    @Override
                    public void onAction(String action) {
                        // REPLY sets up reply mode with this item's id and nickname, just as a row
                        // tap does; REPORT and DELETE hand off to their own dialogs.
                        if ("REPLY".equals(action)) {
                            // 点击了回复
                            isReplying = true;
                            replyNickname = comment.getNickname();
                            commentId = comment.getId();
                            showInputDialog();
                        } else if ("REPORT".equals(action)) {
                            // 点击了举报
                            showReportDialog(comment);
                        } else if ("DELETE".equals(action)) {
                            // 点击了删除
                            confirmDelete(comment, position);
                        } else if ("CANCLE".equals(action)) {

                        }
                        // The popup is dismissed after any action that arrives, and the "hide" and
                        // "show" actions also toggle the transparent overlay view.
                        if (moreMenu != null) {
                            moreMenu.dismiss();
                        }
                        if (action.equals("hide")) {
                            transparent.setVisibility(View.GONE);
                        }
                        if (action.equals("show")) {
                            transparent.setVisibility(View.VISIBLE);
                        }
                    }
                });
        /* 点击了更多  END */
    }

    /**
     * Returns without showing anything unless AndroidLifecycleUtils.canLoadImage is true for this
     * activity; otherwise its confirm button deletes the comment at position.
     */
    private void confirmDelete(final UserCommentVO comment, final int position) {
        if (!AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        final CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("");
        dialog.setButtonTexts("", "");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                deleteComment(comment, position);
            }
        });
    }

    /**
     * Besides the header, it sets up the refresh layout and the adapter, and starts the first
     * load.
     */
    private void fillHeader() {
        RefreshLayoutHelper.setup(this, recyrefreshlayout);
        com.lanvonia.lanvonia.utils.image.ImageLoader.getInstance().loadHeadUrlActivity(EveryDayideaAllPinlunActivity.this, userComment.getuIconUrl(), imgPinglunHead);
        tePinglunName.setText(userComment.getNickname());

        long time = userComment.getCreateTime();
        // A time from today is shown as a time of day and any other as a date, by comparing its
        // formatted date with the current date.
        tePinglunTime.setText(DateUtils.formatDate(time).equals(DateUtils.currentDate()) ?
                DateUtils.formatTime(time) : DateUtils.formatDate(time));
        // When the wake-up flag is 1 the text becomes a spannable: character 0 in the dark colour,
        // characters 1 and 2 green, and dark again from index 3.
        if (userComment.getIsWakeUp() == 1) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(EveryDayideaAllPinlunActivity.this, R.color.appgreen));
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(EveryDayideaAllPinlunActivity.this, R.color.app_text_313538));
            String wakeUpText = "";//wakeup的文字
            String commentText = "" + userComment.getCommentContent();
            String fullText = wakeUpText + commentText;
            SpannableStringBuilder spanString = new SpannableStringBuilder(fullText);
            spanString.setSpan(blackSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(redSpan, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(blackSpan, 3, commentText.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tePinglunDetail.setText(spanString);
        } else {
            tePinglunDetail.setText(userComment.getCommentContent());
        }
        // The level tag, VIP badge and name colour each follow a header flag being equal to 1.
        if (userComment.getIsCoachV() == 1) {
            imgLevelTag.setVisibility(View.VISIBLE);
        } else {
            imgLevelTag.setVisibility(View.GONE);
        }
        if (userComment.getsVipStatus() == 1) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }

        if (userComment.getIsHighlight() == 1) {
            tePinglunName.setTextColor(getResources().getColor(R.color.appgreen));
        } else {
            tePinglunName.setTextColor(getResources().getColor(R.color.app_text_5a7183));
        }

        commentAdapter = new EveryDayideaPinglunListAdapter(R.layout.everydayidea_pinglun_item);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(commentAdapter);
        // Only flat replies are shown in this list.
        commentAdapter.setShowReplies(false);

        // Started last, once the adapter exists, since the callback writes into it.
        initUploadManager();
    }

    /**
     * 删除评论或者删除回复
     * @param comment
     */
    private void deleteComment(final UserCommentVO comment, final int position) {
        // On success, the row at the position captured when the menu opened is removed and the
        // title count lowered by one; errors go to the base callback.
        EverydayIdeaApi.deleteComment(comment.getId(), this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                showToast("");
                commentAdapter.remove(position);
                commentCount -=1;
                updateCommentCount((int) commentCount);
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

    /**
     * 举报
     *
     * @param comment
     */
    private void showReportDialog(final UserCommentVO comment) {
        // The menu is built once from the reportTypes array, but its listener is replaced on every
        // call so it reports the comment passed in this time.
        if (reportDialog == null) {
            String[] reportTypes = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog(this, reportTypes);
        }
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2() {

                @Override
                public void onItemClick(Object item, int position) {
                    handleItemClick(((String) item), position);
                }

                // One particular item label reports with type 0; every other item reports with its
                // position plus one, so the first row gives type 1.
                public void handleItemClick(String item, int position) {
                    if ("".equals(item)) {
                        reportComment(comment, 0);
                    } else {
                        reportComment(comment, position + 1);
                    }
                }
            });

        reportDialog.showMenu(getWindow().getDecorView());
    }

    private void reportComment(final UserCommentVO comment, int type) {
        // Sends the comment id with the type picked in showReportDialog; success only shows a
        // toast.
        EverydayIdeaApi.reportComment(comment.getId(), type, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                showToast("");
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
     * Builds a new bottom dialog each time, so inputEdit and sizeText always refer to the newest
     * one, with this activity as the text watcher.
     */
    private void showInputDialog() {
        inputDialog = new Dialog(EveryDayideaAllPinlunActivity.this, R.style.dialog_bottom_full);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCancelable(true);
        Window window = inputDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View dialogView = View.inflate(EveryDayideaAllPinlunActivity.this, R.layout.dialog_everydayidea_pinglun, null);

        inputEdit = dialogView.findViewById(R.id.ed_pinglun);
        inputEdit.addTextChangedListener(this);

        sizeText = dialogView.findViewById(R.id.te_pinglun_size);
        CheckBox cbCall = dialogView.findViewById(R.id.cb_call);
        TextView tePinglun = dialogView.findViewById(R.id.te_pinglun);
        cbCall.setVisibility(View.GONE);

        // Reply mode restores its draft only if it is non-empty and lastReplyId equals the current
        // target. For example, reopening a reply to comment 42 after dismissing one to 42 brings
        // the text back, while switching to 43 starts empty. Comment mode instead restores
        // replyDraft.
        if (isReplying) {
            if (lastReplyId == commentId && inputDraft != null && !inputDraft.equals("")) {
                inputEdit.setText(inputDraft);
                inputEdit.setSelection(inputEdit.getText().length());
            } else {
                inputDraft = "";
            }
            // setText above fired onTextChanged, which copied the reply text into both drafts;
            // clearing replyDraft after that keeps the comment draft from picking it up.
            replyDraft = "";
            // Updated only in reply mode, so a plain comment dialog does not change which reply
            // draft can be restored.
            lastReplyId = commentId;
            inputEdit.setHint("" + replyNickname + "...");
        } else {
            inputDraft = "";
            inputEdit.setHint("");
            // Setting this text also copies it into inputDraft through onTextChanged; the dismiss
            // listener clears that copy again.
            if (this.replyDraft != null && !replyDraft.equals("")) {
                inputEdit.setText(this.replyDraft);
                inputEdit.setSelection(inputEdit.getText().length());
            }
        }

        tePinglun.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The emptiness check is on the trimmed raw text. StringUtils3.clean then runs
                // twice, and the once-cleaned text is used if the second pass returns empty.
                String content = inputEdit.getText().toString().trim();
                if (!content.isEmpty()) {
                    String s1 = StringUtils3.clean(content);
                    String s2 = StringUtils3.clean(s1);
                    content = s2.isEmpty() ? s1 : s2;

                    // Sends according to classType, then hides the keyboard and closes the dialog
                    // at once, without waiting for the server.
                    if (classType == 1) {
                        sendComment(content);
                    } else if (classType == 2) {
                        sendReply(content);
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    inputDialog.dismiss();
                } else {
                    showToast("");
                }
            }
        });

        inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                // Focus is requested first and the keyboard is shown 200 ms later, once the dialog
                // has appeared.
                inputEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(inputEdit);
                    }
                }, 200);
            }
        });

        // Each keystroke wrote into both drafts, so the one not belonging to this dialog's mode is
        // cleared here, leaving only the matching draft. Reply state, commentId and the nickname
        // then go back to the header comment.
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                toggleSoftInput();
                if (isReplying) {
                    replyDraft = "";
                } else {
                    inputDraft = "";
                }
                isReplying = false;
                commentId = userComment.getId();
                replyNickname = "";
            }
        });

        // Content and full-width layout are set before show, so the dialog opens at the bottom
        // across the screen width.
        window.setContentView(dialogView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputDialog.show();
    }

    /**
     * Writes the count into the toolbar title through String.format.
     */
    private void updateCommentCount(int commentCount) {
        String titleText = String.format("", commentCount);
        toolbarTitleTv.setText(titleText);
    }

    /**
     * 发表评论
     */
    private void sendComment(String content) {
        LoadingDialog2.show(this);
        // Posts the content under commentId for dailyId and shows a loading dialog until success
        // or error.
        EverydayIdeaApi.sendComment(2, commentId, dailyId, 2, content, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                LoadingDialog2.dismiss(EveryDayideaAllPinlunActivity.this);
                // On success, the returned commentVO is appended to the end of the list and the
                // count raised by one; clearing inputEdit also clears both drafts through
                // onTextChanged.
                AddCommentBean dto = GsonHolder.GSON.fromJson(result, AddCommentBean.class);
                showToast("");
                inputEdit.setText("");
                commentCount +=1;
                updateCommentCount((int) commentCount);
                commentAdapter.getData().add(dto.commentVO);
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog2.dismiss(EveryDayideaAllPinlunActivity.this);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    /**
     * 发表回复
     *
     * @param content
     */
    private void sendReply(String content) {
        LoadingDialog2.show(this);
        // Builds the request as a DTO with parent id commentId, source dailyId, pathType 2 and
        // isWakeUp 2.
        SendCommentDto sendCommentDto = new SendCommentDto();
        sendCommentDto.setPathType(2);
        sendCommentDto.setUserCommentId(commentId); //上级id
        sendCommentDto.setSourceId(dailyId); //当前内容的id
        sendCommentDto.setIsWakeUp(2);
        sendCommentDto.setCommentContent(content);
        EverydayIdeaApi.sendCommentWithDto(sendCommentDto, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                LoadingDialog2.dismiss(EveryDayideaAllPinlunActivity.this);
                // Success is handled as in sendComment: append, count up, clear the field. The
                // loading dialog is closed on success and on error.
                AddCommentBean bean = GsonHolder.GSON.fromJson(result, AddCommentBean.class);
                showToast("");
                inputEdit.setText("");
                commentCount+=1;
                updateCommentCount((int) commentCount);
                commentAdapter.getData().add(bean.commentVO);
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog2.dismiss(EveryDayideaAllPinlunActivity.this);
            }
        });
    }

    private void initUploadManager() {
        // Always loads the replies of the header comment, not of commentId, so a changed reply
        // target does not change which list is shown.
        EverydayIdeaApi.loadCommentReplies(userComment.getId(), pageIndex, pageSize, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                // For page 1 the refresh spinner is stopped on success, on error and again in
                // onAfter.
                if (pageIndex == 1) {
                    recyrefreshlayout.setRefreshing(false);
                }
                GetUserCommentListRes listRes = GsonHolder.GSON.fromJson(result, GetUserCommentListRes.class);
                comments = listRes.getUserCommentVOS();
                // The count follows the response size. An empty or missing list sets it to 0 and
                // leaves the adapter's current rows as they are.
                commentCount = comments == null ? 0 : comments.size();
                if (comments != null && comments.size() > 0) {
                    if (pageIndex == 1) {
                        commentAdapter.setNewData(comments);
                        // On the first load only, scrolls to the row whose id equals mainId; if
                        // several rows match, the last scroll requested wins.
                        if (firstLoad) {
                            firstLoad = false;
                            for (int i = 0; i < comments.size(); i++) {
                                UserCommentVO r = comments.get(i);
                                if (mainId != 0 && mainId == r.getId()) {
                                    recyclerContent.smoothScrollToPosition(i);
                                }
                            }
                        }
                    } else {
                        // Pages after the first are appended instead of replacing the data.
                        commentAdapter.addData(comments);
                    }
                }
                updateCommentCount((int) commentCount);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (pageIndex == 1) {
                    recyrefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (pageIndex == 1) {
                    recyrefreshlayout.setRefreshing(false);
                }
            }
        });
    }

}
