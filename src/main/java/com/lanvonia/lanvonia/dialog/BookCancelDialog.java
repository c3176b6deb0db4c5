/*
 * Plain two-button confirmation dialog with a title and a tip text. onCreate sets the layout,
 * binds the views with ButterKnife and sizes the window, so the chained text setters only work
 * once the dialog has been created, for example after show(). Either button dismisses the dialog
 * and then, if a ButtonListener is set, reports which one was pressed.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

public class BookCancelDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_tip)
    TextView dialogTip;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private ButtonListener listener;

    public static BookCancelDialog create(Context context) {
        return new BookCancelDialog(context);
    }

    public BookCancelDialog(@NonNull Context context) {
        this(context,R.style.loadingDialogStyle);
    }

    public BookCancelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An empty ColorDrawable is transparent, so only the layout's background shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_book_cancel_layout);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen width, truncated: a 1080-pixel screen gives 864, and 1081
        // gives 864 as well since 864.8 is cut down.
        params.width = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.8);
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        bindListeners();
    }

    private void bindListeners() {
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Needs the views bound in onCreate; called before the dialog is created, the fields are still
     * null.
     */
    public BookCancelDialog setButtonTexts(String cancel, String confirm) {
        btnConfirm.setText(confirm);
        btnCancel.setText(cancel);
        return this;
    }

    public BookCancelDialog setTitle(String title) {
        dialogTitle.setText(title);
        return this;
    }

    public BookCancelDialog setTip(String tip) {
        dialogTip.setText(tip);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog closes even when no listener is set or the view is
        // neither button.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == btnCancel) {
            listener.onCancel2();
        } else if (v == btnConfirm) {
            listener.onConfirm2();
        }
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    public interface ButtonListener {
        void onConfirm2();

        void onCancel2();
    }
}
