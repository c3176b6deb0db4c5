/*
 * Hooks the view_ok view of GuideToVipDialog's layout to onViewOkClick with a debouncing listener.
 * It keeps the view so unbind can detach the listener. unbind clears the listener and the target,
 * and throws if called a second time.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class GuideToVipDialog_ViewBinding<T extends GuideToVipDialog> implements Unbinder {
  protected T target;

  private View viewOk;

  @UiThread
  public GuideToVipDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming onViewOkClick, if the layout has no view_ok.
    view = Utils.findRequiredView(source, R.id.view_ok, "method 'onViewOkClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewOkClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewOk.setOnClickListener(null);
    viewOk = null;

    this.target = null;
  }
}
