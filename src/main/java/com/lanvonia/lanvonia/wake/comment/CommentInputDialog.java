/*
 * Runs a bottom comment box that keeps separate drafts for a plain comment and for a reply, caps
 * input at 300 characters and hands the trimmed, filtered text to a submit listener. Callers set
 * or reset the reply target and then call showDialog, which builds the Dialog on first use and
 * restores whichever draft fits the current target. The same instance is the text watcher and the
 * show, dismiss and click listener, so all of them share isReply, replyId, replyName and the two
 * drafts. On dismiss the draft of the other mode is dropped and the reply target is cleared, so
 * setReplyTarget has to be called again before each reply.
 */
package com.lanvonia.lanvonia.wake.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.listener.SimpleTextWatcher;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.StringUtils3;

import java.lang.ref.WeakReference;

public class CommentInputDialog extends SimpleTextWatcher implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener {

    private Dialog dialog;
    private EditText editText;
    /**
     * The host activity, held weakly; it supplies the Dialog context, the toasts and the dismiss
     * callback.
     */
    private WeakReference<BaseActivity> activityRef;

    /**
     * Both drafts start empty rather than null, so the first showDialog finds no draft to restore.
     */
    private String draftComment = "";
    private String draftReply = "";

    private boolean isReply;
    private int replyId;
    private String replyName;
    /**
     * replyId of the last reply that was opened; a reply draft is restored only when the next
     * reply targets this same id.
     */
    private int lastReplyId;

    private int targetType;
    private TextView sizeText;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() <= 300) {
            sizeText.setText(s.length() + "/300");
            draftComment = s.toString();
            draftReply = s.toString();
        } else {
            activityRef.get().showToast("最多输入300字");
            sizeText.setText("300/300");
            CharSequence sub = s.subSequence(0, 300);
            draftComment = sub.toString();
            draftReply = sub.toString();
            editText.setText(sub);
            editText.setSelection(sub.length());
        }
    }


    public interface OnCommentSubmitListener {
        void onSubmit(int targetType, int replyId, String content);
    }

    private OnCommentSubmitListener listener;

    public CommentInputDialog(BaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * A replyId of 0 means a plain comment and any other id means a reply; targetType and replyId
     * are what submitComment later passes to the listener.
     */
    public void setReplyTarget(int replyId, int targetType, String replyname) {
        this.replyId = replyId;
        this.replyName = replyname;
        this.targetType = targetType;
        if (replyId == 0) { // 不是回复
            isReply = false;
        } else { // 回复
            isReply = true;
        }
    }

    /**
     * Unlike clearInput and onDismiss, this also zeroes targetType.
     */
    public void resetReply() {
        replyId = 0;
        replyName = "";
        targetType = 0;
        isReply = false;
    }

    public void setOnSubmitListener(OnCommentSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * editText exists only after ensureDialog, so this needs showDialog to have run at least once.
     */
    public void clearInput() {
        editText.setText("");
        draftComment = "";
        draftReply = "";
        isReply = false;
        replyId = 0;
        replyName = "";
    }

    public void showDialog() {
        ensureDialog();
        if (isReply) {
            // Example: reply to id 7, dismiss with text, reopen for 7 and the text comes back;
            // reopen for 8 and the box is cleared.
            if (lastReplyId == replyId && !TextUtils.isEmpty(draftReply)) { // 上一次是回复同一个人
                editText.setText(draftReply);
                editText.setSelection(editText.getText().length());
            } else {
                editText.setText("");
                draftReply = "";
            }
            // setText above has already copied the restored text into draftComment through
            // onTextChanged, so this clear has to come after it to leave the plain comment draft
            // empty.
            draftComment = "";
            lastReplyId = replyId;
            editText.setHint("回复" + replyName + "...");
        } else {
            // Forcing 0 makes a plain comment submit with replyId 0 even if a stale id was left
            // behind.
            replyId = 0;
            editText.setHint("发布你的看法...");
            if (!TextUtils.isEmpty(draftComment)) {
                editText.setText(draftComment);
                editText.setSelection(editText.getText().length());
            } else {
                editText.setText("");
            }
        }
        dialog.show();
    }

    /**
     * The Dialog and its views are built once and reused, so listeners are registered only here
     * and text typed earlier stays in the same EditText.
     */
    private void ensureDialog() {
        if (dialog != null) return;
        dialog = new Dialog(activityRef.get(), R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(activityRef.get(), R.layout.dialog_everydayidea_pinglun, null);
        editText = view.findViewById(R.id.ed_pinglun);
        editText.addTextChangedListener(this);
        this.sizeText = view.findViewById(R.id.te_pinglun_size);
        CheckBox callpersonhint = view.findViewById(R.id.cb_call);
        TextView pinglun = view.findViewById(R.id.te_pinglun);
        callpersonhint.setVisibility(View.GONE);
        pinglun.setOnClickListener(this);
        dialog.setOnShowListener(this);
        dialog.setOnDismissListener(this);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity is told about the dismiss first, then the drafts and reply target are
        // reset.
        activityRef.get().onCommentDialogDismiss();
        if (isReply) { // 回复，清空非回复输入的内容
            draftComment = "";
        } else {
            draftReply = "";
        }
        isReply = false;
        replyId = 0;
        replyName = "";
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Focus is requested first, and the keyboard is opened 200 ms later on the EditText's
        // message queue.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(editText);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils reports as too fast are ignored, which keeps one tap from
        // submitting twice.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.te_pinglun:
                submitComment();
                break;
        }
    }

    private void submitComment() {
        // Text is trimmed, so input made only of whitespace counts as empty and shows the toast.
        String content = editText.getText().toString().trim();
        if (!content.isEmpty()) {
            // The filtered text replaces the input only when the filter leaves something; if it
            // returns an empty string, the trimmed original is submitted.
            String result = StringUtils3.filterText(content);
            if (!result.isEmpty()) {
                content = result;
            }
            KeyboardUtils.hideKeyboard(activityRef.get());
            dialog.dismiss(); // 关闭键盘，再关闭弹窗

            if (listener != null) {
                listener.onSubmit(targetType, replyId, content);
            }
        } else {
            activityRef.get().showToast("请输入评论内容");
        }
    }

}
