/*
 * Lets the user pick one practice goal and, when that goal has sub-targets, one target under it,
 * then sends the chosen ids and the body figures on to the question page. onCreate reads sex,
 * weight and height from the intent, sets up two three-column grids and requests the goal list.
 * Goal taps go through onGoalSelected, which toggles a single selection and swaps the target grid,
 * and target taps go through onTargetSelected. After each tap, initUploadManager decides whether
 * the next button is enabled, using the selection flags stored on the beans themselves. The page
 * registers on EventBus in onCreate and unregisters in onDestroy, so a CloseCustomizedPageEvent
 * can finish it.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.practice.customized.adapter.CustomizedPracticeGoalsAdapter;
import com.lanvonia.lanvonia.wake.practice.customized.adapter.CustomizedTargetAdapter;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedPracticeGoalsResp;
import com.lanvonia.lanvonia.wake.practice.customized.bean.PracticeGoalsBean;
import com.lanvonia.lanvonia.wake.practice.customized.bean.PracticeTargetsBean;
import com.lanvonia.lanvonia.wake.practice.customized.event.CloseCustomizedPageEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制化练习--选择标签页面
 */
public class CustomizedPracticeGoalActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.next_step)
    TextView nextStep;    //下一步
    @BindView(R.id.practice_goal_rv)
    RecyclerView practiceGoalRv;   //练习目标Rv
    @BindView(R.id.practice_part_rv)
    RecyclerView practicePartRv;  //练习目标中详细列表Rv
    @BindView(R.id.target_layout)
    RelativeLayout targetLayout;    //练习目标中详情父布局
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;       //TopHeader父布局

    private CustomizedPracticeGoalsAdapter goalsAdapter;   //练习目标Adapter
    private CustomizedTargetAdapter targetAdapter;     //练习目标下详细目标Adapter
    private CustomizedPracticeGoalsResp goalsResp;      //返回来的接口对象
    /**
     * Holds the wTargets list of the goal last opened, taken from goalsResp.rows. Selecting a
     * target therefore marks the same beans that goToAnswerQuestions later reads through
     * goalsResp.
     */
    private List<PracticeTargetsBean> targets = new ArrayList<>();
    /**
     * Rebuilt on each next-step press: the goal id comes first, followed by the ids of the
     * selected targets.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Each is -1 when the matching extra is missing from the intent.
     */
    private int sex, weight, height;  //性别，体重，身高
    /**
     * Both flags cache the result of the last initUploadManager scan.
     */
    private boolean goalSelected = false;
    private boolean targetSelected = false;
    /**
     * Index into goalsResp.rows of the selected goal, or -1 when none is selected.
     * goToAnswerQuestions does nothing while it is -1.
     */
    private int selectedGoalPosition = -1;

    /**
     * Stores the three body figures as int extras under the same keys that loadIntentExtras reads
     * back.
     */
    public static void start(Context context, int sex, int weight, int height) {
        Intent intent = new Intent(context, CustomizedPracticeGoalActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("weight", weight);
        intent.putExtra("height", height);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_practice_goal);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Registering here pairs with the unregister in onDestroy, so close events are only
        // received while the page exists.
        EventBus.getDefault().register(this);
        loadIntentExtras();
        setupViews();
        // Must run after setupViews, because the success callback fills goalsAdapter.
        loadGoals();
    }

    /**
     * 获取上个页面的数据，sex，weight,height
     */
    private void loadIntentExtras() {
        sex = getIntent().getIntExtra("sex", -1);
        weight = getIntent().getIntExtra("weight", -1);
        height = getIntent().getIntExtra("height", -1);
    }

    /**
     * 初始化一些view对象和变量
     */
    private void setupViews() {
        goalsAdapter = new CustomizedPracticeGoalsAdapter(R.layout.item_customized_tag);
        targetAdapter = new CustomizedTargetAdapter(R.layout.item_customized_tag);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        practiceGoalRv.setLayoutManager(layoutManager);
        practicePartRv.setLayoutManager(new GridLayoutManager(this, 3));

        goalsAdapter.setOnItemClickListener(this);
        // Toggles the target first, then redraws the grid, then re-checks the next button. The
        // check must come after the toggle so it sees the new selection.
        targetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTargetSelected(position);
                adapter.notifyDataSetChanged();
                initUploadManager();
            }
        });
        practiceGoalRv.setAdapter(goalsAdapter);
        practicePartRv.setAdapter(targetAdapter);
        leftBtn.setOnClickListener(this);
        nextStep.setOnClickListener(this);
    }

    /**
     * 请求接口获取目标标签
     */
    private void loadGoals() {
        YogaApi.loadCourseSummary(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                goalsResp = GsonHolder.GSON.fromJson(result, CustomizedPracticeGoalsResp.class);
                // A null response or an empty rows list leaves the goal grid empty. Every later
                // tap then works on no data.
                if (goalsResp != null && goalsResp.rows != null && goalsResp.rows.size() > 0) {
                    goalsAdapter.setNewData(goalsResp.rows);
                }
            }

            // Only the base error handling runs: there is no retry, and the grid stays empty.
            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }


    /**
     * 选中或取消练习目标，并显示该目标下的详细目标
     */
    private void onGoalSelected(BaseQuickAdapter adapter, int position) {
        List<PracticeGoalsBean> lists = adapter.getData();
        if (lists == null || lists.size() <= 0) return;
        // Uses the selection state from before the toggle. Tapping the goal that is already
        // selected hides the target panel. Tapping another goal shows its targets, or hides the
        // panel if that goal has none.
        if (lists.get(position).isSelected()) {
            targetLayout.setVisibility(View.GONE);
        } else {
            // Reads goalsResp.rows at the adapter position, relying on the adapter having been
            // filled from goalsResp.rows in the same order.
            targets = goalsResp.rows.get(position).wTargets;
            if (targets != null && targets.size() > 0) {
                targetLayout.setVisibility(View.VISIBLE);
                targetAdapter.setNewData(targets);
            } else {
                targetLayout.setVisibility(View.GONE);
            }
        }
        // Keeps at most one goal selected. Example: goals A, B, C with B selected; tapping C sets
        // B to 0, C to 1 and the position to 2. Tapping C again sets C to 0 and the position to
        // -1.
        for (int i = 0; i < lists.size(); i++) {
            if (position == i) {
                if (lists.get(i).isSelected()) {
                    selectedGoalPosition = -1;
                    lists.get(i).isSelect = 0;
                } else {
                    selectedGoalPosition = position;
                    lists.get(i).isSelect = 1;
                }

            } else {
                lists.get(i).isSelect = 0;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 单选详细目标，再次点击取消选中
     */
    private void onTargetSelected(int position) {
        // Same single-select toggle as for goals, applied to the open goal's targets. At most one
        // target stays selected.
        for (int i = 0; i < targets.size(); i++) {
            if (position == i) {
                if (targets.get(i).isSelected()) {
                    targets.get(i).setSelect(0);
                } else {
                    targets.get(i).setSelect(1);
                }
            } else {
                targets.get(i).setSelect(0);
            }
        }
    }

    /**
     * 根据选择状态更新下一步按钮
     */
    private void initUploadManager() {
        // With no parsed response there is nothing to choose, so the button stays disabled.
        if (goalsResp == null || goalsResp.rows == null) {
            nextStep.setEnabled(false);
            nextStep.setBackground(getResources().getDrawable(R.drawable.bg_recommend_enable));
            return;
        } else {
            // True if any goal is selected. If rows is empty the loop does not run, and
            // goalSelected keeps its previous value.
            for (int i = 0; i < goalsResp.rows.size(); i++) {
                if (goalsResp.rows.get(i).isSelected()) {
                    goalSelected = true;
                    break;
                } else {
                    goalSelected = false;
                }
            }
            // A goal without targets counts as satisfied, so selecting it alone enables the
            // button. Example: goal selected and targets [x, y] both unselected gives disabled;
            // selecting y gives enabled.
            if (targets != null && targets.size() > 0) {
                for (int i = 0; i < targets.size(); i++) {
                    if (targets.get(i).isSelected()) {
                        targetSelected = true;
                        break;
                    } else {
                        targetSelected = false;
                    }
                }
            } else {
                targetSelected = true;
            }

            // Both conditions must hold to enable the button and switch it to the checked
            // background. Otherwise it gets the disabled background.
            if (goalSelected && targetSelected) {
                nextStep.setEnabled(true);
                nextStep.setBackground(getResources().getDrawable(R.drawable.bg_recommend_check_new));
            } else {
                nextStep.setEnabled(false);
                nextStep.setBackground(getResources().getDrawable(R.drawable.bg_recommend_enable));
            }
        }
    }

    /**
     * 跳转到答题页面
     */
    private void goToAnswerQuestions() {
        if (selectedGoalPosition == -1) return;
        selectedIds.clear();
        // The goal id is always added first, ahead of any target ids.
        selectedIds.add(goalsResp.rows.get(selectedGoalPosition).id);
        if (goalsResp != null && goalsResp.rows != null && goalsResp.rows.size() > 0) {
            // Scans the selected goal's own target list, whose beans were toggled through targets,
            // and adds each selected target id.
            List<PracticeTargetsBean> danties = goalsResp.rows.get(selectedGoalPosition).wTargets;
            if (danties != null && danties.size() > 0) {
                for (int i = 0; i < danties.size(); i++) {
                    if (danties.get(i).isSelected()) {
                        selectedIds.add(danties.get(i).id);
                    }
                }
            }
        }
        // Passes the body figures from the intent along with the ordered id list.
        CustomizedAnswerQuesActivity.start(this,sex,weight,height,selectedIds);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Applies the goal toggle before recomputing the button, so the scan sees the new state.
        onGoalSelected(adapter, position);
        initUploadManager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.next_step:
                goToAnswerQuestions();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread. Another page posts this event
     * to close this one.
     */
    public void onEventMainThread(CloseCustomizedPageEvent closeCustomizedPageEvent) {
        finish();
    }
}
