/*
 * Wires LoginPageAct's layout to the activity. Twenty-eight views go into its fields, and fourteen
 * clickable views get a debouncing listener that forwards to the single target.onViewClicked with
 * the clicked View. Seven of those clickable views (back, the social-login icons and the agreement
 * texts) have no target field and are reached only through their listener. Every view with a
 * listener is also kept in a private field, so unbind can remove the listener after clearing the
 * target's fields. unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ClearEditText;

public class LoginPageAct_ViewBinding<T extends LoginPageAct> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * This and the following View fields hold only views that received a click listener, because
   * unbind must detach those listeners and the target has no field for several of them.
   */
  private View btnLoginTypeView;

  private View btnSmsCodeView;

  private View btnLoginView;

  private View ivHwLoginView;

  private View ivXmLoginView;

  private View tvForgetPwdView;

  private View cbPwdVisibleView;

  private View llBackView;

  private View ivWechatLoginView;

  private View ivQqLoginView;

  private View ivSinaLoginView;

  private View tvUserAgreementView;

  private View tvChargeServiceAgreementView;

  private View tvPrivacyAgreementView;

  @UiThread
  public LoginPageAct_ViewBinding(final T target, View source) {
    // target is final so the anonymous listeners can capture it. They call it directly, so a click
    // would still reach the activity unless unbind removes the listeners.
    this.target = target;

    // Field-only bindings use findRequiredViewAsType, which looks up and type-checks the view in
    // one call.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", ClearEditText.class);
    // One local variable is reused for every view that gets a listener, whether or not it also
    // fills a field.
    View view;
    // The description names both the field and the method, so a missing-view error covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.btnLoginType, "field 'btnLoginType' and method 'onViewClicked'");
    // castView checks the type of the already-found view before storing it. The ID is passed again
    // for the error message.
    target.btnLoginType = Utils.castView(view, R.id.btnLoginType, "field 'btnLoginType'", TextView.class);
    // Saved so unbind can clear this listener later.
    btnLoginTypeView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before its re-enable,
    // posted to the main thread, has run. A quick double tap therefore yields a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener passes the clicked View itself, so onViewClicked receives the exact
        // widget, here btnLoginType.
        target.onViewClicked(clickedView);
      }
    });
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tvLoginType, "field 'tvLoginType'", TextView.class);
    // Follows the same pattern as the login-type button: a field, a saved view and a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.btnSmsCode, "field 'btnSmsCode' and method 'onViewClicked'");
    target.btnSmsCode = Utils.castView(view, R.id.btnSmsCode, "field 'btnSmsCode'", TextView.class);
    btnSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llSmsLayout, llPwdLayout and llPwdLayout2 are fields only. They get no listener and are not
    // kept for unbind.
    target.llSmsLayout = Utils.findRequiredViewAsType(source, R.id.llSmsLayout, "field 'llSmsLayout'", LinearLayout.class);
    target.llPwdLayout = Utils.findRequiredViewAsType(source, R.id.llPwdLayout, "field 'llPwdLayout'", LinearLayout.class);
    target.llPwdLayout2 = Utils.findRequiredViewAsType(source, R.id.llPwdLayout2, "field 'llPwdLayout2'", LinearLayout.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edtSmsCode, "field 'edtSmsCode'", ClearEditText.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edtLoginPwd, "field 'edtLoginPwd'", ClearEditText.class);
    // btnLogin is the only view cast to Button, so binding fails at this point if the layout
    // declares another type.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivHwLogin and ivXmLogin are both fields and click sources, unlike the social icons further
    // down, which are click-only.
    view = Utils.findRequiredView(source, R.id.ivHwLogin, "field 'ivHwLogin' and method 'onViewClicked'");
    target.ivHwLogin = Utils.castView(view, R.id.ivHwLogin, "field 'ivHwLogin'", ImageView.class);
    ivHwLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivXmLogin, "field 'ivXmLogin' and method 'onViewClicked'");
    target.ivXmLogin = Utils.castView(view, R.id.ivXmLogin, "field 'ivXmLogin'", ImageView.class);
    ivXmLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four tip TextViews are bound as fields only.
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tvPhoneTips, "field 'tvPhoneTips'", TextView.class);
    target.tvCodeTips = Utils.findRequiredViewAsType(source, R.id.tvCodeTips, "field 'tvCodeTips'", TextView.class);
    target.tvPwdTips = Utils.findRequiredViewAsType(source, R.id.tvPwdTips, "field 'tvPwdTips'", TextView.class);
    target.tvPhoneLoginTips = Utils.findRequiredViewAsType(source, R.id.tvPhoneLoginTips, "field 'tvPhoneLoginTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // For this CheckBox, Android toggles the checked state before the click listener runs, so
    // onViewClicked already sees the new state.
    view = Utils.findRequiredView(source, R.id.cbPwdVisible, "field 'cbPwdVisible' and method 'onViewClicked'");
    target.cbPwdVisible = Utils.castView(view, R.id.cbPwdVisible, "field 'cbPwdVisible'", CheckBox.class);
    cbPwdVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The third-login and login-history views are bound as fields only, with no listener.
    target.thirdLoginLayout = Utils.findRequiredViewAsType(source, R.id.third_login_layout, "field 'thirdLoginLayout'", RelativeLayout.class);
    target.thirdLoginClose = Utils.findRequiredViewAsType(source, R.id.third_login_close, "field 'thirdLoginClose'", ImageView.class);
    target.loginHistoryPic = Utils.findRequiredViewAsType(source, R.id.login_history_pic, "field 'loginHistoryPic'", CircleImageView.class);
    target.loginHistoryName = Utils.findRequiredViewAsType(source, R.id.login_history_name, "field 'loginHistoryName'", TextView.class);
    target.loginHistorySina = Utils.findRequiredViewAsType(source, R.id.login_history_sina, "field 'loginHistorySina'", LinearLayout.class);
    target.loginHistoryQq = Utils.findRequiredViewAsType(source, R.id.login_history_qq, "field 'loginHistoryQq'", LinearLayout.class);
    target.loginHistoryWx = Utils.findRequiredViewAsType(source, R.id.login_history_wx, "field 'loginHistoryWx'", LinearLayout.class);
    target.loginHistoryHw = Utils.findRequiredViewAsType(source, R.id.login_history_hw, "field 'loginHistoryHw'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    // cbAgreeProtocol is a field without a listener.
    target.cbAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.cbAgreeProtocol, "field 'cbAgreeProtocol'", CheckBox.class);
    // A click-only view: the description names only the method, and the target has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The ID is spelled ivWechaLogin while the saved field is ivWechatLoginView. The lookup
    // depends only on the ID.
    view = Utils.findRequiredView(source, R.id.ivWechaLogin, "method 'onViewClicked'");
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The next two icons follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.ivQQLogin, "method 'onViewClicked'");
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSinaLogin, "method 'onViewClicked'");
    ivSinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three agreement texts are click-only as well, and all forward to the same method.
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChargeServiceAgreement, "method 'onViewClicked'");
    tvChargeServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyAgreement, "method 'onViewClicked'");
    tvPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the 28 fields the constructor assigned. The click-only views never had target fields,
    // so they appear only in the listener section below.
    target.editPhone = null;
    target.btnLoginType = null;
    target.tvLoginType = null;
    target.btnSmsCode = null;
    target.llSmsLayout = null;
    target.llPwdLayout = null;
    target.llPwdLayout2 = null;
    target.edtSmsCode = null;
    target.edtLoginPwd = null;
    target.btnLogin = null;
    target.ivHwLogin = null;
    target.ivXmLogin = null;
    target.tvPhoneTips = null;
    target.tvCodeTips = null;
    target.tvPwdTips = null;
    target.tvPhoneLoginTips = null;
    target.tvForgetPwd = null;
    target.cbPwdVisible = null;
    target.thirdLoginLayout = null;
    target.thirdLoginClose = null;
    target.loginHistoryPic = null;
    target.loginHistoryName = null;
    target.loginHistorySina = null;
    target.loginHistoryQq = null;
    target.loginHistoryWx = null;
    target.loginHistoryHw = null;
    target.rlTitleBar = null;
    target.cbAgreeProtocol = null;

    // Removing each listener drops the anonymous object that captured target. A view that outlives
    // the activity then cannot keep it reachable or call onViewClicked on it.
    btnLoginTypeView.setOnClickListener(null);
    btnLoginTypeView = null;
    btnSmsCodeView.setOnClickListener(null);
    btnSmsCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivHwLoginView.setOnClickListener(null);
    ivHwLoginView = null;
    ivXmLoginView.setOnClickListener(null);
    ivXmLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    cbPwdVisibleView.setOnClickListener(null);
    cbPwdVisibleView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;
    ivSinaLoginView.setOnClickListener(null);
    ivSinaLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvChargeServiceAgreementView.setOnClickListener(null);
    tvChargeServiceAgreementView = null;
    tvPrivacyAgreementView.setOnClickListener(null);
    tvPrivacyAgreementView = null;

    // Set last, so a later unbind fails the null check above.
    this.target = null;
  }
}
