/*
 * Fills BookCancelDialog's four view fields from the given source view and nulls them again on
 * unbind. ButterKnife.bind(dialog) in onCreate reaches this constructor with the dialog's window
 * decor view as source.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class BookCancelDialog_ViewBinding<T extends BookCancelDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BookCancelDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not of the named class, so
    // the dialog's later setters can assume non-null fields.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogTip = Utils.findRequiredViewAsType(source, R.id.dialog_tip, "field 'dialogTip'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogTitle = null;
    target.dialogTip = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
