/*
 * Collects the real name and ID-card number for withdrawals and submits them, tagged "realname",
 * with the mobile number and SMS code. On success it records the name in the UserSession account.
 * If the account still lacks an Alipay binding or a withdrawal password, it opens the next missing
 * step before finishing. While open it is registered on EventBus, so MarkerEventFifteen, posted
 * when SetPwdActivity succeeds, closes it.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.realname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.events.MarkerEventFifteen;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay.SetAlipayActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.WithdrawSecurity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.CheckMobileActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd.SetPwdActivity;

import de.greenrobot.event.EventBus;

/**
 * Description：填写真实姓名
 */

public class RealnameActivity extends BaseActivity implements WithdrawSecurity{

  @BindView(R.id.withdraw_reelname_edit)
  EditText withdrawReelnameEdit;
  @BindView(R.id.withdraw_idcard_edit)
  EditText withdrawIdcardEdit;
  @BindView(R.id.ok_button)
  Button okButton;
  @BindView(R.id.top_layout)
  RelativeLayout topLayout;

  /**
   * The SMS code is kept in the "smscode" extra and later read back by getSmsCode, which passes it
   * to the API and to the next step's screen.
   */
  public static void start(Context context,String smsCode){
    Intent intent = new Intent(context,RealnameActivity.class);
    intent.putExtra("smscode",smsCode);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.withdraw_activity_realname);
    ButterKnife.bind(this);
    initStatusBar();
    setStatusBarMargin(topLayout);
    // Here initUploadManager only sets the button label. The label is read from the session once,
    // at creation.
    initUploadManager();
    EventBus.getDefault().register(this);
  }

  private void initUploadManager() {
    okButton.setText(getOkButtonText());
  }

  /**
   * For example, if the pay-password flow is not finished, the label is "下一步" (next step);
   * otherwise it is "完成" (done).
   */
  private String getOkButtonText() {
    return needsSetPayPwd()?"下一步":"完成";
  }

  @OnClick(R.id.left_button)
  public void onLeftClick(View view) {
    finish();
  }

  /**
   * The checks run in a fixed order: empty name, then empty ID number, then ID-number format. Only
   * the first failing one shows a toast, and nothing is sent until all three pass.
   */
  @OnClick(R.id.ok_button)
  public void onOkClick(){
    String realname = withdrawReelnameEdit.getText().toString();
    String idcard = withdrawIdcardEdit.getText().toString();
    if(TextUtils.isEmpty(realname)){
      showToast("请输入身份证姓名");
      return;
    }else if(TextUtils.isEmpty(idcard)){
      showToast("请输入身份证号码");
      return;
    }else if(!PhoneUtils.isValidIdCard(idcard)){
      showToast("身份证号码输入有误");
      return;
    }else{
      submitRealname(realname,idcard);
    }
  }

  private void submitRealname(final String realName, String idcard) {
    // The name is final because the callback passes it to saveRealname. The ID number is only sent
    // and is not stored locally.
    WithdrawApi.WithdrawBindApi.submitBankAccount(UserSession.getInstance().getUserAccount().mobile_number,getSmsCode(),realName,idcard,"realname",new ApiCallback() {
      @Override protected void onSuccess(String json) {
        saveRealname(realName);
      }

      // Code 4011 gets a timeout toast and sends the user back to CheckMobileActivity without
      // closing this screen. Other codes go to the default handling.
      @Override protected void onApiError(ApiException e) {
        if(e.code == 4011){
          showToast("操作超时，请重新设置");
          CheckMobileActivity.start(RealnameActivity.this);
        }else{
          super.onApiError(e);
        }
      }
    });
  }

  /**
   * The account is updated and stored before needsSetPayPwd is checked. The screen finishes in
   * both branches; the only difference is whether the next setup screen is opened first.
   */
  public void saveRealname(String realName){
    UserAccount account = UserSession.getInstance().getUserAccount();
    account.u_name = realName;
    account.hasIdnumber = 1;
    UserSession.getInstance().setUserAccount(account);
    if(needsSetPayPwd()){
      openSecuritySetup();
      finish();
    }else{
      finish();
    }
  }

  @Override public String getSmsCode() {
    return getIntent().getStringExtra("smscode");
  }

  /**
   * This is true while the account's pay-password flow is unfinished. It decides both the button
   * label and whether saveRealname continues the flow.
   */
  @Override public boolean needsSetPayPwd() {
    UserAccount account = UserSession.getInstance().getUserAccount();
    return !account.hasFinishSetPayPwdFlow();
  }

  /**
   * Alipay binding comes first, then the withdrawal password. If both are already bound, nothing
   * is opened.
   */
  @Override public void openSecuritySetup() {
    UserAccount account = UserSession.getInstance().getUserAccount();
    if(!account.hasBindAlipayAccount()){
      SetAlipayActivity.start(this,getSmsCode());
    }else if(!account.hasBindWithdrawCashSecurity()){
      SetPwdActivity.start(this,getSmsCode());
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * This lets the password step close this screen as well, once the whole flow succeeds.
   */
  public void onEventMainThread(MarkerEventFifteen event) {
    finish();
  }
}
