/*
 * Binds the exchange-success screen's views to the activity and routes clicks. The constructor
 * looks up the title and top bar into the activity's fields and sends taps on the back button and
 * the address-entry text to the activity's single onViewClicked handler. unbind() reverses this
 * and may run only once, because a second call finds target already null and throws.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ExchangeSuccessAct_ViewBinding<T extends ExchangeSuccessAct> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener; the activity holds no reference to this view.
   */
  private View viewLeftButton;

  private View viewInputAddress;

  @UiThread
  public ExchangeSuccessAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    viewLeftButton = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick passes the view on, and
    // onViewClicked tells the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_address, "method 'onViewClicked'");
    viewInputAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so the second call fails instead of touching views
    // that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.topLayout = null;

    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewInputAddress.setOnClickListener(null);
    viewInputAddress = null;

    this.target = null;
  }
}
