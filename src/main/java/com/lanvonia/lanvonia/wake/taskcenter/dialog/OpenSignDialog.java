/*
 * Confirmation dialog for turning the sign-in reminder on. Its single confirm view inserts a week
 * of calendar events through CalendarReminder.addWeekEvents and stores sign_remind as 1 or 0 by
 * the result. onDismiss then copies that result onto the CheckBox given through setCheckBox,
 * unchecking it when the user closed the dialog without confirming.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.storage.AppPrefs;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.wake.taskcenter.calendar.CalendarReminder;

public class OpenSignDialog extends AppCompatDialogFragment {

    private CheckBox checkBox;
    /**
     * Result of addWeekEvents; stays false when the dialog is dismissed without confirming.
     */
    private boolean signed;

    public static OpenSignDialog show(FragmentActivity activity, boolean cancelable) {
        OpenSignDialog dialog = new OpenSignDialog();
        dialog.setCancelable(cancelable);
        // commitAllowingStateLoss lets the dialog be added even after the activity saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "OpenSignDialog").commitAllowingStateLoss();
        return dialog;
    }

    public static OpenSignDialog show(Fragment fragment, boolean cancelable) {
        OpenSignDialog dialog = new OpenSignDialog();
        dialog.setCancelable(cancelable);
        dialog.show(fragment.getFragmentManager(), "OpenSignDialog");
        return dialog;
    }

    /**
     * Should be called before dismissal, so that onDismiss can update checkBox.
     */
    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = 0;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = inflater.inflate(R.layout.dialog_open_sign, container, false);
        ButterKnife.bind(this, view);
        // Touching outside never closes it; whether back does is set by the cancelable flag.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        if (ClickUtils.isFastClick()) return;
        // Inserts up to seven events on the UI thread. A failure partway returns false, so
        // sign_remind is 0 even though the events inserted before the failure remain.
        signed = CalendarReminder.addWeekEvents(getContext());
        AppPrefs.putValue("sign_remind", signed ? 1 : 0);
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Not inverted, unlike CloseSignDialog: the box is checked exactly when the events were
        // added.
        if (checkBox != null) checkBox.setChecked(signed);
    }
}
