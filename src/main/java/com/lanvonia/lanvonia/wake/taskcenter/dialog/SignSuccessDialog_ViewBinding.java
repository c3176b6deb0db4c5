/*
 * Binds tv_energy_increase into SignSuccessDialog and routes tv_confirm clicks to its
 * onViewClicked through a debouncing listener. unbind clears both and throws if called again.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SignSuccessDialog_ViewBinding<T extends SignSuccessDialog> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public SignSuccessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or it is not a TextView, so the field is set whenever
    // binding succeeds.
    target.tvEnergyIncrease = Utils.findRequiredViewAsType(source, R.id.tv_energy_increase, "field 'tvEnergyIncrease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEnergyIncrease = null;

    // Detaching the listener drops its reference to the dialog before the field is cleared.
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
