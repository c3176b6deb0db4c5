/*
 * Binds the activity's view fields and click handlers: the constructor finds each view by id in
 * source, assigns it to the target's field, and routes clicks on both checkboxes, the confirm
 * button and llBack to target.onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and may be called only once per binding.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ClearEditText;

public class FindPassWordSetPsdAct_ViewBinding<T extends FindPassWordSetPsdAct> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; llBack has no field on the
   * target, so viewLlBack is the only reference to it.
   */
  private View viewCbNewPwd;

  private View viewCbConfirmPwd;

  private View viewBtnConfirm;

  private View viewLlBack;

  @UiThread
  public FindPassWordSetPsdAct_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent from source, and the description
    // string names the field or method in that error.
    target.tvNewPwdTips = Utils.findRequiredViewAsType(source, R.id.tvNewPwdTips, "field 'tvNewPwdTips'", TextView.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edtNewPwd, "field 'edtNewPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cbNewPwd, "field 'cbNewPwd' and method 'onViewClicked'");
    target.cbNewPwd = Utils.castView(view, R.id.cbNewPwd, "field 'cbNewPwd'", CheckBox.class);
    viewCbNewPwd = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a quick double tap on confirm does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvConfirmPwdTips = Utils.findRequiredViewAsType(source, R.id.tvConfirmPwdTips, "field 'tvConfirmPwdTips'", TextView.class);
    target.edtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edtConfirmPwd, "field 'edtConfirmPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cbConfirmPwd, "field 'cbConfirmPwd' and method 'onViewClicked'");
    target.cbConfirmPwd = Utils.castView(view, R.id.cbConfirmPwd, "field 'cbConfirmPwd'", CheckBox.class);
    viewCbConfirmPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    // Only the click is bound for llBack, and onViewClicked finishes the activity for it.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    viewLlBack = view;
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
    // A second unbind throws here rather than dereferencing the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNewPwdTips = null;
    target.edtNewPwd = null;
    target.cbNewPwd = null;
    target.tvConfirmPwdTips = null;
    target.edtConfirmPwd = null;
    target.cbConfirmPwd = null;
    target.btnConfirm = null;
    target.rootLayout = null;

    // Removing the listeners stops later clicks from reaching a target whose fields are now null.
    viewCbNewPwd.setOnClickListener(null);
    viewCbNewPwd = null;
    viewCbConfirmPwd.setOnClickListener(null);
    viewCbConfirmPwd = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;

    // Clearing target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
