/*
 * Lets the user pick one of seven days, from today through six days ahead, as a plan's start day,
 * and sends that choice to the course API. onCreate fills dateItems before it builds the picker
 * over that list. Confirming a choice in the picker updates selectedDateIndex, which
 * setPlanStartTime reads for the request and again for the success events. After success the plan
 * detail screen opens for a result, and onActivityResult then closes this screen.
 */
package com.lanvonia.lanvonia.wake.practice.plan.time;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.event.EnterMyPlanSuccessEvent;
import com.lanvonia.lanvonia.wake.practice.plan.event.PlanStatusChangeEvent;
import com.lanvonia.lanvonia.wake.practice.plan.event.SetPlanStartTimeSuccessEvent;
import com.lanvonia.lanvonia.wake.practice.plan.time.view.PlanLoadingView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 设置计划的开始时间的 activity
 */
public class SetPlanStartTimeActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.plan_start_time_text)
    TextView planStartTimeText;
    @BindView(R.id.plan_loading_view)
    PlanLoadingView planLoadingView;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.tv_alesson_dist_share)
    TextView tvALessonDistShare;
    /**
     * Seven picker entries built by initUploadManager; the picker's options1 and selectedDateIndex
     * are both positions in this list.
     */
    List<DateItem> dateItems = new ArrayList<>();
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private LessonDetailResp lessonDetailResp;  // 课程详情
    public static final String EXTRA_LESSON_DETAIL_RESP = "lessonDetailResp";

    /**
     * Share clicks and setPlanStartTime read lessonDetailResp.lesson, so callers must pass a
     * response whose lesson is set.
     */
    public static void launch(Context context, LessonDetailResp lessonDetailResp) {
        Intent intent = new Intent(context, SetPlanStartTimeActivity.class);
        intent.putExtra(SetPlanStartTimeActivity.EXTRA_LESSON_DETAIL_RESP, lessonDetailResp);
        context.startActivity(intent);
    }

    /**
     * 根据日期 Date 信息判断是周几
     */
    public static String formatWeekday(Date date) {
        String[] weekday = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
        // Sunday-first array; a Wednesday gives 4 - 1 = 3.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        week = week < 0 ? 0 : week;
        return weekday[week];
    }

    /**
     * 从跳转携带的 Intent 中拿到 lessonDetail 数据
     */
    private void readLessonDetailFromIntent() {
        Intent intent = getIntent();
        // Yields null when the extra is absent; updateShareButtons handles that case, while the
        // share and start steps need the value present.
        lessonDetailResp = (LessonDetailResp) intent.getSerializableExtra(SetPlanStartTimeActivity.EXTRA_LESSON_DETAIL_RESP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_plan_start_time);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);  // 设置上外边距

        // The back button is wired here by hand, not through the binding, and only closes the
        // screen.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setText("开始时间");  // 标题栏

        // The lesson must be read before updateShareButtons, and dateItems filled before
        // initTimePicker hands the list to the picker.
        readLessonDetailFromIntent();

        updateShareButtons();

        initUploadManager();

        initTimePicker();
    }

    /* 分享按钮 */
    private void updateShareButtons() {
        if (lessonDetailResp == null) {
            return;
        }
        // Exactly one share control is shown: the text button when distribution is not hidden and
        // the lesson has a marketing link, otherwise the icon.
        if (!AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() && lessonDetailResp.distributionMarketingLink!=null) {
            tvALessonDistShare.setText("分享有赏");
            tvALessonDistShare.setVisibility(View.VISIBLE);
            imageShare.setVisibility(View.GONE);
        } else {
            tvALessonDistShare.setVisibility(View.GONE);
            imageShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position in dateItems of the chosen day; 0 is today. Only a confirmation from the picker's
     * finish button changes it.
     */
    int selectedDateIndex = 0;

    private void initUploadManager() {
        // Hour, minute and second are zeroed but milliseconds are not; dividing by 1000 below
        // drops them, so each stored time is local midnight in epoch seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // The first pass adds zero days and each later pass adds one, giving today plus six days;
        // entries are appended, so this must run once per instance.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DATE, i == 0 ? 0 : 1);
            Date date = calendar.getTime();
            // The first label ends with the word for today and the others with the weekday, each
            // placed four spaces after the formatted date.
            String label = sdf.format(date) + "    " + (i == 0 ? "今天" : formatWeekday(date));
            dateItems.add(new DateItem(date.getTime() / 1000, label));
        }
        planStartTimeText.setText(dateItems.get(selectedDateIndex).getPickerViewText());
    }

    /* 分享按钮点击事件 */
    @OnClick({R.id.image_share, R.id.tv_alesson_dist_share})
    public void onShareClick(View v) {
        // Both share views arrive here and are told apart by id; each case reads
        // lessonDetailResp.lesson.
        switch (v.getId()) {
            case R.id.image_share:
                new ShareDialog(this,
                        new ShareHelper(SetPlanStartTimeActivity.this, lessonDetailResp.lesson.getShareBean()));
                break;
            case R.id.tv_alesson_dist_share:
                CommonLiveShareActivity.startForLesson(this, lessonDetailResp.lesson, lessonDetailResp.distributionMarketingLink);
                break;
        }
    }

    OptionsPickerView datePicker;

    /* 初始化日期选择控件 */
    private void initTimePicker() {
        // With a single-level list set through setPicker, options1 is the position in dateItems,
        // and the other options are ignored here.
        datePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = dateItems.get(options1).getPickerViewText();
                planStartTimeText.setText(tx);
                selectedDateIndex = options1;
            }
        }).setLayoutRes(R.layout.dialog_set_plan_start_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel position to the select listener
                        // above before the dialog closes; cancel skips it, so the selection stays
                        // unchanged.
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.dismiss();
                    }
                });
            }
        }).setContentTextSize(18).build();
        datePicker.setPicker(dateItems);
    }


    @OnClick(R.id.plan_start_time_text)
    public void onStartTimeClick(View v) {
        datePicker.show();
    }

    @OnClick(R.id.plan_start)
    public void onPlanStartClick(View v) {
        setPlanStartTime();
    }

    public void setPlanStartTime() {
        // Sends the lesson id and the chosen day in seconds under the tag set_start_time, the same
        // tag that onDestroy cancels.
        planLoadingView.show();
        CourseApi.postTrainStart(lessonDetailResp.lesson.id,
                dateItems.get(selectedDateIndex).time, "set_start_time", new ApiCallback() {
                    @Override
                    protected void onSuccess(String data) {
                        Logger.i("设置计划时间成功");
                        // Events and navigation wait for the loading view's completion callback,
                        // and selectedDateIndex is read at that moment, not when the request was
                        // sent.
                        planLoadingView.notifySuccess(new PlanLoadingView.LoadingCallback() {
                            @Override
                            public void onComplete() {
                                EventBus.getDefault().post(
                                        new SetPlanStartTimeSuccessEvent(dateItems.get(selectedDateIndex).time)
                                );
                                EventBus.getDefault().post(new PlanStatusChangeEvent(1, lessonDetailResp.lesson.id));
                                PlanDetailRouterActivity.launchForResult(SetPlanStartTimeActivity.this, lessonDetailResp.lesson.id);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the loading view shows its failure state, no event is posted,
                        // and the screen stays open.
                        super.onError(e);
                        planLoadingView.notifyFailure();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled: the screen closes whatever the result, and the two
        // events are posted first only for RESULT_OK.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                EventBus.getDefault().post(new EnterMyPlanSuccessEvent());
                EventBus.getDefault().post(LessonEvent2.createTypeZero(lessonDetailResp.lesson));
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still pending under the tag that setPlanStartTime used, before the
        // base class tears down.
        planLoadingView.hide();
        HttpClient.getInstance().cancelByTag("set_start_time");
        super.onDestroy();
    }
}
