/*
 * Shows a user's practice stats taken from its arguments: the energy value, the practice amount as
 * hours with one decimal, and the udPunchclockContinuous and udPunchclockAccumulated counts
 * followed by the day character. It binds its views in onCreateView and fills them right away.
 */
package com.lanvonia.lanvonia.wake.mine.userpublish;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.events.UserStatsEvent;

/**
 * 用户练习信息
 */
public class UserPraticeFragment extends BaseFragment {
    public static final String TAG = "UserPraticeFragment";


    @BindView(R.id.nengliangzhi)
    TextView nengliangzhi;
    @BindView(R.id.practice_amount)
    TextView practiceAmount;
    @BindView(R.id.lxdk_amount)
    TextView lxdkAmount;
    @BindView(R.id.ljdk_amount)
    TextView ljdkAmount;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        // The arguments must hold a UserStatsEvent under the key "SetEnergyInfoEvent". The views
        // are bound just above, so they exist when it fills them.
        showEnergyInfo((UserStatsEvent) getArguments().getSerializable("SetEnergyInfoEvent"));
        return view;
    }

    /**
     * Public, so the stats can be shown again later, but only after the views are bound.
     */
    public void showEnergyInfo(UserStatsEvent event) {

        nengliangzhi.setText(String.valueOf(event.udEnergyValue));
        // Divides by 3600, then rounds to one decimal by multiplying by 10, rounding and dividing
        // by 10. E.g. 5400 gives 1.5, and 4000 gives 11.11, which rounds to 11 and shows 1.1.
        // Casting the rounded int back to float keeps the /10 from truncating.
        float sunStudyGoodTime = (float) Math.round(Float.valueOf(event.udPracticedAmount) / 3600f * 10) / 10;
        practiceAmount.setText("" + sunStudyGoodTime);
        lxdkAmount.setText(event.udPunchclockContinuous + "天");
        ljdkAmount.setText(event.udPunchclockAccumulated + "天");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    private int getLayoutId() {
        return R.layout.fragement_erergy_info;
    }


}
