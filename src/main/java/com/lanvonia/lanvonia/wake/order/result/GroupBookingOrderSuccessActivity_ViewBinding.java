/*
 * Connects GroupBookingOrderSuccessActivity's view fields and its click handler to the views under
 * a root view. The constructor looks up each required id, casts the view to the field's type, and
 * wires both action buttons to onActionClick. unbind reverses all of this and may only run once.
 */
package com.lanvonia.lanvonia.wake.order.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.order.widget.ProductInfoResultView;

public class GroupBookingOrderSuccessActivity_ViewBinding<T extends GroupBookingOrderSuccessActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Holds the close button so that unbind can remove its listener later.
   */
  private View view2131364257;

  /**
   * Holds the go-to-orders button for the same reason.
   */
  private View view2131364258;

  @UiThread
  public GroupBookingOrderSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.orderProductInfoResultView = Utils.findRequiredViewAsType(source, R.id.order_product_info_result_view, "field 'orderProductInfoResultView'", ProductInfoResultView.class);
    target.orderStatusImage = Utils.findRequiredViewAsType(source, R.id.order_status_image, "field 'orderStatusImage'", ImageView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.groupbookingDaysTv = Utils.findRequiredViewAsType(source, R.id.groupbooking_days_tv, "field 'groupbookingDaysTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_action_close, "method 'onActionClick'");
    view2131364257 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before forwarding the click to
    // target.onActionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_action_go_order, "method 'onActionClick'");
    view2131364258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.toolbar = null;
    target.orderProductInfoResultView = null;
    target.orderStatusImage = null;
    target.orderStatusText = null;
    target.groupbookingDaysTv = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    view2131364257.setOnClickListener(null);
    view2131364257 = null;
    view2131364258.setOnClickListener(null);
    view2131364258 = null;

    this.target = null;
  }
}
