/*
 * Shows the user's withdrawable balance and lets them request a withdrawal to a bound Alipay
 * account. loadIndex fetches the balance and minimum amount into two nullable fields, which both
 * showEarnings and onWithdrawClick read. A request first passes the local checks in
 * onWithdrawClick. WithdrawCheckPwdActivity is then started for a result, and its RESULT_OK with a
 * "pwd" extra leads onActivityResult to submitWithdraw, which opens WithdrawSuccessActivity. That
 * screen posts a WithdrawSuccessEvent when it closes, and the EventBus subscription registered in
 * onCreate reloads the index.
 */
package com.lanvonia.lanvonia.wake.mine.earnings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.WithdrawSuccessEvent;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.MoneyInputFilter;
import com.lanvonia.lanvonia.views.SimpleTextWatcher;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.mine.earnings.dialog.SettingPwdDialog;
import com.lanvonia.lanvonia.wake.mine.earnings.entity.resp.IndexResp;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.index.ModifyInfoActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.index.WithdrawIntroActivity;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

public class MyEarningsActivity extends BaseActivity {

  /**
   * Request code passed by WithdrawCheckPwdActivity.launch; onActivityResult submits only when it
   * sees this code together with RESULT_OK.
   */
  public static final int REQUEST_CODE_WITHDRAW = 1;

  @BindView(R.id.text_earnings)
  TextView textEarnings;
  /**
   * Withdrawable balance from the last index or withdraw response; null until one arrives, shown
   * as 0 by showEarnings and treated as zero by the amount check.
   */
  @Nullable private BigDecimal balance;
  /**
   * Minimum amount per withdrawal; null until loadIndex parses a response, after which it holds
   * the server value or 0 when the server sends none.
   */
  @Nullable private BigDecimal minWithdrawAmount;
  @BindView(R.id.state_view_content)
  MultiStateView stateView;


  @BindView(R.id.my_earnings_alipay_has_bind_layout)
  LinearLayout myEarningsAlipayHasBindLayout;
  @BindView(R.id.my_earnings_alipay_display_name)
  TextView myEarningsAlipayDisplayName;


  @BindView(R.id.my_earnings_withdraw_apply_edit)
  EditText myEarningsWithdrawApplyEdit;

  @BindView(R.id.text_agreement_checkbox)
  CheckBox agreementCheckbox;

