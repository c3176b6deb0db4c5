/*
 * Lets the user pick one of four lesson types from a radio group in a small centered dialog. The
 * first checked change closes the dialog and passes a numeric type code with a fixed label to the
 * caller's listener. Instances come only from showPracticeTypeDialog, which shows the dialog
 * immediately.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.lanvonia.lanvonia.R;

public class PracticeTypeDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {
    private OnPracticeTypeListener listener;

    public static PracticeTypeDialog showPracticeTypeDialog(Context context) {
        PracticeTypeDialog dialog = new PracticeTypeDialog(context);
        dialog.show();
        return dialog;
    }

    private PracticeTypeDialog(@NonNull Context context) {
        super(context, R.style.loadingDialogStyle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.aaa_practice_type_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A tap outside cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rgPracticeType);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The dialog is dismissed before the callback. Each known button maps to one code from 1
        // to 4 with its own label; for example, rbMeditation gives 2. An unknown id closes the
        // dialog without any callback. The listener must already be set.
        this.dismiss();
        if (checkedId == R.id.rbPlan) {
            listener.onTypeSelected(1, "计划课程");
        } else if (checkedId == R.id.rbMeditation) {
            listener.onTypeSelected(2, "冥想课程");
        } else if (checkedId == R.id.rbComprehensive) {
            listener.onTypeSelected(3, "名师课程");
        }else if (checkedId == R.id.rbBasics) {
        listener.onTypeSelected(4, "基础课程");
    }

    }

    public void setListener(OnPracticeTypeListener listener) {
        this.listener = listener;
    }

    public interface OnPracticeTypeListener {
        void onTypeSelected(int lessonType, String lessonName);
    }
}
