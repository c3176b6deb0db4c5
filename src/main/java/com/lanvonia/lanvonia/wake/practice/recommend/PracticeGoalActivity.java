/*
 * Second screen of the recommendation flow. It takes the RecommendInfoBean passed to start and
 * seeds a tag list with the bean's uagerg value. The user picks one goal from a radio group and
 * any of six checkboxes. On next step, the collected tag ids go into lsstgaimatis and
 * UserCustomLessonListActivity opens. The screen listens for RecommendCloseEvent on EventBus from
 * onCreate until onDestroy, so this screen or a sibling screen can finish it by posting that
 * event.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.lanvonia.lanvonia.wake.practice.recommend.detail.UserCustomLessonListActivity;
import com.lanvonia.lanvonia.wake.practice.recommend.event.RecommendCloseEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PracticeGoalActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.closeBtn)
    TextView closeBtn;
    @BindView(R.id.nextStepPracticeGoal)
    TextView nextStepBtn;
    @BindView(R.id.mouldingBtn)
    RadioButton mouldingBtn;
    @BindView(R.id.liliaoBtn)
    RadioButton liliaoBtn;
    @BindView(R.id.relaxBtn)
    RadioButton relaxBtn;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox3)
    CheckBox checkbox3;
    @BindView(R.id.checkbox4)
    CheckBox checkbox4;
    @BindView(R.id.checkbox5)
    CheckBox checkbox5;
    @BindView(R.id.checkbox6)
    CheckBox checkbox6;
    @BindView(R.id.practice_goal_group)
    RadioGroup practiceGoalGroup;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    /**
     * Tag id for the chosen goal. It starts at 20038, the moulding value, so a user who never
     * touches the goal group submits 20038.
     */
    private int goalId = 20038;
    /**
     * Ordered tag list sent onward: the age code added by readIntent, then the ids of checked
     * boxes, then goalId last. For example, age1 with boxes 2 and 5 and the relax goal gives
     * [30001, 20007, 20012, 20039].
     */
    private List<Integer> selectedTagIds = new ArrayList<>();
    private RecommendInfoBean recommendInfo;

    /**
     * Stores the bean as a Serializable extra under "basicinfo", the key readIntent reads, so both
     * strings must change together.
     */
    public static void start(Context context, RecommendInfoBean basicInfo){
        Intent intent = new Intent(context, PracticeGoalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("basicinfo", basicInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_goal);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleLayout);
        // Paired with unregister in onDestroy. While registered, onEventMainThread finishes this
        // screen whenever any screen posts RecommendCloseEvent.
        EventBus.getDefault().register(this);
        readIntent();
        bindListeners();
    }

    private void readIntent(){
        if(getIntent() != null){
            // Reads extras as start supplies them. The age code is added first so it heads the tag
            // list.
            recommendInfo = (RecommendInfoBean) getIntent().getExtras().getSerializable("basicinfo");
            selectedTagIds.add(recommendInfo.uagerg);
        }
    }

    private void bindListeners() {
        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);

        practiceGoalGroup.setOnCheckedChangeListener(this);

        checkbox1.setOnCheckedChangeListener(this);
        checkbox2.setOnCheckedChangeListener(this);
        checkbox3.setOnCheckedChangeListener(this);
        checkbox4.setOnCheckedChangeListener(this);
        checkbox5.setOnCheckedChangeListener(this);
        checkbox6.setOnCheckedChangeListener(this);

    }

    /**
     * Maps the checked button's view id to a goal tag id. An id that matches none of the three
     * buttons leaves goalId as it was, and nothing changes when no bean was read.
     */
    private void selectGoal(int goalCheckedId){
        if(recommendInfo == null)
            return;
        if(goalCheckedId == mouldingBtn.getId()){
            goalId = 20038;
        }else if(goalCheckedId == liliaoBtn.getId()){
            goalId = 20037;
        }else if(goalCheckedId == relaxBtn.getId()){
            goalId = 20039;
        }

    }

    // Collects the tag ids of the checked boxes plus the chosen goal and opens the lesson list
    private void submit(){
        // Checked ids are appended in box order, 1 to 6, after the age code already in the list.
        if(checkbox1.isChecked()){
            selectedTagIds.add(20006);
        }
        if(checkbox2.isChecked()){
            selectedTagIds.add(20007);
        }
        if(checkbox3.isChecked()){
            selectedTagIds.add(20008);
        }
        if(checkbox4.isChecked()){
            selectedTagIds.add(20010);
        }
        if(checkbox5.isChecked()){
            selectedTagIds.add(20012);
        }
        if(checkbox6.isChecked()){
            selectedTagIds.add(20013);
        }
        // The goal id always goes last, after every checkbox id.
        selectedTagIds.add(goalId);
        // Without a bean the list is not attached, and the lesson list screen is started with
        // null.
        if(recommendInfo != null)
            recommendInfo.lsstgaimatis = selectedTagIds;
        UserCustomLessonListActivity.start(this, recommendInfo);
    }

    // The next step is only enabled while at least one box is checked
    private void updateNextStepButton(){
        if(!checkbox1.isChecked() && !checkbox2.isChecked() && !checkbox3.isChecked() && !checkbox4.isChecked()
                && !checkbox5.isChecked() && !checkbox6.isChecked() ){
            nextStepBtn.setEnabled(false);
            // Both the enabled flag and the background drawable change together, so the button's
            // look follows whether a click is accepted.
            nextStepBtn.setBackground(getResources().getDrawable(R.drawable.bg_recommend_enable));
        }else{
            nextStepBtn.setEnabled(true);
            nextStepBtn.setBackground(getResources().getDrawable(R.drawable.bg_recommend_check_new));
        }

    }

    /**
     * Back only finishes this screen, leaving the basic-info screen beneath it. Close posts
     * RecommendCloseEvent, which finishes every subscribed flow screen, and then opens
     * MainActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.closeBtn:
                EventBus.getDefault().post(new RecommendCloseEvent());
                MainActivity.launch(this);
                break;
            case R.id.nextStepPracticeGoal:
                // The lesson list is started before the close event is posted, so it is already
                // launched when this screen and the basic-info screen finish.
                submit();
                EventBus.getDefault().post(new RecommendCloseEvent());
                break;
        }
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread, so finish() runs on
     * the UI thread whatever thread posted the event.
     */
    public void onEventMainThread(RecommendCloseEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group id check limits selectGoal to the goal group.
        if(group.getId() == R.id.practice_goal_group){
            selectGoal(checkedId);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change on any of the six boxes re-checks the next-step button.
        switch (buttonView.getId()){
            case R.id.checkbox1:
            case R.id.checkbox2:
            case R.id.checkbox3:
            case R.id.checkbox4:
            case R.id.checkbox5:
            case R.id.checkbox6:
                updateNextStepButton();
                break;
        }
    }
}
