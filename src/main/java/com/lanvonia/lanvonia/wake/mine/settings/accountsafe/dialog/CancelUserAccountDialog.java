/*
 * Shows a centered confirmation dialog for unbinding a third-party account. When confirm is
 * pressed, it posts a CancleUserAccountEvent carrying the requested type on the default EventBus.
 * The confirm button stays disabled until the input field holds exactly a fixed agreement phrase.
 * The static fields link show() to the static TextWatcher. They hold the views of the most
 * recently shown dialog, and the dismiss listener clears them.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

/**
 * 解绑第三方账号弹出框
 */

public class CancelUserAccountDialog {
    /**
     * Static so the shared static TextWatcher can reach the views; each show call overwrites them
     * with its own dialog's views.
     */
    private static EditText agreeEditText;
    private static Button confirmButton;
    /**
     * Written by every show call and read only when confirm is clicked, so the posted event
     * carries the type from the latest show.
     */
    public static int cancelType;

    /**
     * Builds the dialog from the layout, wires both buttons and the watcher, sizes the window, and
     * shows it at once; type is forwarded unchanged in the event.
     */
    public static void show(Context context,int type){
        final Dialog cancelDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancle_user_account, null, false);
        Window window = cancelDialog.getWindow();
        window.setContentView(view);

        // 当前解绑类型
        cancelType = type;

        Button cancleBtn = view.findViewById(R.id.btn_cancle);
        confirmButton = view.findViewById(R.id.btn_confirm);

        agreeEditText = view.findViewById(R.id.agree_ed);
        // Starts disabled; only the watcher turns it on, once the typed text matches the phrase.
        confirmButton.setEnabled(false);
        agreeEditText.addTextChangedListener(agreeTextWatcher);

        // 取消按钮监听
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelDialog != null){
                    cancelDialog.dismiss();
                }
            }
        });

        // 确认取消绑定监听
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does no unbinding itself; it only announces the choice, so whichever
                // subscriber handles CancleUserAccountEvent does the work.
                EventBus.getDefault().post(new CancleUserAccountEvent(cancelType));
                if (cancelDialog != null){
                    cancelDialog.dismiss();
                }
            }
        });

        // A fixed 240dp converted to pixels, with full screen width, so the window does not wrap
        // its content.
        int height = DisplayUtil.dp2px2(240);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,height);
        cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Compares identity with this dialog's own field, so dismissing an older dialog
                // does not clear views that a newer show call has already stored.
                if (agreeEditText == view.findViewById(R.id.agree_ed)) {
                    agreeEditText = null;
                    confirmButton = null;
                }
            }
        });
        cancelDialog.show();
    }

    // 输入框改变监听
    private static TextWatcher agreeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // After dismissal the fields are null, so any late text callback returns here instead
            // of touching released views.
            if (agreeEditText == null || confirmButton == null) {
                return;
            }
            // Reads the whole field, so a partial match or any extra character (for example a
            // trailing space) leaves or puts the button back in the disabled state.
            String text = agreeEditText.getText().toString();
            if (s.length() > 0 && "知晓并同意".equals(text)){
                confirmButton.setEnabled(true);
                // The background is swapped together with the enabled flag so the look always
                // matches whether the button can be pressed.
                confirmButton.setBackgroundResource(R.drawable.skip_bg_left);
            }else {
                confirmButton.setEnabled(false);
                confirmButton.setBackgroundResource(R.drawable.skip_unselect_bg_left);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
