/*
 * Attaches CheckPwdActivity's title, password grid and header fields, and gives each of the three
 * clickable views its own handler. Back goes to onLeftClick, the forgot-password text to
 * onForgetClick, and next to onNextClick. Because each listener calls a different method, the
 * activity needs no switch on view id. unbind detaches all three listeners, nulls the fields and
 * target, and may run only once.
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

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvonia.lanvonia.R;

public class CheckPwdActivity_ViewBinding<T extends CheckPwdActivity> implements Unbinder {
  protected T target;

  private View viewLeftButton;

  private View viewForgetPwd;

  private View viewNextButton;

  @UiThread
  public CheckPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The grid is checked as GridPasswordView, a different class from the CustomGridPasswordView
    // that the set-password screens bind.
    target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onLeftClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // The forgot-password text is clickable but not stored in any activity field; only this
    // binding holds it.
    view = Utils.findRequiredView(source, R.id.withdraw_forget_pwd_tv, "method 'onForgetClick'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onNextClick'");
    viewNextButton = view;
    // The debounce keeps a double tap on next from sending the password check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.pswView = null;
    target.topLayout = null;

    // All three listeners are removed before the references are nulled.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;

    this.target = null;
  }
}
