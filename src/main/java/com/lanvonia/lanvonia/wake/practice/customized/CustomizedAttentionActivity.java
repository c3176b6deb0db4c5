/*
 * Shows the opening page of the customized practice flow, from which next opens the basic-info
 * page. Back and stop test both just finish this page. It also listens for
 * CloseCustomizedPageEvent, so that when the flow reaches its result this page closes too, even
 * though it is no longer on top.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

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
import com.lanvonia.lanvonia.wake.practice.customized.event.CloseCustomizedPageEvent;

import de.greenrobot.event.EventBus;

public class CustomizedAttentionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageButton backImg;
    @BindView(R.id.stop_test)
    TextView stopTest;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomizedAttentionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_attention);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        // Must be balanced by the unregister in onDestroy; without the registration, the close
        // event would leave this page open behind the result page.
        EventBus.getDefault().register(this);
        bindClickListeners();
    }

    private void bindClickListeners() {
        backImg.setOnClickListener(this);
        stopTest.setOnClickListener(this);
        nextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and stop test behave the same here.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.stop_test:
                finish();
                break;
            case R.id.next_step:
                // This page stays open under the next one until the close event arrives.
                CustomizedBasicInfoActivity.start(CustomizedAttentionActivity.this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CloseCustomizedPageEvent event) {
        finish();
    }
}
