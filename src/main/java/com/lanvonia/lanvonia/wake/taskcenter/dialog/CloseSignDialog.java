/*
 * Confirmation dialog for turning the sign-in reminder off: one button keeps reminders and just
 * dismisses, the other deletes the titled calendar events through CalendarReminder and stores
 * sign_remind by the result. The outcome sits in signed until onDismiss mirrors it, inverted, onto
 * the CheckBox given through setCheckBox.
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

public class CloseSignDialog extends AppCompatDialogFragment {

    private CheckBox checkBox;
    /**
     * True once the delete succeeded, meaning reminders are now off; stays false if the dialog
     * closes any other way.
     */
    private boolean signed;

    /**
     * Adds the fragment with commitAllowingStateLoss, so it does not throw when the activity has
     * already saved its state; the Fragment overload uses the standard show instead.
     */
    public static CloseSignDialog show(FragmentActivity activity, boolean cancelable) {
        CloseSignDialog dialog = new CloseSignDialog();
        dialog.setCancelable(cancelable);
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "CloseSignDialog").commitAllowingStateLoss();
        return dialog;
    }

    public static CloseSignDialog show(Fragment fragment, boolean cancelable) {
        CloseSignDialog dialog = new CloseSignDialog();
        dialog.setCancelable(cancelable);
        dialog.show(fragment.getFragmentManager(), "CloseSignDialog");
        return dialog;
    }

    /**
     * Should be called before the dialog is dismissed, so that onDismiss can update checkBox.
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
        // An empty BitmapDrawable replaces the window background with one that draws nothing, so
        // only the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = inflater.inflate(R.layout.dialog_close_sign, container, false);
        ButterKnife.bind(this, view);
        // Touching outside does not close it; whether back does depends on the cancelable flag
        // given to show.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @OnClick({R.id.btn_sign_open, R.id.btn_sign_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_open:
                dismiss();
                break;
            case R.id.btn_sign_close:
                // Ignores a repeated tap within ClickUtils' interval, so the delete runs once.
                if (ClickUtils.isFastClick()) return;
                // The provider query and deletes run on the UI thread. sign_remind becomes 0 only
                // when the delete returned true; a failed query leaves it at 1.
                signed = CalendarReminder.deleteReminderEvents(getContext());
                AppPrefs.putValue("sign_remind", signed ? 0 : 1);
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (checkBox != null) {
            // Inverted because the checkbox shows reminders being on: a successful delete unchecks
            // it, while the keep button, a cancel or a failed delete leave it checked.
            checkBox.setChecked(!signed);
        }
    }
}
