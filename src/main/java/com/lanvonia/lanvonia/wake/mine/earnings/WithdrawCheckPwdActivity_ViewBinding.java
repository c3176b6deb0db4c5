/*
 * Binds the password view, error text and OK button of WithdrawCheckPwdActivity. Clicks on OK and
 * on forgot-password go to onBtnClick and onForgetClick through debounced listeners. unbind clears
 * the fields and listeners and throws if it is called a second time.
 */
package com.lanvonia.lanvonia.wake.mine.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvonia.lanvonia.R;

public class WithdrawCheckPwdActivity_ViewBinding<T extends WithdrawCheckPwdActivity> implements Unbinder {
  protected T target;

  private View okButtonView;

  private View forgetView;

  @UiThread
  public WithdrawCheckPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    // One lookup of the OK button serves both the okButton field and its click listener.
    View view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onBtnClick'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    okButtonView = view;
    // Debouncing drops a second click that comes in right after the first, which limits duplicate
    // check requests from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnClick();
      }
    });
    forgetView = Utils.findRequiredView(source, R.id.forget_tv, "method 'onForgetClick'");
    forgetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onForgetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran; throwing here stops a second call from reaching the
    // listener views that were already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pswView = null;
    target.errorTv = null;
    target.okButton = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;

    this.target = null;
  }
}
