/*
 * Connects PaySuccessActivity's view fields and click handler to the inflated layout. The
 * constructor looks up the required views, assigns the four view fields, and sets listeners on the
 * close, back and share buttons, which all call onButtonClick. unbind undoes all of this and can
 * run only once, because it clears target at the end.
 */
package com.lanvonia.lanvonia.wake.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Button views are kept so unbind can remove their listeners later.
   */
  private View closeButtonView;

  private View leftButtonView;

  private View shareButtonView;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each button so one lookup can serve both as a field and as a listener target.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.paySuccessDistRatioInfoTv = Utils.findRequiredViewAsType(source, R.id.pay_success_dist_ratio_info_tv, "field 'paySuccessDistRatioInfoTv'", TextView.class);
    target.paySuccessShareLayout = Utils.findRequiredViewAsType(source, R.id.pay_success_share_layout, "field 'paySuccessShareLayout'", LinearLayout.class);
    // The close button is looked up once, then cast to Button for the field and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.pay_success_close_btn, "field 'paySuccessCloseBtn' and method 'onButtonClick'");
    target.paySuccessCloseBtn = Utils.castView(view, R.id.pay_success_close_btn, "field 'paySuccessCloseBtn'", Button.class);
    closeButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // The back button has no field; only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_share_btn, "method 'onButtonClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.paySuccessDistRatioInfoTv = null;
    target.paySuccessShareLayout = null;
    target.paySuccessCloseBtn = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    this.target = null;
  }
}
