/*
 * Shows one customized practice plan as a horizontal strip of numbered days plus a detail card for
 * the chosen day, and starts the player for that day. onCreate binds the views, reads the starting
 * day index from the intent and builds the list; initUploadManager then loads the plan, and its
 * success callback fills the day strip and calls showDay for selectedIndex. planResp and
 * selectedIndex are the shared state: item clicks change selectedIndex and redraw the card, and
 * the start button reads both. A RefreshCustomizedLessonEvent reloads the plan while the screen is
 * open, and leaving the screen posts that event for other subscribers.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.NumberFormatUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.customized.adapter.CustomizedMinePlanDetailAdapter;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedListResp;
import com.lanvonia.lanvonia.wake.practice.customized.event.RefreshCustomizedLessonEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomizedPlanDetailAct extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.back_img)
    ImageButton backImg;
    @BindView(R.id.plan_day_tv)
    TextView planDayTv;
    @BindView(R.id.plan_intro)
    TextView planIntro;
    @BindView(R.id.mine_plan_pic)
    ImageView minePlanPic;
    @BindView(R.id.start_practice_layout)
    LinearLayout startPracticeLayout;
    @BindView(R.id.practice_day_rv)
    RecyclerView practiceDayRv;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Holds only the 1-based day numbers; the lesson for each day lives in planResp.rows at the
     * same zero-based position.
     */
    private CustomizedMinePlanDetailAdapter adapter;
    private CustomizedListResp planResp;
    /**
     * Zero-based index into planResp.rows; it is kept across reloads, so a refresh redraws the
     * same day.
     */
    private int selectedIndex = 0;

    /**
     * index is zero-based and is stored under the "index" extra, which readIndexFromIntent reads
     * back with 0 as its default.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, CustomizedPlanDetailAct.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineplan_detail);
        // Views must be bound before setStatusBarMargin and initViews use them, because the
        // @BindView fields are null until this call.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        EventBus.getDefault().register(this);
        // The index is read before the plan request starts, so the success callback shows the
        // requested day and not day one.
        readIndexFromIntent();
        initViews();
        initUploadManager();
    }

    private void readIndexFromIntent() {
        if (getIntent() != null) {
            selectedIndex = getIntent().getIntExtra("index", 0);
        }
    }

    private void initViews() {
        adapter = new CustomizedMinePlanDetailAdapter(R.layout.item_customized_unlock);
        practiceDayRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        practiceDayRv.setAdapter(adapter);
        // The start button stays disabled until showDay finds a day that can be practised, so a
        // tap before the plan loads does nothing.
        startPracticeLayout.setEnabled(false);
        adapter.setOnItemClickListener(this);
        backImg.setOnClickListener(this);
        startPracticeLayout.setOnClickListener(this);
    }

    private void showDay(int position) {
        if (planResp == null || planResp.rows == null || planResp.rows.size() <= 0) return;
        AppLesson lesson = planResp.rows.get(position);
        planDayTv.setText("第" + NumberFormatUtil.toChineseNumeral(position + 1) + "天");
        // The cast applies to duration before the division, so integer division drops the seconds:
        // a duration of 150 gives "2".
        planIntro.setText(lesson.getTargetVodInfoVO.targetVodName + "  " + (int) lesson.getTargetVodInfoVO.duration / 60 + "分钟" + "  L" + lesson.getTargetVodInfoVO.difficulty);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, lesson.getTargetVodInfoVO.imgUrl, minePlanPic, R.drawable.ic_default_food_list);
        // Only days up to the plan's target day can be practised
        if (position < planResp.targetDay) {
            startPracticeLayout.setBackgroundResource(R.drawable.bg_recommend_check_new);
            startPracticeLayout.setEnabled(true);
        } else {
            startPracticeLayout.setBackgroundResource(R.drawable.bg_recommend_enable);
            startPracticeLayout.setEnabled(false);
        }
    }

    private void setupDayList() {
        List<Integer> datas = new ArrayList<>();
        // Labels are 1-based: three rows give the list [1, 2, 3].
        for (int i = 0; i < planResp.rows.size(); ++i) datas.add(i + 1);
        adapter.setProgress(planResp.targetDay, planResp.clockDay);
        adapter.setNewData(datas);
        // Brings the initially selected day into view in the horizontal strip.
        practiceDayRv.scrollToPosition(selectedIndex);
    }

    private void initUploadManager() {
        showCancelableLoading();
        // Loading is shown before the request and dismissed in both outcomes; a response with no
        // rows leaves the screen as it was.
        YogaApi.loadPlanDetail(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String resultJson) {
                dismissLoading();
                planResp = GsonHolder.GSON.fromJson(resultJson, CustomizedListResp.class);
                if (planResp != null && planResp.rows != null && planResp.rows.size() > 0) {
                    setupDayList();
                    showDay(selectedIndex);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.start_practice_layout:
                if (planResp == null || planResp.rows == null || planResp.rows.size() <= 0) return;
                // The day number sent to the player is 1-based, one more than the row index.
                CustomizedPlanPlayerActivity.start(this, planResp.rows.get(selectedIndex), selectedIndex + 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before posting keeps this screen from reloading on its own refresh event
        // while it is being destroyed.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new RefreshCustomizedLessonEvent());
        // Cancels outstanding HTTP requests tagged with this activity.
        HttpClient.getInstance().cancelByTag(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Storing the position makes the start button launch the day that was tapped.
        selectedIndex = position;
        showDay(position);
    }

    /**
     * Runs on the main thread when a refresh is posted, for example by the player after a
     * successful punch card, and reloads the whole plan.
     */
    public void onEventMainThread(RefreshCustomizedLessonEvent event) {
        initUploadManager();
    }
    
}
