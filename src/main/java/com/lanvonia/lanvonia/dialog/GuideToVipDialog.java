/*
 * Shows a title-less dialog that tells its host activity whether the user confirmed or cancelled.
 * onAttach sets the listener only if the activity implements VipDialogListener, and onDetach
 * clears it, so callbacks reach the activity only while attached. With no listener, both actions
 * just close the dialog. A tap outside cancels it and goes through onCancel.
 */
package com.lanvonia.lanvonia.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;

public class GuideToVipDialog extends AppCompatDialogFragment {

    private VipDialogListener listener;

    public static GuideToVipDialog newInstance() {
        GuideToVipDialog dialog = new GuideToVipDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted without error; both callbacks
        // are then skipped.
        if (getActivity() instanceof VipDialogListener) {
            listener = (VipDialogListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // setting dialog's background as transparent
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = inflater.inflate(R.layout.dialog_guide_to_vip, container, false);
        ButterKnife.bind(this, view);
        // Outside taps count as a cancel and so reach onVipDialogCancel.
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    @OnClick(R.id.view_ok)
    public void onViewOkClick(View view) {
        if (listener != null) {
            listener.onVipDialogConfirm();
        }
        dismiss();
    }

    /**
     * Runs on a back press or an outside tap, but not when the OK button calls dismiss(), so one
     * interaction fires only one of the two callbacks.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onVipDialogCancel();
        }
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the fragment does not hold it after detaching.
        listener = null;
    }

    public interface VipDialogListener {
        void onVipDialogConfirm();

        void onVipDialogCancel();
    }
}
