/*
 * Binds the five views of a ShareSignDialog.ViewHolderNoQQ by resource id when constructed, and
 * unbind nulls those fields and the target. There are no qq or qzone ids, so a layout for this
 * holder can omit them. unbind may run only once; the second call throws.
 */
package com.lanvonia.lanvonia.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;

public class ShareSignDialog$ViewHolderNoQQ_ViewBinding<T extends ShareSignDialog.ViewHolderNoQQ> implements Unbinder {
  protected T target;

  @UiThread
  public ShareSignDialog$ViewHolderNoQQ_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, and the error message
    // names the quoted field.
    target.dialogShareWb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_wb, "field 'dialogShareWb'", TextView.class);
    target.dialogShareWx = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_wx, "field 'dialogShareWx'", TextView.class);
    target.dialogSharePyq = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_pyq, "field 'dialogSharePyq'", TextView.class);
    target.dialogShareCopy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_copy, "field 'dialogShareCopy'", TextView.class);
    // close_dialog is bound as an ImageView here, unlike in the all-channels binding where it is a
    // TextView.
    target.closeDialog = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_dialog, "field 'closeDialog'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogShareWb = null;
    target.dialogShareWx = null;
    target.dialogSharePyq = null;
    target.dialogShareCopy = null;
    target.closeDialog = null;

    this.target = null;
  }
}
