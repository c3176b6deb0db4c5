/*
 * Fills VoucherSuccessActivity's back button, description text and OK button from its content view
 * and nulls them on unbind. onCreate binds right after setContentView, which is why the listener
 * and text setup can follow directly.
 */
package com.lanvonia.lanvonia.wake.mine.voucher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class VoucherSuccessActivity_ViewBinding<T extends VoucherSuccessActivity> implements Unbinder {
  protected T target;

  public VoucherSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another class.
    target.leftButtonSuccess = Utils.findRequiredViewAsType(source, R.id.left_button_success, "field 'leftButtonSuccess'", ImageButton.class);
    target.tvSuccessDescription = Utils.findRequiredViewAsType(source, R.id.tv_success_description, "field 'tvSuccessDescription'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.leftButtonSuccess = null;
    target.tvSuccessDescription = null;
    target.btnOk = null;
    this.target = null;
  }
}
