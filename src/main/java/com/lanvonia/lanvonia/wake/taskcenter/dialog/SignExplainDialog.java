/*
 * Presents dialog_sign_explain as a titleless dialog. The show method taking an activity adds it
 * through that activity's manager with a commit that tolerates saved state. The one taking a
 * fragment uses the fragment's manager and a normal commit.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

/**
 * Shows the fixed text of dialog_sign_explain, with the same two show paths and close word as
 * RuleExplainDialog.
 */
public class SignExplainDialog extends AppCompatDialogFragment {


    /**
     * A public no-argument constructor is required for the framework to re-create the fragment
     * from saved state.
     */
    public SignExplainDialog(){}

    public static SignExplainDialog show(FragmentActivity activity, boolean cancelable){
        SignExplainDialog dialog = new SignExplainDialog();
        dialog.setCancelable(cancelable);
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "SignExplainDialog").commitAllowingStateLoss();
        return dialog;
    }

    public static SignExplainDialog show(Fragment fragment, boolean cancelable){
        SignExplainDialog dialog = new SignExplainDialog();
        dialog.setCancelable(cancelable);
        dialog.show(fragment.getFragmentManager(),"SignExplainDialog");
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, and STYLE_NO_TITLE removes the title bar before
        // the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View inflate = inflater.inflate(R.layout.dialog_sign_explain, container, false);
        ButterKnife.bind(this, inflate);
        // dismiss() closes the dialog whether or not it was made cancelable, so this view works
        // even when back is disabled.
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        getDialog().setCanceledOnTouchOutside(true);
        return inflate;
    }
}
