/*
 * Shows the result after a booking or sign-up and offers ways to close it. launch passes an int
 * type in the Intent. setupViews reads it back and picks one of two result messages. Both the back
 * button and the close view just finish the activity.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

/**
 * 提交预约、报名后展示结果的页面.
 */

public class AppointmentResultAct extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.tv_appointment_result)
    TextView tvAppointmentResult;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * The type decides the message: 2 selects the activity wording, and any other value, such as
     * the 0 passed by AppointmenPrivateAct, selects the lesson wording.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, AppointmentResultAct.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_result);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setupViews();
    }

    private void setupViews() {
        title.setText("预约结果");
        leftButton.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        // A missing extra defaults to 0 and so shows the lesson wording.
        if (getIntent().getIntExtra("type", 0) == 2) {
            tvAppointmentResult.setText("我们将通知场馆与你联系，请按时参加活动！");
        } else {
            tvAppointmentResult.setText("我们将通知场馆与你联系，请按时到\n店体验瑜伽课程！");
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // The back and close views share one case and both simply finish the page.
            case R.id.left_button:
            case R.id.tv_close:
                finish();
                break;
        }
    }

}
