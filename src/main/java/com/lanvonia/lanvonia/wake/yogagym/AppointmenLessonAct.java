/*
 * Shows a confirmation screen for booking either a yoga lesson or an activity. The mode is chosen
 * by which serializable extra the caller put in the Intent. startForLesson or startForActivity
 * builds that Intent. onCreate binds the views and runs setupViews, which reads the bean, fills
 * the texts and creates a ReservationRequester for the venue and the lesson or activity id. The
 * radio group keeps selectedType current. Tapping the reservation view checks the phone number and
 * then hands the number and type to the requester. Whether lessonBean is null decides the mode in
 * setupViews, formatTimeRange and submitBooking alike.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymActivityBean;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.views.ClearEditText;
import com.lanvonia.lanvonia.wake.yogagym.presenter.ReservationRequester;

/**
 * 确定约课信息页面
 */

public class AppointmenLessonAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.tv_yoga_lesson_name)
    TextView tvYogaLessonName;
    @BindView(R.id.tv_lesson_book_time)
    TextView tvLessonBookTime;
    @BindView(R.id.tv_yogagym_address)
    TextView tvYogagymAddress;
    @BindView(R.id.edt_phone_number)
    ClearEditText edtPhoneNumber;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tv_lesson_reservation)
    TextView tvLessonReservation;
    @BindView(R.id.tv_booked_number)
    TextView tvBookedNumber;
    @BindView(R.id.tv_booked_info)
    TextView tvBookedInfo;
    /**
     * Read from the "lessonBean" extra; when non-null the screen is in lesson mode, and this check
     * comes before any use of activityBean.
     */
    private YogaGymLessonBean lessonBean;
    /**
     * Read from the "activityBean" extra; consulted only when lessonBean is null.
     */
    private YogaGymActivityBean activityBean;
    /**
     * Filled from the phone field each time submitBooking runs, so it always reflects the latest
     * input.
     */
    private String phoneNumber;
    /**
     * Built once in setupViews with the venue id and either the lesson id or the activity id;
     * every booking request goes through it.
     */
    private ReservationRequester reservationHelper;

    /**
     * 启动约课页面.
     *
     * @param yogaGymLessonBean 约课所需的信息.
     */
    public static void startForLesson(Context context, YogaGymLessonBean yogaGymLessonBean) {
        Intent intent = new Intent(context, AppointmenLessonAct.class);
        // The key must match the one read in setupViews, where a missing key leaves lessonBean
        // null.
        intent.putExtra("lessonBean", yogaGymLessonBean);
        context.startActivity(intent);
    }

    /**
     * 启动报名页面.
     *
     * @param yogaGymActivityBean 报名活动所需要的信息.
     */
    public static void startForActivity(Context context, YogaGymActivityBean yogaGymActivityBean) {
        Intent intent = new Intent(context, AppointmenLessonAct.class);
        // Only the activity extra is set, so lessonBean reads back null and setupViews takes the
        // activity branch.
        intent.putExtra("activityBean", yogaGymActivityBean);
        context.startActivity(intent);
    }

    /**
     * Type code sent with every booking: "1", "2" or "3" from the checked radio button, and "1"
     * until the selection changes.
     */
    private String selectedType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_lesson);
        // Binding has to happen before setStatusBarMargin and setupViews, which both use the bound
        // view fields.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setupViews();
    }

    private void setupViews() {
        // Both extras are read; at most one of them is set by the two launch helpers.
        lessonBean = (YogaGymLessonBean) getIntent().getSerializableExtra("lessonBean");
        activityBean = (YogaGymActivityBean) getIntent().getSerializableExtra("activityBean");
        rightButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(this);
        tvLessonReservation.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        // Lesson mode wins whenever lessonBean is present; otherwise the activity bean is used
        // directly.
        if (null != lessonBean) {
            title.setText("确定约课信息");
            tvLessonReservation.setText("确认预约");
            tvYogaLessonName.setText(lessonBean.lessonName);
            // formatTimeRange tests lessonBean, which is already assigned here, so lesson mode
            // gets the date, weekday and time form.
            tvLessonBookTime.setText(formatTimeRange(lessonBean.startTime, lessonBean.endTime));
            tvYogagymAddress.setText(lessonBean.lessonAddress);
            reservationHelper = new ReservationRequester(this, lessonBean.venueId, lessonBean.id);
        } else {
            title.setText("确定报名信息");
            tvLessonReservation.setText("确认报名");
            // Activity mode also relabels the count row and the tip text; lesson mode keeps the
            // layout's own texts for these.
            tvBookedNumber.setText("报名人数");
            tvBookedInfo.setText(R.string.bookActivityTips);
            tvYogaLessonName.setText(activityBean.activityName);
            tvLessonBookTime.setText(formatTimeRange(activityBean.startTime, activityBean.endTime));
            tvYogagymAddress.setText(activityBean.activityAddress);
            // The activity's activityId is passed where lesson mode passes the lesson's id.
            reservationHelper = new ReservationRequester(this, activityBean.venueId, activityBean.activityId);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves selectedType as it was.
        if (checkedId == R.id.rbt_one)
            selectedType = "1";
        else if (checkedId == R.id.rbt_two)
            selectedType = "2";
        else if (checkedId == R.id.rbt_three)
            selectedType = "3";
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_lesson_reservation:
                submitBooking(); //确定预约
                break;
        }
    }


    /**
     * 根据开始时间结束时间拼起来格式.
     */
    private String formatTimeRange(long startTime, long endTime) {
        // The format depends on the mode. Without lessonBean, both ends are full date-times joined
        // by "至". With lessonBean, the result is one date, the start's weekday in parentheses,
        // then the start and end times joined by "-", so the end date is not shown.
        StringBuilder sBuilder = new StringBuilder();
        if (null == lessonBean)
            return sBuilder.append(DateUtils.formatDateTime(startTime))
                    .append("至")
                    .append(DateUtils.formatDateTime(endTime)).toString();
        return sBuilder.append(DateUtils.formatDate(startTime))
                .append(" (").append(DateUtils.formatWeekDay(startTime)).append(") ")
                .append(DateUtils.formatTime(startTime))
                .append("-")
                .append(DateUtils.formatTime(endTime))
                .toString();
    }

    /**
     * 提交预约请求.
     */
    private void submitBooking() {
        // The number is taken from ClearEditText's getmRealNumber rather than from the raw text.
        phoneNumber = edtPhoneNumber.getmRealNumber();
        // The empty check runs first, so blank input gets the fill-in prompt rather than the
        // invalid-number prompt.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请填写手机号码.");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The mode check matches the order in setupViews; if neither bean is set, no request is
        // sent.
        if (null != lessonBean) {
            reservationHelper.bookLesson(phoneNumber, selectedType);
        } else if (null != activityBean) {
            reservationHelper.bookActivity(phoneNumber, selectedType);
        }
    }
}
