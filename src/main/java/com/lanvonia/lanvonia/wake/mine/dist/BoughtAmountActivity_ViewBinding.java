/*
 * Connects a BoughtAmountActivity to its layout. The constructor assigns the required title and
 * top_layout views to the activity's fields and routes clicks on the back and earnings buttons to
 * onButtonClick. unbind undoes each of these steps and then clears target, so a second call throws
 * IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class BoughtAmountActivity_ViewBinding<T extends BoughtAmountActivity> implements Unbinder {
  protected T target;

  /**
   * The click views are held only so unbind can detach their listeners.
   */
  private View leftButtonView;

  private View goMyEarningsView;

  @UiThread
  public BoughtAmountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
    leftButtonView = view;
    // DebouncingOnClickListener forwards to doClick and ignores further clicks until the main
    // thread re-enables it, so a fast double tap reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_go_my_earnings_tv, "method 'onButtonClick'");
    goMyEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.title = null;
    target.topLayout = null;

    // Removing the listeners drops the anonymous classes' references to target, so the activity is
    // not held through these views.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    goMyEarningsView.setOnClickListener(null);
    goMyEarningsView = null;

    this.target = null;
  }
}
