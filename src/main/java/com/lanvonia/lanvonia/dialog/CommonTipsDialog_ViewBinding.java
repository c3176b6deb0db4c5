/*
 * Assigns CommonTipsDialog's seven view fields, both button rows included, from the source view
 * and clears them on unbind. Each lookup checks the id and the view's class, so a layout missing
 * any of them, even the row not on screen, fails as soon as the dialog binds.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CommonTipsDialog_ViewBinding<T extends CommonTipsDialog> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException instead of clearing
   * fields twice.
   */
  protected T target;

  @UiThread
  public CommonTipsDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogTip = Utils.findRequiredViewAsType(source, R.id.dialog_tip, "field 'dialogTip'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.llTwoBtn = Utils.findRequiredViewAsType(source, R.id.ll_two_btn, "field 'llTwoBtn'", LinearLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.llOneBtn = Utils.findRequiredViewAsType(source, R.id.ll_one_btn, "field 'llOneBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields are cleared; the click listeners that onCreate set on the buttons stay on
    // the views.
    target.dialogTitle = null;
    target.dialogTip = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.llTwoBtn = null;
    target.btnOk = null;
    target.llOneBtn = null;

    this.target = null;
  }
}
