/*
 * Binds BaseAlipayActivity's fields to views by id and routes the OK and back buttons to onOkClick
 * and onLeftBtnClick through debouncing listeners. The clicked views are kept in fields so unbind
 * can detach their listeners. Unbind then nulls every bound field and the target.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class BaseAlipayActivity_ViewBinding<T extends BaseAlipayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131364245;

  private View view2131363594;

  @UiThread
  public BaseAlipayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.withdrawRealnameTv = Utils.findRequiredViewAsType(source, R.id.withdraw_realname_tv, "field 'withdrawRealnameTv'", TextView.class);
    target.withdrawAlipayEdit = Utils.findRequiredViewAsType(source, R.id.withdraw_alipay_edit, "field 'withdrawAlipayEdit'", EditText.class);
    target.withdrawSetAlipayTips = Utils.findRequiredViewAsType(source, R.id.withdraw_set_alipay_tips, "field 'withdrawSetAlipayTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onOkClick'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    view2131364245 = view;
    // The debouncing listener drops rapid repeated clicks, so one tap leads to a single onOkClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onLeftBtnClick'");
    view2131363594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withdrawRealnameTv = null;
    target.withdrawAlipayEdit = null;
    target.withdrawSetAlipayTips = null;
    target.okButton = null;
    target.topLayout = null;

    view2131364245.setOnClickListener(null);
    view2131364245 = null;
    view2131363594.setOnClickListener(null);
    view2131363594 = null;

    // Clearing the target is what marks the bindings as released for the check above.
    this.target = null;
  }
}
