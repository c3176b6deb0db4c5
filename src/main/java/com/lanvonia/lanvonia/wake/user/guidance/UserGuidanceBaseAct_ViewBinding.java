/*
 * Connects the view with id tvClose in the given root to the target's onCloseClicked through a
 * debouncing click listener, and keeps that view so unbind can remove the listener again; unbind
 * may run only once, and a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UserGuidanceBaseAct_ViewBinding<T extends UserGuidanceBaseAct> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear its click listener.
   */
  private View tvCloseView;

  @UiThread
  public UserGuidanceBaseAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onCloseClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;

    this.target = null;
  }
}
