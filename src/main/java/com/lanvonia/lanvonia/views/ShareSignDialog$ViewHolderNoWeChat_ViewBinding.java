/*
 * Binds the five views of a ShareSignDialog.ViewHolderNoWeChat by resource id when constructed,
 * and unbind nulls them and the target. The wx and pyq ids are not looked up, so a layout for this
 * holder may lack them. unbind can run only once; the second call throws.
 */
package com.lanvonia.lanvonia.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;

public class ShareSignDialog$ViewHolderNoWeChat_ViewBinding<T extends ShareSignDialog.ViewHolderNoWeChat> implements Unbinder {
  protected T target;

  @UiThread
  public ShareSignDialog$ViewHolderNoWeChat_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // quoted field name appears in the message.
    target.dialogShareWb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_wb, "field 'dialogShareWb'", TextView.class);
    target.dialogShareQq = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_qq, "field 'dialogShareQq'", TextView.class);
    target.dialogShareQzone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_qzone, "field 'dialogShareQzone'", TextView.class);
    target.dialogShareCopy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_share_copy, "field 'dialogShareCopy'", TextView.class);
    // close_dialog must be an ImageView in the layout this binds to.
    target.closeDialog = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_dialog, "field 'closeDialog'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogShareWb = null;
    target.dialogShareQq = null;
    target.dialogShareQzone = null;
    target.dialogShareCopy = null;
    target.closeDialog = null;

    this.target = null;
  }
}
