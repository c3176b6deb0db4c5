/*
 * Collects sex, weight and height from a radio group and two seek bars, then passes them to the
 * practice-goal page. Listener callbacks keep the three int fields up to date, and next reads
 * whatever they hold at that moment. Like the other flow pages, it finishes on
 * CloseCustomizedPageEvent.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.practice.customized.event.CloseCustomizedPageEvent;

import de.greenrobot.event.EventBus;

public class CustomizedBasicInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.female)
    RadioButton female;
    @BindView(R.id.male)
    RadioButton male;
    @BindView(R.id.sexRadioGroup)
    RadioGroup sexRadioGroup;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.weight_seekbar)
    SeekBar weightSeekbar;
    @BindView(R.id.height_tv)
    TextView heightTv;
    @BindView(R.id.height_seekbar)
    SeekBar heightSeekbar;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Defaults are sent when the user changes nothing: sex 1 (female), 50 kg and 160 cm. Sex uses
     * 0 for male and 1 for female.
     */
    private int sex = 1, weight = 50, height = 160;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomizedBasicInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_basicinfo);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        EventBus.getDefault().register(this);
        bindListeners();
    }

    private void bindListeners() {
        // One activity serves as the listener for the radio group, both buttons and both seek
        // bars; each callback tells them apart by view ID.
        sexRadioGroup.setOnCheckedChangeListener(this);

        leftBtn.setOnClickListener(this);
        nextStep.setOnClickListener(this);

        weightSeekbar.setOnSeekBarChangeListener(this);
        heightSeekbar.setOnSeekBarChangeListener(this);
    }

    /**
     * Compares against the bound buttons' IDs; an unknown ID keeps the previous sex.
     */
    private void updateSex(int checkedId) {
        if (checkedId == male.getId()) {
            sex = 0;
        } else if (checkedId == female.getId()) {
            sex = 1;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.sexRadioGroup:
                updateSex(checkedId);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.next_step:
                // Sends the current field values, so bar positions the user never touched are sent
                // as the defaults.
                CustomizedPracticeGoalActivity.start(CustomizedBasicInfoActivity.this, sex, weight, height);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.weight_seekbar:
                // The bar's progress is offset by 20: progress 30 gives 50 KG.
                weight = progress + 20;
                weightTv.setText(weight + "KG");
                break;
            case R.id.height_seekbar:
                // The height offset is 100: progress 60 gives 160 CM.
                height = progress + 100;
                heightTv.setText(height + "CM");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CloseCustomizedPageEvent event) {
        finish();
    }
}
