/*
 * Wires a ProductInfoView's six view fields to the views with matching ids under a source view and
 * clears them again on unbind. The constructor fills all six fields and fails on any missing id.
 * unbind nulls them together with the target, so a second unbind throws.
 */
package com.lanvonia.lanvonia.wake.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ProductInfoView_ViewBinding<T extends ProductInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public ProductInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productClassAmount = Utils.findRequiredViewAsType(source, R.id.product_class_amount, "field 'productClassAmount'", TextView.class);
    target.productTeacherName = Utils.findRequiredViewAsType(source, R.id.product_teacher_name, "field 'productTeacherName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    // Looked up as a plain View with no type cast, so any view type may carry this id.
    target.productPriceLayout = Utils.findRequiredView(source, R.id.product_price_layout, "field 'productPriceLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // @CallSuper above means a subclass overriding unbind must still call this, or the fields stay
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImage = null;
    target.productTitle = null;
    target.productClassAmount = null;
    target.productTeacherName = null;
    target.productPrice = null;
    target.productPriceLayout = null;

    this.target = null;
  }
}
