/*
 * Shows a fixed withdrawal-failed screen with a title bar, and both the back button and the OK
 * button simply close it.
 */
package com.lanvonia.lanvonia.wake.mine.earnings;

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

public class WithdrawFailureActivity extends BaseActivity {

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.top_layout)
  RelativeLayout topLayout;

  public static void launch(Context context) {
    Intent intent = new Intent(context, WithdrawFailureActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_failure);
    // Binding must come before setStatusBarMargin and the title text, which use the bound views.
    ButterKnife.bind(this);
    initStatusBar();
    setStatusBarMargin(topLayout);

    title.setText("提现失败");
  }

  @OnClick({R.id.left_button, R.id.button_ok})
  public void onButtonClick(View view) {
    finish();
  }
}
