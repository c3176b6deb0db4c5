/*
 * Configurable tips dialog that shows either a cancel and confirm pair or a single OK button.
 * onCreate inflates and binds the views, sizes the window and hooks all three buttons to onClick.
 * The chained setters then change texts, the visible row and the result code, so they require the
 * dialog to be created first, which the static show does before returning it. A tap dismisses the
 * dialog and either passes resultCode to the confirm listener or calls the cancel listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

public class CommonTipsDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_tip)
    TextView dialogTip;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_two_btn)
    LinearLayout llTwoBtn;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_one_btn)
    LinearLayout llOneBtn;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    /**
     * Echoed back through ConfirmListener.onConfirm; stays 0 unless setResultCode is called.
     */
    private int resultCode;

    /**
     * Shows before returning so onCreate has already bound the views that the chained setters
     * touch.
     */
    public static CommonTipsDialog show(Context context){
        CommonTipsDialog dialog=new CommonTipsDialog(context);
        dialog.show();
        return dialog;
    }

    public CommonTipsDialog(@NonNull Context context) {
        this(context, R.style.loadingDialogStyle);
    }

    public CommonTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_common_layout);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 75% of the shorter screen side, so it does not grow in landscape: 1080 by 1920
        // gives 810, and 1920 by 1080 takes the height branch and also gives 810.
        int with = DisplayUtil.getScreenWidth(getContext());
        int height = DisplayUtil.getScreenHeight(getContext());
        if (with > height) {
            params.width = (int) (height * 0.75);
        } else {
            params.width = (int) (with * 0.75);
        }
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        bindListeners();
    }

    private void bindListeners() {
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    public CommonTipsDialog setResultCode(int code) {
        resultCode = code;
        return this;
    }

    public CommonTipsDialog setButtonTexts(String cancel, String confirm) {
        btnConfirm.setText(confirm);
        btnCancel.setText(cancel);
        return this;
    }

    /**
     * Hides the two-button row and shows the OK row; the confirm listener then handles OK exactly
     * as it handles confirm.
     */
    public CommonTipsDialog showOneButton(String okText) {
        llTwoBtn.setVisibility(View.GONE);
        llOneBtn.setVisibility(View.VISIBLE);
        btnOk.setText(okText);
        return this;
    }

    public CommonTipsDialog setTitle(String title) {
        dialogTitle.setText(title);
        return this;
    }

    public CommonTipsDialog setTip(String tip) {
        dialogTip.setText(tip);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Whatever a listener does happens with this dialog already dismissed; with no listener
        // set, a tap only closes it.
        dismiss();
        if (v == btnCancel) {
            if (cancelListener != null)
                cancelListener.onCancel();
        } else if (v == btnConfirm) {
            if (confirmListener != null)
                confirmListener.onConfirm(resultCode);
        } else if (v == btnOk) {
            if (confirmListener != null)
                confirmListener.onConfirm(resultCode);
        }
    }

    public CommonTipsDialog setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public CommonTipsDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public interface ConfirmListener {
        void onConfirm(int code);
    }

    public interface CancelListener {
        void onCancel();
    }
}
