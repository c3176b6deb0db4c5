/*
 * Shows a title-less dialog with two messages from an energy bonus notification, with a close
 * action and an OK action that opens the coupons screen. newInstance puts the notification in the
 * fragment's arguments bundle and onCreate reads it back, so it survives when the fragment is
 * re-created. onCreateView then binds the views and fills both text fields from it, and the
 * binding class in this package wires the two click handlers.
 */
package com.lanvonia.lanvonia.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.lanvonia.lanvonia.bean.energy.EnergyTriggerBonusNotify;
import com.lanvonia.lanvonia.wake.coupon.my.MyCouponsActivity;

public class EnergyTipDialog extends AppCompatDialogFragment {

    /**
     * Stores the notification under "energy_notify"; onCreate reads the same key, so the two
     * strings must match.
     */
    public static EnergyTipDialog newInstance(EnergyTriggerBonusNotify energyNotify) {
        EnergyTipDialog dialog = new EnergyTipDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("energy_notify", energyNotify);
        dialog.setArguments(bundle);
        return dialog;
    }

    private EnergyTriggerBonusNotify energyNotify;

    @BindView(R.id.text_energy_tips)
    TextView textEnergyTips;
    @BindView(R.id.text_center)
    TextView textCenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // Expects arguments set by newInstance; a dialog built with the plain constructor has no
        // arguments bundle here.
        energyNotify = (EnergyTriggerBonusNotify) getArguments().getSerializable("energy_notify");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // setting dialog's background as transparent
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = inflater.inflate(R.layout.dialog_energy_tip, container, false);
        ButterKnife.bind(this, view);
        // energyNotify was filled in onCreate, which always runs before onCreateView.
        textEnergyTips.setText(energyNotify.trigger_message);
        textCenter.setText(energyNotify.bonus_message);
        return view;
    }

    @OnClick(R.id.image_close)
    public void onClose(View view) {
        dismiss();
    }

    @OnClick(R.id.button_ok)
    public void onOkClick(View view) {
        // Opens the coupons screen from whichever activity BaseActivity reports as current, then
        // closes the dialog.
        MyCouponsActivity.start(BaseActivity.getCurrentInstance());
        dismiss();
    }
}
