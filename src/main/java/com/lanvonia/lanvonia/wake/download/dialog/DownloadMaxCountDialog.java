/*
 * Bottom-anchored dialog offering three download concurrency values (1, 2, 3) plus a cancel
 * button, and reporting a changed choice through OnCountSelectedListener. Views are bound in
 * onCreate, which runs on the first show(), so the expected order is show (the static helper does
 * this) and then selectCount, which highlights the current value and stores the listener. A tap on
 * a count row reaches the listener only when it differs from the stored current value, and the
 * dialog then dismisses itself.
 */
package com.lanvonia.lanvonia.wake.download.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

/**
 * 下载同时的任务数量列表
 */
public class DownloadMaxCountDialog extends Dialog {
    /**
     * Resolved in every constructor so selectCount can color the current row without reading
     * resources again.
     */
    private int highlightColor;

    public DownloadMaxCountDialog(@NonNull Context context) {
        super(context);
        initColor();
    }

    public DownloadMaxCountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initColor();
    }

    protected DownloadMaxCountDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initColor();
    }

    private void initColor() {
        highlightColor = ContextCompat.getColor(getContext(), R.color.appgreen);
    }

    /**
     * 静态显示
     */
    public static DownloadMaxCountDialog show(Context context) {
        // show() runs onCreate and binds count1..count3, so the caller must call selectCount on
        // the returned dialog afterwards; calling it before show would reach views that are still
        // null.
        DownloadMaxCountDialog dialog = new DownloadMaxCountDialog(context, R.style.ActionSheetDialogStyle);
        dialog.show();
        return dialog;
    }

    /**
     * 选择数量
     *
     * @param currentCount 当前数值
     * @param listener     选择的数量回调
     */
    public void selectCount(int currentCount, OnCountSelectedListener listener) {
        // Kept for the click handler, which compares the tapped count against it to skip no-change
        // callbacks.
        this.selectedCount = currentCount;
        countListener = listener;

        //选择当前的数量
        switch (currentCount) {
            case 1:
                count1.setTextColor(highlightColor);
                break;
            case 2:
                count2.setTextColor(highlightColor);
                break;
            case 3:
                count3.setTextColor(highlightColor);
                break;
        }
    }

    private int selectedCount;
    private OnCountSelectedListener countListener;

    @BindView(R.id.count_1)
    TextView count1;
    @BindView(R.id.count_2)
    TextView count2;
    @BindView(R.id.count_3)
    TextView count3;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_download_max_count, null);
        // Fills the @BindView fields from the inflated layout through
        // DownloadMaxCountDialog_ViewBinding; they stay null until this line runs.
        ButterKnife.bind(this, contentView);

        Window window = getWindow();
        window.setContentView(contentView);
        // Full width and wrapped height, pinned to the bottom edge, so the dialog sits as a sheet
        // along the bottom of the window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field of the same name; it stays 0 only for a view that
                // is not one of the three count rows.
                int selectedCount = 0;

                if (v.getId() == R.id.count_1) {
                    selectedCount = 1;
                }
                if (v.getId() == R.id.count_2) {
                    selectedCount = 2;
                }
                if (v.getId() == R.id.count_3) {
                    selectedCount = 3;
                }

                // Example: with current value 2, tapping count_2 gives 2 == 2, so nothing happens
                // and the dialog stays open; tapping count_3 reports 3 and dismisses. With no
                // listener set, a tap also leaves the dialog open.
                if (selectedCount != DownloadMaxCountDialog.this.selectedCount) {//选择数量和当前选中的数量不同才回调
                    if (countListener != null) {
                        countListener.onCountSelected(selectedCount);
                        dismiss();
                    }
                }
            }
        };
        count1.setOnClickListener(listener);
        count2.setOnClickListener(listener);
        count3.setOnClickListener(listener);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnCountSelectedListener {
        void onCountSelected(int count);
    }
}
