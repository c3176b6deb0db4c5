/*
 * Shows a title-less dialog for a failed reward, with a single confirm view that only dismisses
 * it. Unlike the sign dialogs it closes on a touch outside. It keeps no state, so the two show
 * overloads differ only in how the fragment is committed.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;

public class RewardFailDialog extends AppCompatDialogFragment {

    /**
     * Added through commitAllowingStateLoss, which tolerates an activity whose state is already
     * saved.
     */
    public static RewardFailDialog show(FragmentActivity activity, boolean cancelable) {
        RewardFailDialog dialog = new RewardFailDialog();
        dialog.setCancelable(cancelable);
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "RewardFailDialog")
                .commitAllowingStateLoss();
        return dialog;
    }

    public static RewardFailDialog show(Fragment fragment, boolean cancelable) {
        RewardFailDialog dialog = new RewardFailDialog();
        dialog.setCancelable(cancelable);
        dialog.show(fragment.getFragmentManager(), "RewardFailDialog");
        return dialog;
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
        // Replaces the default window background with an empty drawable that draws nothing.
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = inflater.inflate(R.layout.dialog_reward_fail, container, false);
        // Binding is what routes tv_confirm clicks to onViewClicked; without it the confirm view
        // would do nothing.
        ButterKnife.bind(this, view);
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }

}
