/*
 * Connects a ProductInfoResultView's view fields to the views with matching ids inside a source
 * view, and clears those fields again on unbind. The constructor looks up six views and stores
 * each on the target. unbind nulls the same fields and drops the target, so each binding can be
 * cleared only once.
 */
package com.lanvonia.lanvonia.wake.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ProductInfoResultView_ViewBinding<T extends ProductInfoResultView> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the binding as already cleared,
   * which makes a second unbind throw.
   */
  protected T target;

  @UiThread
  public ProductInfoResultView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the source or
    // has another view type, so the layout must contain all six views.
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productClassAmount = Utils.findRequiredViewAsType(source, R.id.product_class_amount, "field 'productClassAmount'", TextView.class);
    target.productTeacherName = Utils.findRequiredViewAsType(source, R.id.product_teacher_name, "field 'productTeacherName'", TextView.class);
    target.productOrderId = Utils.findRequiredViewAsType(source, R.id.product_order_id, "field 'productOrderId'", TextView.class);
    target.productSpace = Utils.findRequiredViewAsType(source, R.id.product_space, "field 'productSpace'", Space.class);
    target.orderProductTeacherAndClassLayout = Utils.findRequiredViewAsType(source, R.id.order_product_teacher_and_class_layout, "field 'orderProductTeacherAndClassLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productTitle = null;
    target.productClassAmount = null;
    target.productTeacherName = null;
    target.productOrderId = null;
    target.productSpace = null;
    target.orderProductTeacherAndClassLayout = null;

    this.target = null;
  }
}
