/*
 * Bottom action bar of a lesson detail page: it inflates its layout into itself and binds the
 * child views and click handlers. bindLessonDetail stores the response and picks which area is
 * visible: the add-lesson area, the second bar for experience lessons, or the purchase bar with an
 * optional group-buying button. While a group purchase is in progress, a TickCountDownTimer calls
 * onTick2 and onFinish2 to update the remaining-time label. Clicks go to the ActionListener or
 * open VipDetailActivity, and are ignored until both bindLessonDetail and setListener have run.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.wake.order.countdown.TickCountDownTimer;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;

public class ComprehensiveABottomView extends LinearLayout implements TickCountDownTimer.TickListener {

    @BindView(R.id.add_lesson_layout)
    FrameLayout addLessonLayout;
    @BindView(R.id.bottom_layout_area_1)
    LinearLayout bottomLayoutArea1;
    @BindView(R.id.bottom_layout_area_2_1)
    LinearLayout bottomLayoutArea21;
    @BindView(R.id.bottom_layout_area_2_1_top)
    TextView bottomLayoutArea21Top;
    @BindView(R.id.bottom_layout_area_2_1_bottom)
    TextView bottomLayoutArea21BottomTv;
    @BindView(R.id.bottom_layout_area_2_2)
    LinearLayout bottomLayoutArea22;
    @BindView(R.id.bottom_layout_area_2_2_top)
    TextView bottomLayoutArea22TopTv;
    @BindView(R.id.bottom_layout_area_2_2_bottom)
    TextView bottomLayoutArea22BottomTv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.bottom_layout_2)
    LinearLayout bottomLayout2;
    @BindView(R.id.plan_start_white)
    LinearLayout planStartWhite;
    @BindView(R.id.bottom_layout_2_area_1)
    LinearLayout bottomLayout2Area1;
    @BindView(R.id.bottom_layout_2_area_1_top)
    TextView bottomLayout2Area1Top;

    /**
     * Set when a countdown starts and cleared only by cancelCountdown, so it stays non-null after
     * the timer finishes; the view cancels it only before starting a new one, so the owner calls
     * the public cancelCountdown to stop it.
     */
    private TickCountDownTimer countdownTimer;

    private ActionListener listener;

    /**
     * Null until bindLessonDetail gets a response with a lesson; onViewClick ignores clicks while
     * it is null.
     */
    private LessonDetailResp lessonDetail;

    public ComprehensiveABottomView(Context context) {
        super(context);
        initView();
    }

    public ComprehensiveABottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ComprehensiveABottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ComprehensiveABottomView setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    private void initView() {
        // Inflating with this as root attaches the layout as children of this LinearLayout, and
        // bind then sets the fields and the @OnClick handler.
        ButterKnife.bind(this,
                LayoutInflater.from(getContext()).inflate(R.layout.layout_lesson_comprehensive_a_bottom, this));
    }

    /**
     * plan_start and bottom_layout_2_area_2 have click handlers here but no fields.
     */
    @OnClick({
            R.id.bottom_layout_area_1,
            R.id.bottom_layout_area_2_1,
            R.id.bottom_layout_area_2_2,
            R.id.add_lesson_layout,
            R.id.plan_start,
            R.id.plan_start_white,
            R.id.bottom_layout_2_area_2,
            R.id.bottom_layout_2_area_1
    })
    public void onViewClick(View view) {
        // A listener is required even for the VIP and group-buying branches, which do not use it.
        if (lessonDetail == null || lessonDetail.lesson == null || listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.plan_start:
            case R.id.plan_start_white:
            case R.id.add_lesson_layout:
                listener.onPlanStart();
                break;
            case R.id.bottom_layout_2_area_1:
            case R.id.bottom_layout_area_2_1:
                listener.onBuyLesson();
                break;
            case R.id.bottom_layout_area_1:
            case R.id.bottom_layout_2_area_2:
                VipDetailActivity.start(getContext());
                break;
            case R.id.bottom_layout_area_2_2:
                // bindGroupBooking hides this area when groupBooking is null, and a login check
                // comes before the group-buying click is handed on.
                if (!BaseActivity.getInstance().checkLogin()) {
                    return;
                }
                lessonDetail.groupBooking.onLessonClick(getContext());
                break;
        }
    }

    public void bindLessonDetail(@NonNull LessonDetailResp lesson) {
        if (lesson == null || lesson.lesson == null) {
            return;
        }
        this.lessonDetail = lesson;
        AppLesson comprehensiveA = lesson.lesson;
        GroupBookingLessonBean groupBooking = lesson.groupBooking;

        String price = String.format("¥%s", String.valueOf(comprehensiveA.lesson_sale_price));
        bottomLayoutArea21Top.setText(price);
        bottomLayout2Area1Top.setText(price);

        // Both bars and the add-lesson area are hidden first so that rebinding with a different
        // lesson starts from a clean state.
        bottomLayout.setVisibility(GONE);
        bottomLayout2.setVisibility(GONE);

        addLessonLayout.setVisibility(GONE);

        // Lesson not buyable: neither bar shows, and the add-lesson area is visible only if the
        // user does not own the lesson.
        if (!comprehensiveA.isCanBuy()) {
            if (comprehensiveA.isUserHas()) {
                addLessonLayout.setVisibility(GONE);
            } else {
                addLessonLayout.setVisibility(VISIBLE);
            }
            return;
        }

        // Buyable experience lesson: the second bar is shown, and its white start button is hidden
        // once the user owns the lesson.
        if (comprehensiveA.isExp()) {
            bottomLayout2.setVisibility(VISIBLE);
            if (comprehensiveA.isUserHas()) {
                planStartWhite.setVisibility(GONE);
            } else {
                planStartWhite.setVisibility(VISIBLE);
            }
        } else {
            bindGroupBooking(groupBooking);
        }
    }

    /**
     * Four cases: no group booking shows only the buy button; not having joined as head shows the
     * group price and the number of days; having joined with status 1 shows the in-progress label
     * and starts the countdown; any other status shows only the buy button.
     */
    private void bindGroupBooking(@Nullable GroupBookingLessonBean groupBooking) {
        bottomLayout.setVisibility(VISIBLE);
        if (groupBooking == null) {
            bottomLayoutArea22.setVisibility(GONE);
            bottomLayoutArea21BottomTv.setText(R.string.buyNow);
            return;
        }

        if (groupBooking.hasParticipatedHead != 1) {
            bottomLayoutArea21BottomTv.setText(R.string.buyNow);
            bottomLayoutArea22.setVisibility(VISIBLE);
            bottomLayoutArea22TopTv.setText(String.format("拼团¥%s", groupBooking.activity_group_booking_price));
            bottomLayoutArea22BottomTv.setText(String.format("体验%s天", groupBooking.activity_group_booking_exchange_amount));
            return;
        }

        if (groupBooking.activity_sub_group_booking_participation_status == 1) {
            bottomLayoutArea21BottomTv.setText(R.string.buyNow);
            bottomLayoutArea22.setVisibility(VISIBLE);
            bottomLayoutArea22TopTv.setText("拼团中");
            bottomLayoutArea22BottomTv.setText("");
            startCountdown(groupBooking.activity_sub_group_booking_end_at);
        } else {
            bottomLayoutArea22.setVisibility(GONE);
            bottomLayoutArea21BottomTv.setText(R.string.buyNow);
        }
    }

    // endTime is in seconds
    private void startCountdown(long endTime) {
        cancelCountdown();
        // endTime is turned into milliseconds before subtracting the current time; for example, an
        // end 90 seconds from now gives a remainTime of about 90000.
        long remainTime = endTime * 1000 - System.currentTimeMillis();
        // An end time that has already passed shows the zero label and starts no timer.
        if (remainTime <= 0) {
            bottomLayoutArea22BottomTv.setText("剩余 00:00:00");
            return;
        }
        // The timer gets the remaining milliseconds and this view as its listener, so each onTick2
        // receives the time still left.
        countdownTimer = new TickCountDownTimer(remainTime, this);
        countdownTimer.start();
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onTick2(long millis) {
        bottomLayoutArea22BottomTv.setText(String.format("剩余 %s", DateUtils.formatDuration(millis)));
    }

    @Override
    public void onFinish2() {
        bottomLayoutArea22BottomTv.setText("剩余 00:00:00");
    }

    /**
     * onCancel is never called by this class.
     */
    public interface ActionListener {
        void onPlanStart();

        void onBuyLesson();

        void onCancel();
    }
}
