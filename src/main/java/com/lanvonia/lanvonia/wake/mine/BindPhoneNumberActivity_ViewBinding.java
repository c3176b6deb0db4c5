/*
 * Assigns BindPhoneNumberActivity's back button, three text fields and two buttons from the
 * inflated layout at construction, and clears them in unbind. A missing id or a view of the wrong
 * class throws during construction. Unbind nulls the six fields and then the target, after which a
 * second unbind throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class BindPhoneNumberActivity_ViewBinding<T extends BindPhoneNumberActivity> implements Unbinder {
  protected T target;

  public BindPhoneNumberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only labels the exception raised when the view is missing.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.getAuthCodeButton = Utils.findRequiredViewAsType(source, R.id.get_auth_code_button, "field 'getAuthCodeButton'", Button.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.leftButton = null;
    target.editNumber = null;
    target.editCode = null;
    target.getAuthCodeButton = null;
    target.editPassword = null;
    target.okButton = null;

    this.target = null;
  }
}
