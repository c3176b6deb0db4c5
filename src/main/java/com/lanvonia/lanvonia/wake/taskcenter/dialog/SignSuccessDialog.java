/*
 * Tells the user a sign-in succeeded and how much energy it earned. The ActivitySignRule can
 * arrive before the view exists, in which case onViewCreated writes the text. If it arrives
 * afterwards, setRule writes it directly, and both paths apply the same doubled check. The
 * tv_confirm view dismisses the dialog, and outside touches do not.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.taskCenter.ActivitySignRule;

public class SignSuccessDialog extends AppCompatDialogFragment {

    @BindView(R.id.tv_energy_increase)
    TextView tvEnergyIncrease;

    /**
     * Null until setRule is called, and without it the energy text keeps the layout's default.
     */
    private ActivitySignRule rule;

    public static SignSuccessDialog showWithRule(ActivitySignRule rule, boolean isCancelable){
        SignSuccessDialog dialog = new SignSuccessDialog();
        dialog.setCancelable(isCancelable);
        dialog.setRule(rule);
        BaseActivity.getCurrentInstance().getSupportFragmentManager().beginTransaction().add(dialog, "SignSuccessDialog").commitAllowingStateLoss();
        return dialog;
    }

    /**
     * Sets no rule, so the energy line shows the layout's text unless setRule is called later.
     */
    public static SignSuccessDialog showFromFragment(Fragment fragment, boolean cancelable){
        SignSuccessDialog dialog = new SignSuccessDialog();
        dialog.setCancelable(cancelable);
        dialog.show(fragment.getFragmentManager(),"SignSuccessDialog");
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

        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View inflate = inflater.inflate(R.layout.dialog_sign_success, container, false);
        ButterKnife.bind(this, inflate);
        getDialog().setCanceledOnTouchOutside(false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A dialog created by showFromFragment reaches here with no rule and keeps the layout
        // text.
        if (rule == null) return;

        // doubled == 1 picks the doubled wording: energyValue 5 gives "能量值翻倍+5", while any other
        // doubled value gives "能量值+5".
        if (rule.doubled == 1){
            tvEnergyIncrease.setText("能量值翻倍+" + rule.energyValue);
        }
        else tvEnergyIncrease.setText("能量值+" + rule.energyValue);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();

    }

    public void setRule(ActivitySignRule rule) {
        this.rule = rule;
        // Until onCreateView binds the views this field is null, so the rule is only stored and
        // onViewCreated shows it.
        if (tvEnergyIncrease == null){
          return;
        }

        if (rule.doubled == 1){
            tvEnergyIncrease.setText("能量值翻倍+" + rule.energyValue);
        }
        else tvEnergyIncrease.setText("能量值+" + rule.energyValue);
    }
}
