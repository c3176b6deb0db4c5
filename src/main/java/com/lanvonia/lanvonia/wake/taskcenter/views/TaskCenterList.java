/*
 * Shows one titled, rounded card of task-center tasks in a list that does not scroll, and turns
 * taps on a row's child views into actions based on the row's actStatus. Status 1 opens a page
 * where the task can be done, chosen by busType and by the mode passed to setTitle. Status 2 posts
 * a claim; when it succeeds the row becomes 3 and the energy is added to the shared
 * TaskCenterHeader. Status 3 is ignored. Callers must call setTaskCenterHeader before a claim can
 * succeed and setTaskItems to fill the list.
 */
package com.lanvonia.lanvonia.wake.taskcenter.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.taskCenter.ReceiveEnergyResult;
import com.lanvonia.lanvonia.bean.taskCenter.TaskActivityItem;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.practice.history.HistoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.publish.AddPublishActivity;
import com.lanvonia.lanvonia.wake.selectedevents.SelectedEventsDetailActivity;
import com.lanvonia.lanvonia.wake.taskcenter.adapter.TaskItemAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.activity.AllLessonActivity;

import java.util.List;

public class TaskCenterList extends LinearLayout implements BaseQuickAdapter.OnItemChildClickListener, Runnable {

    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.taskRecycler)
    RecyclerView taskRecycler;

    private TaskItemAdapter adapter;
    private Context context;
    @BindView(R.id.ll_list)
    LinearLayout llList;

    /**
     * With 0, status-1 taps go through openTargetPage; with any other value they go through
     * openActivityDetail. It stays 0 until setTitle is called.
     */
    private int mode;
    /**
     * Receives the energy added after a successful claim; it stays null unless setTaskCenterHeader
     * is called.
     */
    private TaskCenterHeader header;

    public TaskCenterList(Context context) {
        this(context, null);
    }

    public TaskCenterList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCenterList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated without a root and added as the only child. Binding must follow
        // so the ids can be found, and initRecycler needs the bound views.
        addView(LayoutInflater.from(context).inflate(R.layout.view_taskcenter_list, null));
        ButterKnife.bind(this);
        initRecycler();
        // The margins are applied later in run, because layout params exist only once this view
        // has been added to a parent.
        post(this);
    }

    @Override
    public void run() {
        int marginLR = DisplayUtil.dp2px2(15);
        int marginTB = DisplayUtil.dp2px2(10);
        // The cast assumes the parent supplies LinearLayout.LayoutParams; any other type throws
        // ClassCastException. The result is 15dp left and right, 10dp top and no bottom margin.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.setMargins(marginLR, marginTB, marginLR, 0);
        setLayoutParams(layoutParams);
    }

    public void setTaskCenterHeader(TaskCenterHeader header) {
        this.header = header;
    }

    /**
     * The mode is stored with the title, so one call sets both what the card shows and where
     * status-1 taps lead.
     */
    public void setTitle(String title, int mode) {
        tvTaskTitle.setText(title);
        this.mode = mode;
    }

    public void setTaskItems(List<TaskActivityItem> list) {
        adapter.setNewData(list);
    }

    protected void initRecycler() {
        // Vertical scrolling is turned off so the list never scrolls by itself; an enclosing
        // container has to scroll instead.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecycler.setHasFixedSize(true);
        taskRecycler.setLayoutManager(manager);

        adapter = new TaskItemAdapter();
        taskRecycler.setAdapter(adapter);
        // Only clicks on a row's child views are handled; clicks on the whole row have no listener
        // here.
        adapter.setOnItemChildClickListener(this);

        int corner = DisplayUtil.dp2px(context, 10);
        ViewUtils.setRoundedCorners(llList,corner);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (ClickUtils.isFastClick()) return;

        // Reads the item from this.adapter rather than from the callback parameter; the listener
        // is registered only on that adapter, so both refer to the same one.
        final TaskActivityItem item = (TaskActivityItem) this.adapter.getItem(position);

        if (item.actStatus == 3) {//领取了
            return;
        }
        //打开对应的界面 去完成任务或者 领取
        if (item.actStatus == 2) {//领取
            receiveEnergy(item, position);
        } else if (item.actStatus == 1) {
            // Status 1 means the task is not done yet; any status other than 1, 2 or 3 does
            // nothing.
            handleItemClick(item, position);
        }
    }

    private void receiveEnergy(final TaskActivityItem item, final int position) {
        //领取
        ActivityApi.postByActivityId(item.id, context, new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                ToastUtils.showToast("领取成功");
                ReceiveEnergyResult result = GsonHolder.GSON.fromJson(json, ReceiveEnergyResult.class);
                item.actStatus = 3;
                // A null rule falls back to the item's own energyValue; otherwise the server's
                // value is used. For example, item.energyValue 5 with rule.energyValue 8 adds 8.
                if (result.rule == null) {//刷新头部能量值
                    header.addEnergy(item.energyValue);
                } else {
                    header.addEnergy(result.rule.energyValue);
                }
                // The row is refreshed with a payload object; since status is now 3, a later tap
                // returns early.
                adapter.notifyItemChanged(position, 520);
            }

            @Override
            public void onError(Exception e) {
                // Errors go only to the base callback and the item keeps status 2, so tapping
                // again retries the claim.
                super.onError(e);
            }
        });
    }

    private void handleItemClick(TaskActivityItem item, int position) {
        if (mode == 0) {
            openTargetPage(item);
        } else {

            openActivityDetail(item, position);
        }
    }

    private void openTargetPage(TaskActivityItem item) {
        // busType 1, 2 and 3 each open a list page; any other value opens nothing.
        if (item.busType == 1) {//课程
            AllLessonActivity.start(context);
        } else if (item.busType == 2) {//历史播放
            HistoryActivity.start(context);
        } else if (item.busType == 3) {//发帖
            AddPublishActivity.start(context);
        }
    }

    private void openActivityDetail(TaskActivityItem item, int position) {
        if (item.busType == 1) {
            openLessonDetail(item.lessonCategory, item.busId);
        } else if (item.busType == 2) {//精选
            SelectedEventsDetailActivity.start(context, item.busId);
        } else if (item.busType == 3) {
            completeTask(item, position);
        }
    }

    private void openLessonDetail(int lessoncategory, long busId) {
        // Category 1 and any unlisted category open nothing; category 0 needs the id as a String.
        switch (lessoncategory) {
            case 0://单个练习
                BasicBDetailActivity.start(context, String.valueOf(busId));
                break;
            case 2://冥想
                MeditationDetailActivity.start(context, busId);
                break;
            case 3://课程
                ComprehensiveALessonDetailAct.start(context, busId);
                break;
            case 4://计划
                PlanDetailRouterActivity.launch(context, busId);
                break;
        }
    }

    private void completeTask(final TaskActivityItem item, final int position) {
        //打开链接
        if (item.jumpType == 1) {//app内打开
            OutLinkActivity.openUrl(context, item.linkUrl);
        } else {
            // The cast requires this view's context to be an Activity; with any other context it
            // throws here.
            Activity activity = (Activity) context;
            WindowUtils.openInBrowser(activity, item.linkUrl);
        }
        // The page opens before the server is told. The row moves to status 2 only if this request
        // succeeds; on failure it stays at 1 and the link has to be opened again.
        ActivityApi.postActivityDetail(item.id, context, new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                item.actStatus = 2;
                adapter.notifyItemChanged(position, 520);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }
}
