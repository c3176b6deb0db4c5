/*
 * Shows a bottom sheet of seven text options plus a cancel entry and reports the tapped option to
 * a BgSelectDialogListener. The static show() builds and shows the dialog, and showing runs
 * onCreate, which inflates the layout, binds the views with ButterKnife, docks the window to the
 * bottom and makes this class the click handler. setSelection must follow show(), since it colours
 * the current option through views bound in onCreate. onClick then maps the tapped view to an
 * index that skips count_4, which has its own callback.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

public class BgSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Resolved once by initColor in each of the three constructors, and used only to mark the
     * current option.
     */
    private int selectedColor;
    private BgSelectDialogListener listener;
    /**
     * Index among the six options other than count_4, from 0 to 5, or -1 when none is current. It
     * stays 0 if setSelection is never called, so a tap on count_1 is then ignored.
     */
    private int selectedIndex;

    public BgSelectDialog(@NonNull Context context) {
        super(context);
        initColor();
    }

    public BgSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initColor();
    }

    protected BgSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initColor();
    }

    private void initColor() {
        selectedColor = ContextCompat.getColor(getContext(), R.color.app_40b4b4);
    }

    public static BgSelectDialog show(Context context) {
        BgSelectDialog dialog = new BgSelectDialog(context, R.style.ActionSheetDialogStyle);
        dialog.show();
        return dialog;
    }

    @BindView(R.id.count_1)
    TextView count1;
    @BindView(R.id.count_2)
    TextView count2;
    @BindView(R.id.count_3)
    TextView count3;
    @BindView(R.id.count_4)
    TextView count4;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.count_5)
    TextView count5;
    @BindView(R.id.count_6)
    TextView count6;
    @BindView(R.id.count_7)
    TextView count7;

    /**
     *
     * @param hasDefault 为 false 时选中第4个（无背景）
     * @param selected 选中哪一个
     * @param listener 选择监听
     */
    public void setSelection(boolean hasDefault, int selected, BgSelectDialogListener listener) {
        // The count fields are null until onCreate has bound them, so this must run after show().
        // Only one view is coloured, and nothing here resets colours set by an earlier call.
        this.selectedIndex = selected;
        this.listener = listener;

        if (!hasDefault) {
            // -1 equals no index that onClick can compute, so any option other than count_4 then
            // fires onBgSelected.
            this.selectedIndex = -1;
            count4.setTextColor(selectedColor); // 默认选中第4个
            return;
        }

        // Indices 3 to 5 land on count5 to count7 because count4 is kept out of the numbering. A
        // value outside 0 to 5 colours nothing.
        switch (selected) {
            case 0:
                count1.setTextColor(selectedColor);
                break;
            case 1:
                count2.setTextColor(selectedColor);
                break;
            case 2:
                count3.setTextColor(selectedColor);
                break;
            case 3:
                count5.setTextColor(selectedColor);
                break;
            case 4:
                count6.setTextColor(selectedColor);
                break;
            case 5:
                count7.setTextColor(selectedColor);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so setLayout below decides the window size
        // rather than the root's layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_meditation_bg_select, null);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        count1.setOnClickListener(this);
        count2.setOnClickListener(this);
        count3.setOnClickListener(this);
        count4.setOnClickListener(this);
        count5.setOnClickListener(this);
        count6.setOnClickListener(this);
        count7.setOnClickListener(this);
        dialogCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.count_4) {

            if (listener != null) {
                listener.onDefaultSelected(); // 默认位置的回调
            }

            dismiss();
            return;
        }

        if (v.getId() == R.id.dialog_cancel) {
            dismiss();
            return;
        }

        // Mirrors the switch in setSelection. For example, count_5 gives 3, the same index that
        // setSelection(true, 3, ...) highlights.
        int index = 0;
        if (v.getId() == R.id.count_1) {
            index = 0;
        } else if (v.getId() == R.id.count_2) {
            index = 1;
        } else if (v.getId() == R.id.count_3) {
            index = 2;
        } else if (v.getId() == R.id.count_5) {
            index = 3;
        } else if (v.getId() == R.id.count_6) {
            index = 4;
        } else if (v.getId() == R.id.count_7) {
            index = 5;
        }

        // Tapping the current choice keeps the dialog open and fires nothing.
        if (index == selectedIndex) {
            return;
        }

        // Without a listener, a tap on an option leaves the dialog open. Only cancel and count_4
        // always dismiss it.
        if (listener != null) {
            listener.onBgSelected(index); // 已经除去默认位置
            dismiss();
        }
    }

    public interface BgSelectDialogListener {

        void onDefaultSelected();

        void onBgSelected(int index);
    }
}
