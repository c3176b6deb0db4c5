/*
 * Binds BaseSetPwdActivity's six view fields, routes clicks on the back and next buttons to
 * onBtnClick, and undoes all of this on unbind. The type parameter is bounded by
 * BaseSetPwdActivity, so it accepts subclasses such as ForgetPwdActivity and ResetPwdActivity,
 * whose bound fields all live in the base class. Both clickable views go to the same handler,
 * which tells them apart by view id. Each required lookup throws when the layout lacks the id or
 * holds a view of another class, so the layout must contain all eight ids.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.junglg.gridpasswordview.CustomGridPasswordView;
import com.lanvonia.lanvonia.R;

public class BaseSetPwdActivity_ViewBinding<T extends BaseSetPwdActivity> implements Unbinder {
  protected T target;

  private View viewLeftButton;

  private View viewNextButton;

  @UiThread
  public BaseSetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.withdrawPwdTip1Tv = Utils.findRequiredViewAsType(source, R.id.withdraw_pwd_tip1_tv, "field 'withdrawPwdTip1Tv'", TextView.class);
    // The grids are checked as CustomGridPasswordView, so a different grid class in the layout
    // fails here.
    target.pswView1 = Utils.findRequiredViewAsType(source, R.id.pswView1, "field 'pswView1'", CustomGridPasswordView.class);
    target.withdrawPwdTip2Tv = Utils.findRequiredViewAsType(source, R.id.withdraw_pwd_tip2_tv, "field 'withdrawPwdTip2Tv'", TextView.class);
    target.pswView2 = Utils.findRequiredViewAsType(source, R.id.pswView2, "field 'pswView2'", CustomGridPasswordView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onBtnClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // next_button is stored but not assigned to any activity field; it is reached only through its
    // listener.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onBtnClick'");
    viewNextButton = view;
    // Debouncing matters most here: a fast second tap on next could otherwise call submitPassword
    // twice.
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.withdrawPwdTip1Tv = null;
    target.pswView1 = null;
    target.withdrawPwdTip2Tv = null;
    target.pswView2 = null;
    target.topLayout = null;

    // Listeners are detached before the view references go, so neither button keeps a path back
    // into the activity.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;

    this.target = null;
  }
}
