/*
 * Shows a confirmation screen for booking a private lesson for a chosen number of class hours.
 * launch puts the lesson bean in the Intent. setupViews shows the name, coach, address and
 * whole-number unit price, with the total starting at the unit price. The decrease and increase
 * views call adjustClassHour, which keeps the hour count at least 1 and recomputes the total. The
 * reservation tap, once allowed, validates the phone number, and submitReservation sends the venue
 * id, lesson id, phone number and hour text through LessonRequests. On success, initUploadManager
 * opens the result page, posts an ActivityBookEvent and closes this screen.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonBean;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.views.ClearEditText;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * 确认约服务页面
 */

public class AppointmenPrivateAct extends BaseActivity {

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
    @BindView(R.id.tv_yoga_teacher_name)
    TextView tvYogaTeacherName;
    @BindView(R.id.tv_yogagym_address)
    TextView tvYogagymAddress;
    @BindView(R.id.edt_phone_number)
    ClearEditText edtPhoneNumber;
    @BindView(R.id.tv_lesson_price)
    TextView tvLessonPrice;
    @BindView(R.id.tv_decrease)
    TextView tvDecrease;
    @BindView(R.id.tv_class_hour)
    TextView tvClassHour;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_lesson_reservation)
    TextView tvLessonReservation;
    /**
     * Read from the "lessonBean" extra; if it is null, setupViews leaves the info fields as laid
     * out and validateAndSubmit sends nothing.
     */
    private YogaGymLessonBean lessonBean;
    /**
     * Captured in validateAndSubmit and read by submitReservation, so validation must run first.
     */
    private String phoneNumber;

    public static void launch(Context context, YogaGymLessonBean yogaGymLessonBean) {
        Intent intent = new Intent(context, AppointmenPrivateAct.class);
        intent.putExtra("lessonBean", yogaGymLessonBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_private);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setupViews();
    }

    private void setupViews() {
        lessonBean = (YogaGymLessonBean) getIntent().getSerializableExtra("lessonBean");
        title.setText("确定订课信息");
        rightButton.setVisibility(View.GONE);
        // Listeners are attached before the null check below, so the back button works even
        // without a bean.
        leftButton.setOnClickListener(this);
        tvDecrease.setOnClickListener(this);
        tvIncrease.setOnClickListener(this);
        tvLessonReservation.setOnClickListener(this);

        if (null == lessonBean) return;
        tvYogaLessonName.setText(lessonBean.lessonName);
        tvYogaTeacherName.setText("授课老师：" + lessonBean.coachName);
        tvYogagymAddress.setText(lessonBean.lessonAddress);

        // compareTo is used rather than equals so that a scaled zero such as 0.00 also counts as
        // zero; BigDecimal.equals would treat 0.00 and 0 as different.
        if (null == lessonBean.lessonSalePrice || lessonBean.lessonSalePrice.compareTo(BigDecimal.ZERO) == 0) {
            tvLessonPrice.setText("0");
            tvTotalPrice.setText("0");
        } else {
            // intValue drops the fraction, so a price of 99.5 shows as "99".
            tvLessonPrice.setText("" + lessonBean.lessonSalePrice.intValue());
            tvTotalPrice.setText("" + lessonBean.lessonSalePrice.intValue());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_decrease: //减课时
                // Type codes for adjustClassHour are 1 to decrease and 2 to increase.
                adjustClassHour(1);
                break;
            case R.id.tv_increase: //加课时
                adjustClassHour(2);
                break;
            case R.id.tv_lesson_reservation: //确认预约
                // The submission goes ahead only when the base activity's isClickAllowed returns
                // true.
                if (!isClickAllowed()) break;
                validateAndSubmit();
                break;
        }
    }

    /**
     * 增加或是减少课时.
     *
     * @param type 1-->减少课时
     *             2-->增加课时
     */
    private void adjustClassHour(int type) {
        // The hour count lives only in the text view's text, so it is parsed back on every tap;
        // Integer.valueOf throws if that text is not a plain integer.
        int hour = Integer.valueOf(tvClassHour.getText().toString());
        if (type == 1) {
            // With the count at 1, a decrease tap changes neither the count nor the total.
            if (hour == 1) return; //课时最少一节课
            hour--;
        } else {
            hour++;
        }
        tvClassHour.setText("" + hour);
        //更新总价格，这里进行BigDecimal的相乘。
        if (null == lessonBean.lessonSalePrice || lessonBean.lessonSalePrice.compareTo(BigDecimal.ZERO) == 0) {
            tvTotalPrice.setText("0");
        } else {
            BigDecimal decimalHour = new BigDecimal(hour); //数量
            // The price is multiplied before truncating, so the total can differ from the shown
            // unit price times the hours. For example, 80.5 shows as 80, but 3 hours gives 241.5,
            // which shows as 241 rather than 240.
            tvTotalPrice.setText("" + lessonBean.lessonSalePrice.multiply(decimalHour).intValue());
        }
    }

    private void validateAndSubmit() {
        // Without a lesson there is no venue or lesson id to send, so submission stops silently.
        if (null == lessonBean) return;
        phoneNumber = edtPhoneNumber.getmRealNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请填写手机号码.");
            return;
        }
        // The empty check and the format check give separate messages; only input that passes both
        // reaches the request.
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            showToast("请输入正确的手机号");
            return;
        }
        submitReservation();
    }

    /**
     * 提交预约信息
     */
    private void submitReservation() {
        // The loading dialog is dismissed in onError on failure, or in initUploadManager on
        // success.
        showCancelableLoading();
        // The hour count is sent as the exact text shown, for example "3".
        String classHour = tvClassHour.getText().toString();
        LessonRequests.bookTrialLesson2(lessonBean.venueId, lessonBean.id, phoneNumber, classHour, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                // Only the success path moves on to the result page.
                AppointmenPrivateAct.this.initUploadManager();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // super.onError runs first so the base callback still handles the error before the
                // dialog closes.
                AppointmenPrivateAct.this.dismissLoading(); //请求失败，关闭dialog
            }
        });
    }

    /**
     * 预约成功后调用，显示结果页面.
     */
    private void initUploadManager() {
        dismissLoading();
        // Type 0 makes AppointmentResultAct show its lesson wording, since it uses the activity
        // wording only for type 2.
        AppointmentResultAct.launch(this, 0);
        //发送预约事件.
        ActivityBookEvent event = new ActivityBookEvent(lessonBean.id, 1, 1);
        // The event carries the booked lesson's id and is posted on the default EventBus before
        // this screen finishes.
        EventBus.getDefault().post(event);
        finish();
    }

}
