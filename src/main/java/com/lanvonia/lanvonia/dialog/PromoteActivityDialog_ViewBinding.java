/*
 * Connects a PromoteActivityDialog to its inflated layout. It fills the commission text field and
 * routes clicks on the copy and close controls to the dialog's onViewClicked, which tells them
 * apart by id. The two clicked views are kept so that unbind can remove their listeners, clear the
 * field and drop the target.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PromoteActivityDialog_ViewBinding<T extends PromoteActivityDialog> implements Unbinder {
  protected T target;

  private View wechatView;

  private View closeView;

  @UiThread
  public PromoteActivityDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPromoteCommission = Utils.findRequiredViewAsType(source, R.id.tv_promote_commission, "field 'tvPromoteCommission'", TextView.class);
    View view;
    // This view only needs a listener, so it is looked up without a cast; a missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat, "method 'onViewClicked'");
    wechatView = view;
    // The debouncing listener drops a repeated click that comes before the main thread re-enables
    // clicking, so one tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_promote_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPromoteCommission = null;

    // Removing the listeners keeps the views from holding the dialog through them after unbind.
    wechatView.setOnClickListener(null);
    wechatView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
