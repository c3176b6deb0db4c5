/*
 * Shows a titleless dialog over a transparent window holding the dialog_energyrule_explain layout,
 * closed by its tv_confirm view. The two static show methods differ only in which fragment manager
 * they use and how the transaction is committed, and both apply cancelable before committing.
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
 * Shows the fixed text of dialog_energyrule_explain; its close word dismisses it.
 */
public class RuleExplainDialog extends AppCompatDialogFragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate this dialog
     * after a configuration change.
     */
    public RuleExplainDialog(){
      //require public constructor
    }

    public static RuleExplainDialog show(FragmentActivity activity, boolean cancelable){
        RuleExplainDialog dialog = new RuleExplainDialog();
        dialog.setCancelable(cancelable);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where a plain commit would throw.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "RuleExplainDialog").commitAllowingStateLoss();
        return dialog;
    }

    public static RuleExplainDialog show(Fragment fragment, boolean cancelable){
        RuleExplainDialog dialog = new RuleExplainDialog();
        dialog.setCancelable(cancelable);
        // DialogFragment.show commits normally, so calling this after the host fragment's state is
        // saved throws IllegalStateException.
        dialog.show(fragment.getFragmentManager(),"RuleExplainDialog");
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // An empty BitmapDrawable makes the window background transparent, so only the layout's
        // own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View inflate = inflater.inflate(R.layout.dialog_energyrule_explain, container, false);
        ButterKnife.bind(this, inflate);
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        getDialog().setCanceledOnTouchOutside(true);
        return inflate;
    }
}
