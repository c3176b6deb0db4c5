/*
 * Confirms a finished exchange under a fixed title. The back button closes the screen, and the
 * address button opens WriteAddressAct for a result.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

/**
 * 兑换成功界面
 */
public class ExchangeSuccessAct extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Takes no extras, so this screen shows nothing about the particular item exchanged.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeSuccessAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        ButterKnife.bind(this);
        setStatusBarMargin(topLayout);
        initStatusBar();

        title.setText("兑换成功");
    }

    @OnClick({R.id.left_button, R.id.tv_input_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_input_address:
                // Starts address entry with 0 as its argument. ExchangeSuccessAct does not
                // override onActivityResult itself, so the result is not handled in this class.
                WriteAddressAct.startForResult(this, 0);
                break;
        }
    }
}
