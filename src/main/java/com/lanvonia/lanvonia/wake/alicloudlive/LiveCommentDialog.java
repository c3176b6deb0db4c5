/*
 * Shows a bottom-anchored, full-width comment box over a BaseActivity and hands the typed text to
 * InteractionClient. The Dialog and its views are built on the first show() and reused on later
 * calls, so the same EditText and send button persist across openings. Showing the dialog focuses
 * the input and opens the keyboard 200 ms later. Tapping send submits the text, clears the box and
 * hides the keyboard after the same delay, while dismissing hides it at once.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.interaction.InteractionClient;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.views.SimpleTextWatcher;

import java.lang.ref.WeakReference;

public class LiveCommentDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener {
    /**
     * Held weakly, but each get() result is used directly, so the activity must still be alive
     * whenever the dialog is shown or any of its callbacks run.
     */
    private WeakReference<BaseActivity> activityRef;
    private Dialog dialog;
    private EditText commentEdit;
    private TextView sendText;

    public LiveCommentDialog(BaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void show() {
        createDialog();
        dialog.show();
    }

    private void createDialog() {
        // One-time creation: later show() calls reuse the existing dialog and views, so unsent
        // text left in the box is still there on the next opening.
        if (dialog != null) return;

        dialog = new Dialog(activityRef.get(), R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        View v = View.inflate(activityRef.get(), R.layout.dialog_alilive_interaction, null);
        commentEdit = (EditText) v.findViewById(R.id.ed_pinglun);
        sendText = (TextView) v.findViewById(R.id.te_pinglun);
        //监听是否显示发送按钮
        commentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only while the box holds at least one character; deleting the
                // last character disables it again.
                sendText.setEnabled(commentEdit.length() > 0);
            }
        });
        //点击发送
        sendText.setOnClickListener(this);
        dialog.setOnShowListener(this);
        dialog.setOnDismissListener(this);
        w.setContentView(v);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void sendComment() {
        // An empty box sends nothing and leaves the text untouched, so a click that reaches here
        // with no text only hides the keyboard.
        if (commentEdit.length() == 0) return;
        String comment = commentEdit.getText().toString();
        InteractionClient.getInstance().sendComment(comment);
        //清空输入框
        commentEdit.setText("");
    }

    @Override
    public void onClick(View v) {
        sendComment();
        // The keyboard is hidden 200 ms after sending, through the EditText's message queue rather
        // than immediately.
        commentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                activityRef.get().hideKeyboard();
            }
        }, 200);
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // Any dismissal, whether by an outside tap, the back key or dismiss(), hides the keyboard
        // right away.
        activityRef.get().hideKeyboard();
    }

    @Override
    public void onShow(DialogInterface d) {
        // The EditText is made focusable in touch mode before requestFocus so it can take focus;
        // the keyboard then opens on the delayed post below.
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        //0.2s后打开键盘
        commentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentEdit);
            }
        }, 200);
    }

}