  @BindView(R.id.button_withdraw)
  Button withdrawBtn;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.top_layout)
  RelativeLayout topLayout;

  public static void launch(Context context) {
    Intent intent = new Intent(context, MyEarningsActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_earnings);
    // Binding must happen before setupViews and loadIndex, since both touch the bound views; the
    // EventBus registration below pairs with the unregister in onDestroy.
    ButterKnife.bind(this);
    initStatusBar();
    setStatusBarMargin(topLayout);
    EventBus.getDefault().register(this);
    setupViews();
    loadIndex();
  }

  /**
   * Wires the error-state retry, starts in the loading state, and keeps the withdraw button
   * enabled only while the amount field is non-empty and the agreement box is checked.
   */
  private void setupViews() {
    title.setText("我的收益");
    //网络加载异常重试
    stateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadIndex();
      }
    });
    stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);


    myEarningsWithdrawApplyEdit.setFilters(new InputFilter[]{new MoneyInputFilter()});
    // Both listeners compute the same condition from the other control's current state, so the
    // button is right whichever changes last; text "50" with the box unchecked stays disabled
    // until the box is ticked.
    agreementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String textString = myEarningsWithdrawApplyEdit.getText().toString();
        withdrawBtn.setEnabled(textString.length() != 0 && isChecked);
      }
    });
    myEarningsWithdrawApplyEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        withdrawBtn.setEnabled(s.length() != 0 && agreementCheckbox.isChecked());
      }
    });
  }

  /**
   * One handler for four views; the withdraw button only reaches it while enabled, because a
   * disabled Android button delivers no clicks.
   */
  @OnClick({R.id.my_earnings_unbind_alipay_button, R.id.button_withdraw, R.id.left_button, R.id.text_agreement})
  public void onButtonClick(View view) {
    switch (view.getId()) {
      case R.id.button_withdraw:
        onWithdrawClick();
        break;
      case R.id.left_button:
        finish();
        break;
      case R.id.my_earnings_unbind_alipay_button:
        openPayPwdFlow();
        break;
      case R.id.text_agreement:
        H5WithTitleActivity.start(this,UrlConstants.wakeSpreadAgreementUrl,"");
        break;
    }
  }

  /**
   * Used both by the Alipay button and by the confirm button of the set-password dialog, so both
   * paths send the user to the same screen for the same account state.
   */
  private void openPayPwdFlow() {
    if (UserSession.getInstance().getUserAccount().hasFinishSetPayPwdFlow()) {
      //已经设置过支付密码
      ModifyInfoActivity.start(this);
    } else {
      WithdrawIntroActivity.start(this);
    }
  }

  /**
   * Checks run in order and stop at the first failure with a toast: pay-password setup, empty
   * input, the cap, the balance, then the minimum. The password screen is started only when every
   * check passes.
   */
  private void onWithdrawClick() {
    UserAccount userAccount = UserSession.getInstance().getUserAccount();
    if (!userAccount.hasFinishSetPayPwdFlow()) {
      showSetPayPwdDialog();
      return;
    }
    String textString = myEarningsWithdrawApplyEdit.getText().toString();

    if (TextUtils.isEmpty(textString)) {
      showToast("请输入提现金额");
      return;
    }

    BigDecimal applyMoney = new BigDecimal(textString);
    //单笔最高提现金额不超过2万元
    if (applyMoney.compareTo(new BigDecimal(20000)) > 0) {
      showToast("单笔最高提现金额不超过2万元");
      return;
    }

    //超过当前收益
    if (applyMoney.compareTo(balance == null ? BigDecimal.ZERO : balance) > 0) {
      showToast("提现金额超过当前收益，请重新输入。");
      return;
    }


    //低于最低提现金额
    if (minWithdrawAmount != null && minWithdrawAmount.compareTo(applyMoney) > 0) {
      showToast("提现金额不低于" + minWithdrawAmount.toPlainString() + "元");
      return;
    }

    // The amount is not passed on; onActivityResult re-reads the edit text when the password
    // screen returns.
    WithdrawCheckPwdActivity.launch(this);
  }

  @Override
  protected void onResume() {
    // Runs on every resume, so the Alipay row reflects whatever the session account holds after
    // returning from the password or account screens.
    super.onResume();
    showEarnings();
  }

  /**
   * The hint uses the same minimum as the check in onWithdrawClick and shows 0 while it is
   * unknown; the Alipay row appears only when the account reports a binding.
   */
  private void showEarnings() {
    textEarnings.setText(balance == null ? "0" : balance.toPlainString());
    myEarningsWithdrawApplyEdit.setHint("请输入大于" + (minWithdrawAmount == null ? "0" : minWithdrawAmount.toPlainString()) + "元的金额");
    UserAccount userAccount = UserSession.getInstance().getUserAccount();
    if (userAccount.hasBindAlipayAccount()) {
      showAlipayAccount(userAccount.u_alipay_account_show);
    } else {
      hideAlipayAccount();
    }
  }


  private void showAlipayAccount(String alipayAccount) {
    myEarningsAlipayHasBindLayout.setVisibility(View.VISIBLE);
    myEarningsAlipayDisplayName.setText(alipayAccount);
  }

  private void hideAlipayAccount() {
    myEarningsAlipayHasBindLayout.setVisibility(View.GONE);
  }

  /**
   * Requests the "index" data. On success, a missing wallet leaves the previous balance unchanged,
   * and the view moves to content even when the parsed response is null. On error, the error view
   * offers the retry wired in setupViews.
   */
  private void loadIndex() {
    WithdrawApi.loadWithdrawInfo("index", new ApiCallback() {
      @Override
      protected void onSuccess(String result) {
        IndexResp indexResp = GsonHolder.GSON.fromJson(result, IndexResp.class);
        if (indexResp != null) {
          if (indexResp.distribution_marketing_wallet != null) {
            balance = indexResp.distribution_marketing_wallet.user_distribution_marketing_wallet_balance;
          }
          minWithdrawAmount = indexResp.distribution_marketing_minimum_withdrawal_amount != null ? indexResp.distribution_marketing_minimum_withdrawal_amount : new BigDecimal(0);
        }
        showEarnings();
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
      }

      @Override
      public void onError(Exception e) {
        super.onError(e);
        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
      }
    });
  }

  /**
   * Sends the amount with the password returned by WithdrawCheckPwdActivity. Any exception while
   * reading the new balance, such as a null response or wallet, is caught and printed, leaving
   * balance as it was, and the success screen opens regardless.
   */
  private void submitWithdraw(final String amount, String secret) {
    WithdrawApi.submitWithdraw(amount, secret, "withdraw", new ApiCallback() {
      @Override
      protected void onSuccess(String result) {
        IndexResp indexResp = GsonHolder.GSON.fromJson(result, IndexResp.class);
        try {
          balance = indexResp.distribution_marketing_wallet.user_distribution_marketing_wallet_balance;
        } catch (Exception e) {
          e.printStackTrace();
        }
        WithdrawSuccessActivity.launch(MyEarningsActivity.this,
          amount);
      }
    });
  }


  private void showSetPayPwdDialog() {
    new SettingPwdDialog(this).setConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openPayPwdFlow();
      }
    }).show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The amount comes from the edit text at the moment the result arrives, and the password from
    // the "pwd" extra that saveResultAndFinish in WithdrawCheckPwdActivity sets.
    if (requestCode == REQUEST_CODE_WITHDRAW && resultCode == RESULT_OK) {
      submitWithdraw(myEarningsWithdrawApplyEdit.getText().toString(), data.getStringExtra("pwd"));
    }
  }

  /**
   * EventBus calls this on the main thread for WithdrawSuccessEvent, which WithdrawSuccessActivity
   * posts when it closes, so the balance here is fetched again after a withdrawal.
   */
  public void onEventMainThread(WithdrawSuccessEvent event) {
    loadIndex();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate so that events stop reaching a destroyed activity.
    EventBus.getDefault().unregister(this);
  }
}
