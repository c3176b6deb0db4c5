/*
 * Fills the closed, img and ok fields of a NewUserFollowUpSignDialog from its inflated view and
 * clears them again on unbind. It attaches no click listeners, because the dialog sets its own in
 * setupViews after binding.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class NewUserFollowUpSignDialog_ViewBinding<T extends NewUserFollowUpSignDialog> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserFollowUpSignDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a bind that
    // succeeds never leaves these fields null.
    target.closed = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_closed, "field 'closed'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_image, "field 'img'", ImageView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_ok, "field 'ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closed = null;
    target.img = null;
    target.ok = null;

    this.target = null;
  }
}
