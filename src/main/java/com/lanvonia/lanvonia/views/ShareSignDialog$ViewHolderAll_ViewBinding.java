/*
 * Binds the seven share-sheet views of a ShareSignDialog.ViewHolderAll by resource id as soon as
 * it is constructed, and unbind later clears those same fields and drops the held target.
 * Construction must come before unbind. A second unbind call throws because the target is already
 * null by then.
 */
package com.lanvonia.lanvonia.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;

public class ShareSignDialog$ViewHolderAll_ViewBinding<T extends ShareSignDialog.ViewHolderAll> implements Unbinder {
  /**
   * Holds the holder until unbind sets it back to null, and a null value here is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ShareSignDialog$ViewHolderAll_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view found is not a
    // TextView, and the quoted field name appears in that error message.
    target.dialogShareWb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_wb, "field 'dialogShareWb'", TextView.class);
    target.dialogShareWx = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_wx, "field 'dialogShareWx'", TextView.class);
    target.dialogSharePyq = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_pyq, "field 'dialogSharePyq'", TextView.class);
    target.dialogShareQq = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_qq, "field 'dialogShareQq'", TextView.class);
    target.dialogShareQzone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_qzone, "field 'dialogShareQzone'", TextView.class);
    target.dialogShareCopy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_copy, "field 'dialogShareCopy'", TextView.class);
    // close_dialog is bound as a TextView here, which matches the ViewHolderAll field; the other
    // bindings expect an ImageView for the same id.
    target.closeDialog = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_dialog, "field 'closeDialog'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field this binding filled is nulled, so the holder stops referencing the dialog's
    // views.
    target.dialogShareWb = null;
    target.dialogShareWx = null;
    target.dialogSharePyq = null;
    target.dialogShareQq = null;
    target.dialogShareQzone = null;
    target.dialogShareCopy = null;
    target.closeDialog = null;

    this.target = null;
  }
}
