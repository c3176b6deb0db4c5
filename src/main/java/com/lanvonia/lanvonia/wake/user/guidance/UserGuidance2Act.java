/*
 * Second onboarding step, which collects sex, age and a practice goal and passes all three to step
 * three. Sex comes from one radio group, and age comes from a seek bar offset by 12. The goal
 * comes from two radio groups that act as one choice, each clearing the other. The values live in
 * fields with defaults, so pressing next without touching anything sends sex 1, age 22 and target
 * 1.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;

/*
 * 新用户引导Act（个性化方案）
 * */
public class UserGuidance2Act extends UserGuidanceBaseAct implements RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rgSex)
    RadioGroup rgSex;
    @BindView(R.id.tvYourAge)
    TextView tvYourAge;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.rgTarget1)
    RadioGroup rgTarget1;
    @BindView(R.id.rgTarget2)
    RadioGroup rgTarget2;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private int sex = 1; // 0：男 1： 女（默认）
    /**
     * Goal value, parsed from the tag of the checked button in rgTarget1 or rgTarget2.
     */
    private int target = 1;
    /**
     * Shown on the label at start but never pushed into the seek bar, so the first progress change
     * replaces it with progress + 12.
     */
    private int age = 22; // 默认22岁

    public static void start(Activity act) {
        Intent intent = new Intent(act, UserGuidance2Act.class);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guidance2);
        ButterKnife.bind(this);
        setStatusBarPadding(topLayout);
        initView();
    }

    private void initView() {
        tvTitle.setText("2/4");
        rgSex.setOnCheckedChangeListener(this);
        rgTarget1.setOnCheckedChangeListener(this);
        rgTarget2.setOnCheckedChangeListener(this);
        seekbar.setOnSeekBarChangeListener(this);
        tvYourAge.setText(age + "岁");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Sex buttons are matched by id whatever the group, and any other event is treated as a
        // goal change in one of the two target groups.
        if (checkedId == R.id.rbSexGirl) sex = 1;
        else if (checkedId == R.id.rbSexBoy) sex = 0;
        else if (group == rgTarget1) {
            // Without detaching, clearCheck would call this method again with id -1, where
            // findViewById finds no view and getTag would throw.
            rgTarget2.setOnCheckedChangeListener(null);
            rgTarget2.clearCheck();
            // Each goal button's tag must be an integer string: tag "3" sets target to 3, and a
            // missing or non-numeric tag throws.
            target = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
            rgTarget2.setOnCheckedChangeListener(this);
        } else if (group == rgTarget2) {
            rgTarget1.setOnCheckedChangeListener(null);
            rgTarget1.clearCheck();
            target = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
            rgTarget1.setOnCheckedChangeListener(this);
        }
    }


    @OnClick({R.id.ibBack, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnNext:
                // The goal is passed as step three's selectPosition argument.
                UserGuidance3Act.start(this, sex, age, target);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 maps to age 12 and progress 10 gives 22, while the upper bound comes from the
        // seek bar's max in the layout.
        age = progress + 12;
        tvYourAge.setText(age + "岁");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
