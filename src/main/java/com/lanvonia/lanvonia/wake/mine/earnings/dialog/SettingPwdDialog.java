/*
 * Shows a title-less dialog whose one text view runs a caller-supplied click listener and then
 * dismisses the dialog. Callers set the listener with setConfirmListener, which returns the dialog
 * so calls can be chained before show.
 */
package com.lanvonia.lanvonia.wake.mine.earnings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;

/**
 * 设置密码
 */
public class SettingPwdDialog extends Dialog {
    /**
     * Called without a null check when the text view is tapped, so it must be set before the user
     * can tap.
     */
    private View.OnClickListener clickListener;

    public SettingPwdDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this call has to come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_earnings_dialog_setting_pwd);
        ((TextView) findViewById(R.id.setting_pwd_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs first, so it still sees the dialog open; dismiss follows.
                clickListener.onClick(view);
                dismiss();
            }
        });
    }

    public SettingPwdDialog setConfirmListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}
