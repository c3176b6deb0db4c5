/*
 * Connects ModifyInfoActivity's two fields and its click handler to views found under a root view,
 * and undoes that on unbind. The constructor looks up each required id, assigns the annotated
 * fields directly, and routes clicks on the back button, the password item and the Alipay item to
 * the single onBtnClick, which then switches on the clicked view's id. The clickable views are
 * kept in private fields so that unbind can detach their listeners. unbind works once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ModifyInfoActivity_ViewBinding<T extends ModifyInfoActivity> implements Unbinder {
  protected T target;

  private View viewLeftButton;

  private View viewModifyPwd;

  private View viewModifyAlipay;

  @UiThread
  public ModifyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view is of another class;
    // the quoted text names the field in that error.
    target.withdrawAlipayTv = Utils.findRequiredViewAsType(source, R.id.withdraw_alipay_tv, "field 'withdrawAlipayTv'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onBtnClick'");
    viewLeftButton = view;
    // DebouncingOnClickListener ignores a click that arrives while another click is still being
    // handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_item_modify_pwd, "method 'onBtnClick'");
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_item_modify_alipay, "method 'onBtnClick'");
    viewModifyAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target acts as the bound flag: it is non-null from construction until the end of unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withdrawAlipayTv = null;
    target.topLayout = null;

    // Listeners are cleared before the references are dropped, so the views stop holding callbacks
    // into the activity.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewModifyAlipay.setOnClickListener(null);
    viewModifyAlipay = null;

    this.target = null;
  }
}
