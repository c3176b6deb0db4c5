/*
 * Binds seven views of a NewUserGetSuccessDialog's inflated layout to the matching fields by id
 * and later clears them: four text views plus the closed, img and ok controls. It sets no
 * listeners, because the dialog attaches its own click handlers after binding. unbind may be
 * called once per binding, and afterwards the target holds no references to these views.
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

public class NewUserGetSuccessDialog_ViewBinding<T extends NewUserGetSuccessDialog> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserGetSuccessDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class; the description string names the field in that error.
    target.hasReceived = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_has_received, "field 'hasReceived'", TextView.class);
    target.hasReceivedExperience = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_has_received_experience, "field 'hasReceivedExperience'", TextView.class);
    target.continueReceived = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_continue_received, "field 'continueReceived'", TextView.class);
    target.continueReceivedExperience = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_continue_received_experience, "field 'continueReceivedExperience'", TextView.class);
    target.closed = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_closed, "field 'closed'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_image, "field 'img'", ImageView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.dialog_new_user_sign_ok, "field 'ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the dialog's references to the old views, so a later bind starts
    // from nulls.
    target.hasReceived = null;
    target.hasReceivedExperience = null;
    target.continueReceived = null;
    target.continueReceivedExperience = null;
    target.closed = null;
    target.img = null;
    target.ok = null;

    this.target = null;
  }
}
