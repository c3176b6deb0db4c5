/*
 * Connects the view fields of MyEarningsActivity to the views in a layout and forwards clicks on
 * four views to onButtonClick. The constructor looks up each view by id and throws if one is
 * missing or of the wrong type; unbind clears the same fields and listeners. The two calls must
 * pair, because unbind on a binding that was already cleared throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.mine.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;

public class MyEarningsActivity_ViewBinding<T extends MyEarningsActivity> implements Unbinder {
  protected T target;

  /**
   * Click-target views are kept here so that unbind can detach their listeners; only the withdraw
   * button is also stored as a typed field on the target.
   */
  private View buttonWithdrawView;

  private View leftButtonView;

  private View textAgreementView;

  private View unbindAlipayButtonView;

  @UiThread
  public MyEarningsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textEarnings = Utils.findRequiredViewAsType(source, R.id.text_earnings, "field 'textEarnings'", TextView.class);
    target.myEarningsAlipayHasBindLayout = Utils.findRequiredViewAsType(source, R.id.my_earnings_alipay_has_bind_layout, "field 'myEarningsAlipayHasBindLayout'", LinearLayout.class);
    target.myEarningsAlipayDisplayName = Utils.findRequiredViewAsType(source, R.id.my_earnings_alipay_display_name, "field 'myEarningsAlipayDisplayName'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_content, "field 'stateView'", MultiStateView.class);
    target.myEarningsWithdrawApplyEdit = Utils.findRequiredViewAsType(source, R.id.my_earnings_withdraw_apply_edit, "field 'myEarningsWithdrawApplyEdit'", EditText.class);
    target.agreementCheckbox = Utils.findRequiredViewAsType(source, R.id.text_agreement_checkbox, "field 'agreementCheckbox'", CheckBox.class);
    // The withdraw button is looked up once and serves both the field and the click listener, so
    // the description names both for the missing-view error.
    View view = Utils.findRequiredView(source, R.id.button_withdraw, "field 'withdrawBtn' and method 'onButtonClick'");
    target.withdrawBtn = Utils.castView(view, R.id.button_withdraw, "field 'withdrawBtn'", Button.class);
    buttonWithdrawView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one has been
    // handled, which keeps a quick double tap from running onButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // Views that only carry a click are not stored on the target; they are found with
    // findRequiredView and kept only for unbind.
    leftButtonView = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
    leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    textAgreementView = Utils.findRequiredView(source, R.id.text_agreement, "method 'onButtonClick'");
    textAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    unbindAlipayButtonView = Utils.findRequiredView(source, R.id.my_earnings_unbind_alipay_button, "method 'onButtonClick'");
    unbindAlipayButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: it is null after the first unbind, so a second call fails
    // here before touching cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.textEarnings = null;
    target.myEarningsAlipayHasBindLayout = null;
    target.myEarningsAlipayDisplayName = null;
    target.stateView = null;
    target.myEarningsWithdrawApplyEdit = null;
    target.agreementCheckbox = null;
    target.withdrawBtn = null;
    target.topLayout = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture the target activity and the views would otherwise keep holding it.
    buttonWithdrawView.setOnClickListener(null);
    buttonWithdrawView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    textAgreementView.setOnClickListener(null);
    textAgreementView = null;
    unbindAlipayButtonView.setOnClickListener(null);
    unbindAlipayButtonView = null;

    this.target = null;
  }
}
