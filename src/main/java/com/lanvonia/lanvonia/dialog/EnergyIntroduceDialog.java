/*
 * Dialog fragment that explains how energy points are earned, filling its texts from an
 * EnergyIntroduceBean passed in through its arguments. newInstance stores the bean, onCreate reads
 * it back, and onCreateView binds the views, fills them and hooks the close and title taps. A host
 * that implements DismissListener, captured in onAttach, is told when the view is destroyed
 * outside a configuration change.
 */
package com.lanvonia.lanvonia.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.energy.Bonus;
import com.lanvonia.lanvonia.bean.energy.EnergyIntroduceBean;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;

public class EnergyIntroduceDialog extends AppCompatDialogFragment implements View.OnClickListener {
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.tv_title_energy_introduce)
    TextView tvTitleEnergyIntroduce;
    @BindView(R.id.tv_energy_introduce_get_practice)
    TextView tvEnergyIntroduceGetPractice;
    @BindView(R.id.tv_title_energy_share)
    TextView tvTitleEnergyShare;
    @BindView(R.id.tv_title_energy_share_history)
    TextView tvTitleEnergyShareHistory;

    /**
     * Read in onCreate, which runs before onCreateView, so initViews can use it; a dialog made
     * without newInstance has no arguments and fails in onCreate.
     */
    private EnergyIntroduceBean introduceBean;
    /**
     * Null when the host activity does not implement DismissListener; then nothing is told of the
     * dismissal.
     */
    private DismissListener dismissListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DismissListener) {
            dismissListener = (DismissListener) context;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        introduceBean = (EnergyIntroduceBean) getArguments().getSerializable(EnergyIntroduceBean.class.getName());
    }

    public static EnergyIntroduceDialog newInstance(EnergyIntroduceBean bean) {
        EnergyIntroduceDialog dialog = new EnergyIntroduceDialog();
        Bundle bundle = new Bundle();
        // The bean's class name is the argument key that onCreate reads back, and the arguments
        // bundle survives fragment recreation, unlike a field set directly.
        bundle.putSerializable(EnergyIntroduceBean.class.getName(), bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty ColorDrawable makes the window frame transparent so only the layout's
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.dialog_energy_introduce, container, false);
        // initViews and bindListeners must follow the bind, as both use the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        bindListeners();
        return view;
    }

    private void bindListeners() {
        imageClose.setOnClickListener(this);
        // Only the close icon and the intro title react to taps; the other three texts are display
        // only.
        tvTitleEnergyIntroduce.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                dismiss();
                break;
            case R.id.tv_title_energy_introduce:
                // Opens the VIP intro from the host activity and leaves this dialog open.
                BuyVipActivity.launchVipIntro(getActivity());
                break;
        }
    }

    /**
     * Fires when the view is torn down, except when the host is recreated for a configuration
     * change. EnergyIntroActivity finishes in response.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dismissListener != null && !getActivity().isChangingConfigurations())
            dismissListener.onDismiss();
    }

    /**
     * Fills the reward texts from the server's mapping: the practice rewards per lesson kind, and
     * the rewards for sharing the daily sign-in and a practice record.
     */
    private void initViews() {
        // Each %s receives an int from bonusValue, so a mapping with 10, 20 and 5 and no plan
        // entry shows 10, 20, 5 and 0 in that order.
        tvEnergyIntroduceGetPractice.setText(String.format("完整习练1次课程，奖励能量值：常规课%s个，综合课%s个，冥想课%s个，练习计划%s个。",
                bonusValue(introduceBean.APP_WAKE_BONUS_ACT_COMMON_LESSON_PRACTISED),
                bonusValue(introduceBean.APP_WAKE_BONUS_ACT_COMPREHENSIVE_LESSON_PRACTISED),
                bonusValue(introduceBean.APP_WAKE_BONUS_ACT_MEDITATION_LESSON_PRACTISED),
                bonusValue(introduceBean.APP_WAKE_BONUS_ACT_TRAININGPLAIN_LESSON_PRACTISED)));
        tvTitleEnergyShare.setText(String.format("分享每日签到，奖励%s个能量值。",
                bonusValue(introduceBean.APP_WAKE_BONUS_ACT_PUNCHCLOCK_SHARE)));
        tvTitleEnergyShareHistory.setText(String.format("分享练习记录，奖励%s个能量值。",
                bonusValue(introduceBean.APP_WAKE_BONUS_ACT_PRACTICE_HISTORY_SHARE)));
    }

    /**
     * The first bonus's value; 0 for an activity that the server left out or gave no bonuses.
     */
    private static int bonusValue(Bonus bonus) {
        if (bonus == null || bonus.bonuses == null || bonus.bonuses.isEmpty()) {
            return 0;
        }
        // Only the first entry counts: bonuses of 5 then 3 show as 5.
        return bonus.bonuses.get(0).bonus_value;
    }

}
