/*
 * Wires CompleteView's four views and routes clicks on three of them to onViewClick. Each
 * clickable view is looked up once, cast into its field and given a debouncing listener; the
 * fourth is only assigned to its field. unbind nulls the fields, removes the listeners and may run
 * only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CompleteView_ViewBinding<T extends CompleteView> implements Unbinder {
  protected T target;

  private View imageCompleteCloseView;

  private View textRestartView;

  private View textBuyVipView;

  @UiThread
  public CompleteView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_complete_close, "field 'imageCompleteClose' and method 'onViewClick'");
    target.imageCompleteClose = Utils.castView(view, R.id.image_complete_close, "field 'imageCompleteClose'", ImageView.class);
    imageCompleteCloseView = view;
    // Three different views share the same target method, which then tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This one gets a field only, with no click listener, so no view reference is kept for unbind.
    target.imageCompleteToggle = Utils.findRequiredViewAsType(source, R.id.image_complete_toggle, "field 'imageCompleteToggle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_restart, "field 'textRestart' and method 'onViewClick'");
    target.textRestart = Utils.castView(view, R.id.text_restart, "field 'textRestart'", TextView.class);
    textRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_buy_vip, "field 'textBuyVip' and method 'onViewClick'");
    target.textBuyVip = Utils.castView(view, R.id.text_buy_vip, "field 'textBuyVip'", TextView.class);
    textBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageCompleteClose = null;
    target.imageCompleteToggle = null;
    target.textRestart = null;
    target.textBuyVip = null;

    // Only the three views given listeners need them removed; the toggle image had none.
    imageCompleteCloseView.setOnClickListener(null);
    imageCompleteCloseView = null;

    textRestartView.setOnClickListener(null);
    textRestartView = null;

    textBuyVipView.setOnClickListener(null);
    textBuyVipView = null;

    this.target = null;
  }
}
