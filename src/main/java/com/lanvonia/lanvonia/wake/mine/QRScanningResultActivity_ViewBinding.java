/*
 * Fills QRScanningResultActivity's back button and result text fields from a source view and nulls
 * them on unbind. A second unbind throws because the first one ends by clearing the target.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class QRScanningResultActivity_ViewBinding<T extends QRScanningResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QRScanningResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the layout with matching types, or binding throws.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.tvQrResult = Utils.findRequiredViewAsType(source, R.id.tv_qr_result, "field 'tvQrResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.tvQrResult = null;

    this.target = null;
  }
}
