/*
 * Binds the title and top layout of WithdrawFailureActivity and sends clicks on the back and OK
 * views to onButtonClick through debounced listeners. unbind undoes both and throws if the binding
 * was already cleared.
 */
package com.lanvonia.lanvonia.wake.mine.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class WithdrawFailureActivity_ViewBinding<T extends WithdrawFailureActivity> implements Unbinder {
  protected T target;

  private View leftButtonView;

  private View okButtonView;

  @UiThread
  public WithdrawFailureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The two clickable views are not fields on the activity, so they are kept here only so that
    // unbind can remove their listeners.
    leftButtonView = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
    leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    okButtonView = Utils.findRequiredView(source, R.id.button_ok, "method 'onButtonClick'");
    okButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is reset last in this method, so a null value at this check means the whole
    // previous unbind has run.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.topLayout = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    this.target = null;
  }
}
