/*
 * Confirms a submitted withdrawal, showing the amount passed to launch and the Alipay account from
 * the current session. Closing it with either button posts a WithdrawSuccessEvent before
 * finishing, and MyEarningsActivity handles that event by reloading its balance.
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
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.events.WithdrawSuccessEvent;
import com.lanvonia.lanvonia.user.UserSession;

import de.greenrobot.event.EventBus;

public class WithdrawSuccessActivity extends BaseActivity {

  /**
   * Extra key shared by launch and onCreate; the value is the amount string as typed on the
   * earnings screen.
   */
  public static final String EXTRA_MONEY = "money";
  String money;

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.top_layout)
  RelativeLayout topLayout;
  @BindView(R.id.withdraw_text_money)
  TextView withdrawTextMoney;
  @BindView(R.id.withdraw_text_alipay_account)
  TextView withdrawTextAlipayAccount;

  public static void launch(Context context, String money) {
    Intent intent = new Intent(context, WithdrawSuccessActivity.class);
    intent.putExtra(EXTRA_MONEY, money);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_success);
    ButterKnife.bind(this);
    initStatusBar();
    setStatusBarMargin(topLayout);
    title.setText("申请提现成功");

    money = getIntent().getStringExtra(EXTRA_MONEY);

    // The account text comes from the session at creation time, not from the intent, so it shows
    // whatever account the session holds when this screen opens.
    UserAccount userAccount = UserSession.getInstance().getUserAccount();
    withdrawTextAlipayAccount.setText(userAccount.u_alipay_account_show);
    withdrawTextMoney.setText(money);
  }

  @OnClick({R.id.left_button, R.id.button_ok})
  public void onButtonClick(View view) {
    // Both ids fall through to the same branch, so the event is posted whichever button closes the
    // screen.
    switch (view.getId()) {
      case R.id.left_button:
      case R.id.button_ok:
        EventBus.getDefault().post(new WithdrawSuccessEvent());
        finish();
        break;
    }
  }
}
