/*
 * First screen of the recommendation flow. Two radio groups set a sex value and an age code. The
 * next-step button packs them into a new RecommendInfoBean as usx and uagerg and hands it to
 * PracticeGoalActivity. The back button, the close button and the hardware back key all open
 * MainActivity. The screen stays beneath the later screens and subscribes to RecommendCloseEvent
 * so any of them can finish it.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.practice.recommend.bean.RecommendInfoBean;
import com.lanvonia.lanvonia.wake.practice.recommend.event.RecommendCloseEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class RecommendBasicInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.closeBtn)
    TextView closeBtn;
    @BindView(R.id.nextStepBasic)
    TextView nextStepBtn;
    @BindView(R.id.sexRadioGroup)
    RadioGroup sexRadioGroup;
    @BindView(R.id.male)
    RadioButton male;
    @BindView(R.id.female)
    RadioButton female;
    @BindView(R.id.ageRadioGroup)
    RadioGroup ageRadioGroup;
    @BindView(R.id.age1)
    RadioButton age1;
    @BindView(R.id.age2)
    RadioButton age2;
    @BindView(R.id.age3)
    RadioButton age3;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;

    /**
     * Defaults match the female and age1 buttons, so a group the user never touches submits 1 or
     * 30001.
     */
    private int sex = 1;
    private int ageCode = 30001;


    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendBasicInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_basicinfo);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initViews();
        // The subscription lets PracticeGoalActivity and RecommendTagsCommitActivity finish this
        // screen by posting RecommendCloseEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        HashMap<String, Object> params = new HashMap<>();
        paramsHelper.apply(params);

        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);

        sexRadioGroup.setOnCheckedChangeListener(this);
        ageRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * male maps to 0 and female to 1. Any other id keeps the previous value.
     */
    private void onSexChecked(int sexCheckedId) {
        if (sexCheckedId == male.getId()) {
            sex = 0;
        } else if (sexCheckedId == female.getId()) {
            sex = 1;
        }
    }

    /**
     * The chosen code travels on as uagerg and becomes the first tag id in PracticeGoalActivity's
     * list.
     */
    private void onAgeChecked(int ageCheckedId) {
        if (ageCheckedId == age1.getId()) {
            ageCode = 30001;
        } else if (ageCheckedId == age2.getId()) {
            ageCode = 30002;
        } else if (ageCheckedId == age3.getId()) {
            ageCode = 30003;
        }
    }

    /**
     * A new bean is built on each click, so resubmitting after coming back carries only the
     * current sex and age.
     */
    private void submit() {
        RecommendInfoBean recommendInfo = new RecommendInfoBean();
        recommendInfo.usx = sex;
        recommendInfo.uagerg = ageCode;
        PracticeGoalActivity.start(this, recommendInfo);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // One listener serves both groups, and the group id decides which field changes.
        switch (group.getId()) {
            case R.id.sexRadioGroup:
                onSexChecked(checkedId);
                break;
            case R.id.ageRadioGroup:
                onAgeChecked(checkedId);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back behaves like close: both open MainActivity and finish this screen, instead of
            // returning to the previous screen.
            case R.id.backBtn:
                MainActivity.launch(this);
                finish();
                break;
            case R.id.closeBtn:
                MainActivity.launch(this);
                finish();
                break;
            case R.id.nextStepBasic:
                submit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also posts RecommendCloseEvent before opening MainActivity. That finishes
        // this screen through onEventMainThread, along with any other subscribed flow screen. The
        // key event is still passed to the superclass afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new RecommendCloseEvent());
            MainActivity.launch(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(RecommendCloseEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
