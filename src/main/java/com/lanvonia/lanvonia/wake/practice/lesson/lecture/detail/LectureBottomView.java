/*
 * A bottom action bar for the lecture detail screen. It inflates its own layout, and bindLesson
 * shows exactly one of three areas: a play button, a play-plus-buy row, or a buy row with an
 * optional group-buying panel. Clicks go through onViewClick to the host's OnActionListener, the
 * group-booking bean or the customer service page. While the user's group booking is in progress,
 * a TickCountDownTimer updates a remaining-time label through the TickListener callbacks, and
 * bindLesson and cancelCountDown stop any earlier timer.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.wake.order.countdown.TickCountDownTimer;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;

public class LectureBottomView extends LinearLayout implements TickCountDownTimer.TickListener {

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.plan_start)
    TextView planStart;
    @BindView(R.id.bottom_layout_area_2_1_bottom)
    TextView bottomLayoutArea21BottomTv;
    @BindView(R.id.bottom_layout_area_2_1)
    LinearLayout bottomLayoutArea21;
    @BindView(R.id.bottom_layout_area_2_1_top)
    TextView bottomLayoutArea21Top;
    @BindView(R.id.bottom_layout_area_2_2_top)
    TextView bottomLayoutArea22TopTv;
    @BindView(R.id.bottom_layout_area_2_2_bottom)
    TextView bottomLayoutArea22BottomTv;
    @BindView(R.id.bottom_layout_area_2_2)
    LinearLayout bottomLayoutArea22;
    @BindView(R.id.bottom_layout_2_area_1_top)
    TextView bottomLayout2Area1Top;
    @BindView(R.id.bottom_layout_2_area_1)
    LinearLayout bottomLayout2Area1;
    @BindView(R.id.plan_start_white)
    TextView planStartWhite;
    @BindView(R.id.bottom_layout_2)
    LinearLayout bottomLayout2;
    @BindView(R.id.bottom_layout_area_1)
    LinearLayout bottomLayoutArea1;
    @BindView(R.id.bottom_layout_area_2)
    LinearLayout bottomLayoutArea2;

    /**
     * Last lesson accepted by bindLesson. It stays null until then, and onViewClick ignores every
     * click while it is null.
     */
    private LessonDetailResp lessonDetail;
    /**
     * Must be set through setListener before any click is handled, including the clicks that never
     * call it.
     */
    private OnActionListener listener;
    /**
     * Non-null only while a group-booking countdown runs; cancelCountDown releases it.
     */
    private TickCountDownTimer countDownTimer;

    public interface OnActionListener{
        void onBuyClick();
        void onPlayClick();
    }

    public LectureBottomView(Context context) {
        super(context);
        initView();
    }

    public LectureBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LectureBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public LectureBottomView setListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_lesson_lecture_bottom, this);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.lesson_customer_service, R.id.plan_start, R.id.bottom_layout_area_2_1, R.id.plan_start_white, R.id.bottom_layout_2_area_1, R.id.bottom_layout_area_2_2})
    public void onViewClick(View view) {
        // A single guard covers all buttons, so even customer service does nothing until both
        // bindLesson and setListener have run.
        if (lessonDetail == null || lessonDetail.lesson == null || listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.lesson_customer_service: //在线客服
                MeiqiaUtils.openEncodedH5(getContext(),
                        String.format(MeiqiaUtils.PRACTICE_PLAN_FORMAT, lessonDetail.lesson.lesson_name));
                break;
            case R.id.bottom_layout_area_2_1: //购买区域
            case R.id.bottom_layout_2_area_1:
                listener.onBuyClick();
                break;
            case R.id.bottom_layout_area_2_2: //拼团区域
                // The group-booking bean handles its own navigation here, and the listener is not
                // used.
                lessonDetail.groupBooking.onLessonClick(getContext());
                break;
            case R.id.plan_start:
            case R.id.plan_start_white:
                listener.onPlayClick();
                break;
        }
    }

    /**
     * Calling this again rebinds the bar. It cancels any running countdown first, then sets the
     * visibility of each area for the new lesson, so the previous state is overwritten.
     */
    public void bindLesson(@NonNull LessonDetailResp lessonDetail){
        if (lessonDetail == null || lessonDetail.lesson == null){
            return;
        }
        this.lessonDetail = lessonDetail;
        cancelCountDown();
        AppLesson lesson = lessonDetail.lesson;
        // The same price string fills both buy buttons, because either row may be the visible one.
        String topMoneyStr = String.format("¥%s", lesson.lesson_sale_price);
        bottomLayoutArea21Top.setText(topMoneyStr);
        bottomLayout2Area1Top.setText(topMoneyStr);
        // There are three outcomes: play and buy shows bottomLayout2 only, play only shows
        // planStart only, and everything else shows bottomLayout with the buy options.
        if (lesson.isCanPlay()){ //若可以播放,则展示播放按钮; 可播放可购买,则展示 bottomLayout2
            if (lesson.isCanBuy()){
                bottomLayout.setVisibility(GONE);
                planStart.setVisibility(GONE);
                bottomLayout2.setVisibility(VISIBLE);
            } else {
                bottomLayout.setVisibility(GONE);
                planStart.setVisibility(VISIBLE);
                bottomLayout2.setVisibility(GONE);
            }
        } else { //若不可播放,则按钮由购买(一个或两个)
            bottomLayout.setVisibility(VISIBLE);
            planStart.setVisibility(GONE);
            bottomLayout2.setVisibility(GONE);
            GroupBookingLessonBean groupBooking = lessonDetail.groupBooking;
            if (groupBooking != null) { //右一按钮根据条件,展示'永久观看权/获取该讲座的永久观看权限', 右二按钮展示拼团信息
                if (groupBooking.hasParticipatedHead == 1){ //已经发起拼团--永久观看权/查看我的拼团;拼团进度
                    // A status of 1 means the group booking is in progress, so the second button
                    // links to the user's group and shows a countdown.
                    if (groupBooking.activity_sub_group_booking_participation_status == 1){ //拼团中
                        bottomLayoutArea21BottomTv.setText("永久观看权");
                        bottomLayoutArea22.setVisibility(VISIBLE);
                        bottomLayoutArea22TopTv.setText("查看我的拼团");
                        // The text is cleared here because startCountDown fills it, either right
                        // away when the time has passed or on the timer's first tick.
                        bottomLayoutArea22BottomTv.setText("");
                        startCountDown(groupBooking.activity_sub_group_booking_end_at);
                    } else { //其他状态, 获取该讲座的永久观看权限
                        bottomLayoutArea22.setVisibility(GONE);
                        bottomLayoutArea21BottomTv.setText("获取该讲座的永久观看权限");
                    }
                } else { //未发起拼团
                    bottomLayoutArea21BottomTv.setText("永久观看权");
                    bottomLayoutArea22.setVisibility(VISIBLE);
                    bottomLayoutArea22TopTv.setText(String.format("¥%s拼团价", groupBooking.activity_group_booking_price));
                    bottomLayoutArea22BottomTv.setText(String.format("体验%s天", groupBooking.activity_group_booking_exchange_amount));
                }
            } else { //右一按钮展示'获取该讲座的永久观看权限'; 不展示右二按钮
                bottomLayoutArea22.setVisibility(GONE);
                bottomLayoutArea21BottomTv.setText("获取该讲座的永久观看权限");
            }
        }
    }

    /**
     * endAt is in seconds, since it is multiplied by 1000 before being compared with the current
     * time in milliseconds.
     */
    private void startCountDown(long endAt) {
        cancelCountDown();
        // For example, endAt set to the current epoch second plus 3600 gives about 3,600,000 ms to
        // count down.
        long countTime = endAt * 1000 - System.currentTimeMillis();
        // When the end time has already passed, no timer is created, and the label shows the same
        // zero text that onFinish2 writes.
        if (countTime <= 0){
            bottomLayoutArea22BottomTv.setText("剩余 00:00:00");
            return;
        }
        countDownTimer = new TickCountDownTimer(countTime, this);
        countDownTimer.start();
    }

    /**
     * Public so the host can stop the timer when it no longer needs this view. It is safe to call
     * repeatedly because it nulls the field.
     */
    public void cancelCountDown() {
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Called by the timer with the milliseconds left. DateUtils turns the value into the duration
     * text after the "remaining" prefix.
     */
    @Override
    public void onTick2(long millisUntil) {
        bottomLayoutArea22BottomTv.setText(String.format("剩余 %s", DateUtils.formatDuration(millisUntil)));
    }

    @Override
    public void onFinish2() {
        bottomLayoutArea22BottomTv.setText("剩余 00:00:00");
    }
}
