/*
 * Shows a single-field name prompt. The constructor creates and shows the AlertDialog, sets the
 * inflated layout as its content, caps the text length and wires the confirm view. A non-empty
 * name goes to NameInputListener, and the dialog then closes itself.
 */
package com.lanvonia.lanvonia.wake.mine.certificate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.ToastUtils;

/**
 * 填写姓名dialog
 */

public class InputNameDialog implements View.OnClickListener {
    private Context context;
    private AlertDialog dialog;
    private View view;
    private InputNameDialog.ViewHolderAll holder;
    private int maxLength;

    private NameInputListener listener;

    public InputNameDialog(Context context, int maxLength, DialogInterface.OnDismissListener onDismiss, NameInputListener listener) {
        this.context = context;
        this.maxLength = maxLength;
        this.listener = listener;
        // Creating the dialog also shows it, so callers get a visible dialog from the constructor.
        dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        // The window content is replaced after show(), so the dialog's own content is not applied
        // over the custom view.
        dialog.show();
        Window window = dialog.getWindow();
        // A BitmapDrawable without a bitmap draws nothing, so only the layout's own background is
        // visible.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText inside this
        // dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_input_name, null);
        window.setContentView(view);
        holder = new InputNameDialog.ViewHolderAll(view);
        applyLengthFilter();
        holder.downLoadTx.setOnClickListener(this);
    }

    private void applyLengthFilter() {
        // LengthFilter truncates typed and pasted text at maxLength characters. With 0, no input
        // is accepted.
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(maxLength)};
        holder.inPutNameEd.setFilters(inputFilters);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.download_tx) {
            String name = holder.inPutNameEd.getText().toString();
            // An empty field shows a toast and returns, so the dialog stays open for another try.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("名字不能为空~");
                return;
            }
            // The listener gets the name first, and dismiss runs after it. Any OnDismissListener
            // passed in therefore fires after onNameEntered.
            listener.onNameEntered(name);
            dismissDialog();
        }
    }

    static class ViewHolderAll {
        @BindView(R.id.input_name_ed)
        EditText inPutNameEd;
        @BindView(R.id.download_tx)
        TextView downLoadTx;

        ViewHolderAll(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface NameInputListener {
        void onNameEntered(String name);
    }
}
