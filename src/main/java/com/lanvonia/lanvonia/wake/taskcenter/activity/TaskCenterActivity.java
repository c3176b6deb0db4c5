/*
 * Task-center screen that stacks a header, daily and challenge task lists and a bottom prize
 * section inside a scroll view, under a second title bar that fades in as the view scrolls. The
 * presenter, created in initViews, loads a TaskCenterResult, and showTaskCenter lays it out,
 * hiding any empty section. EventBus events registered in onCreate mostly just set needRefresh,
 * and onRestart reloads once when it is set. CountEvent instead changes the header's energy
 * directly. The sections share the header instance given to them in initViews.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.taskCenter.TaskCenterResult;
import com.lanvonia.lanvonia.events.CountEvent;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.events.MarkerEventEight;
import com.lanvonia.lanvonia.events.MarkerEventSixteen;
import com.lanvonia.lanvonia.events.OrderPaySuccessEvent;
import com.lanvonia.lanvonia.events.RefreshTriggerEvent;
import com.lanvonia.lanvonia.storage.AppPrefs;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.taskcenter.calendar.CalendarReminder;
import com.lanvonia.lanvonia.wake.taskcenter.dialog.RuleExplainDialog;
import com.lanvonia.lanvonia.wake.taskcenter.presenter.TaskCenterPresenter;
import com.lanvonia.lanvonia.wake.taskcenter.views.TaskCenterBottom;
import com.lanvonia.lanvonia.wake.taskcenter.views.TaskCenterHeader;
import com.lanvonia.lanvonia.wake.taskcenter.views.TaskCenterList;

import de.greenrobot.event.EventBus;

public class TaskCenterActivity extends BaseActivity
        implements RecyclerRefreshLayout.OnRefreshListener, ObservableScrollview.ScrollViewListener, Runnable {
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.top_layout2)
    RelativeLayout topLayout2;
    @BindView(R.id.taskCenterHeader)
    TaskCenterHeader taskCenterHeader;
    @BindView(R.id.challengeTask)
    TaskCenterList challengeTask;
    @BindView(R.id.dailyTask)
    TaskCenterList dailyTask;
    @BindView(R.id.taskCenterBottom)
    TaskCenterBottom taskCenterBottom;
    @BindView(R.id.scrollview)
    ObservableScrollview scrollview;
    @BindView(R.id.refreshLayout)
    MyRefreshLayout refreshLayout;
    /**
     * Scroll distance in pixels over which topLayout2 goes from transparent to opaque.
     */
    private int scrollThreshold = DisplayUtil.dp2px2(80);
    private TaskCenterPresenter taskPresenter;
    /**
     * Set by EventBus handlers while the screen may be in the background and consumed once in
     * onRestart.
     */
    private boolean needRefresh;

    public static void startTaskCenter(Context context) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Paired with the unregister in onDestroy, so events are received for the activity's whole
        // lifetime.
        EventBus.getDefault().register(this);
        initViews();
        // initViews creates taskPresenter, so it must run before this call.
        taskPresenter.loadData();
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(this);
        RefreshLayoutHelper.setup(this, refreshLayout);
        scrollview.setScrollViewListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout2.getLayoutParams();
        // Makes the overlay bar 48dp tall plus the status bar height, so it also covers the status
        // bar area.
        layoutParams.height = DisplayUtil.dp2px2(48) + DisplayUtil.getStatusBarHeight(this);
        topLayout2.setLayoutParams(layoutParams);

        taskPresenter = new TaskCenterPresenter(this, refreshLayout);
        // The bottom section and both lists get the same header instance so each can reach it.
        taskCenterBottom.setTaskCenterHeader(taskCenterHeader);
        dailyTask.setTaskCenterHeader(taskCenterHeader);
        challengeTask.setTaskCenterHeader(taskCenterHeader);
    }

    /**
     * Each section is hidden when its list is null or empty and shown and filled otherwise. The
     * second setTitle argument is 0 for daily tasks and 1 for challenge tasks.
     */
    public void showTaskCenter(TaskCenterResult taskCenterResult) {
        taskCenterHeader.setSignStatus(taskCenterResult.signed);
        if (ListUtils.isEmpty(taskCenterResult.daily)) {
            dailyTask.setVisibility(View.GONE);
        } else {
            dailyTask.setVisibility(View.VISIBLE);
            dailyTask.setTitle("日常任务", 0);
            dailyTask.setTaskItems(taskCenterResult.daily);
        }
        if (ListUtils.isEmpty(taskCenterResult.hard)) {
            challengeTask.setVisibility(View.GONE);
        } else {
            challengeTask.setVisibility(View.VISIBLE);
            challengeTask.setTitle("挑战任务", 1);
            challengeTask.setTaskItems(taskCenterResult.hard);
        }
        if (ListUtils.isEmpty(taskCenterResult.prize)) {
            taskCenterBottom.setVisibility(View.GONE);

        } else {
            taskCenterBottom.setVisibility(View.VISIBLE);
            taskCenterBottom.setPrizeEnergy(taskCenterResult.prizeEnergy);
            taskCenterBottom.setPrizes(taskCenterResult.prize,taskCenterResult.turntableId);
            taskCenterBottom.setPrizeProgress(taskCenterResult.prizeTotal,taskCenterResult.prizeCount,taskCenterResult.rewardStatus);
        }
    }

    @Override
    public void run() {
        // Runnable entry point: it resets calendar reminders and then shows the header as signed.
        CalendarReminder.resetReminders();
        taskCenterHeader.setSignStatus(true);
    }

    @Override
    public void onPermissionDenied() {
        // Stores 0 under "sign_remind" and shows the header as unsigned.
        AppPrefs.putValue("sign_remind", 0);
        taskCenterHeader.setSignStatus(false);
    }

    @Override
    public void onRefresh() {
        taskPresenter.loadData();
    }

    @Override
    public void onScrolled(ObservableScrollview scrollView, int x, int y, int oldx, int oldy) {
        // Scroll offset is capped at the threshold and divided by it. For example, with a 160px
        // threshold, y=40 gives alpha 0.25, and any y of 160 or more gives 1.
        int leftHeight = y < scrollThreshold ? y : scrollThreshold;
        float alpha = (float) leftHeight / scrollThreshold;
        topLayout2.setAlpha(alpha);
    }

    @OnClick({R.id.left_button, R.id.right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                RuleExplainDialog.show(this, true);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Scrolls to top, shows the spinner and reloads. The flag is cleared before loading, so an
        // event that arrives during the load sets it again for the next restart.
        if (needRefresh) {
            scrollview.scrollTo(0, 0);
            needRefresh = false;
            refreshLayout.setRefreshing(true);
            taskPresenter.loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from this screen receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    //EVENTBUS


    public void onEventMainThread(CountEvent event) {
        // The energy an exchange spent comes off the header's total without a full reload.
        taskCenterHeader.addEnergy(-event.count);
    }

    public void onEventMainThread(LessonEvent2 event) {
        // Only TYPE_ADDED lesson events mark the page for reload; other types are ignored.
        if (event.getType() == LessonEvent2.TYPE_ADDED) {
            needRefresh = true;
        }
    }

    public void onEventMainThread(RefreashPraticeDataMsg msg) {
        // This handler and the four below ignore the event's contents and only mark the page for
        // reload on the next restart.
        needRefresh = true;
    }

    public void onEventMainThread(MarkerEventEight msg) {
        needRefresh = true;
    }

    public void onEventMainThread(OrderPaySuccessEvent e) {
        needRefresh = true;
    }

    public void onEventMainThread(RefreshTriggerEvent refreshTriggerEvent) {
        needRefresh = true;
    }

    public void onEventMainThread(MarkerEventSixteen eventSixteen) {
        needRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this no further events reach this instance.
        EventBus.getDefault().unregister(this);
    }
}
