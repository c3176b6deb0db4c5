/*
 * Binds the three views of a ShareSignDialog.ViewHolderNoAll by resource id when constructed, and
 * unbind clears them and drops the target. A second unbind throws because the target is already
 * null.
 */
package com.lanvonia.lanvonia.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;

public class ShareSignDialog$ViewHolderNoAll_ViewBinding<T extends ShareSignDialog.ViewHolderNoAll> implements Unbinder {
  protected T target;

  @UiThread
  public ShareSignDialog$ViewHolderNoAll_ViewBinding(T target, View source) {
    this.target = target;

    target.dialogShareWb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_wb, "field 'dialogShareWb'", TextView.class);
    target.dialogShareCopy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_copy, "field 'dialogShareCopy'", TextView.class);
    // close_dialog must be an ImageView in the bound layout, because findRequiredViewAsType throws
    // on any other type.
    target.closeDialog = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_dialog, "field 'closeDialog'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so this call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogShareWb = null;
    target.dialogShareCopy = null;
    target.closeDialog = null;

    this.target = null;
  }
}
