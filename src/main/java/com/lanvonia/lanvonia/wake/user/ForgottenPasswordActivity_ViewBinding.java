/*
 * Finds the six views of the reset-password screen by id in the source view and assigns them to
 * the activity's fields. unbind clears them and drops the activity reference.
 */
package com.lanvonia.lanvonia.wake.user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ForgottenPasswordActivity_ViewBinding<T extends ForgottenPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is required: a missing id or a wrong view class throws while the activity is being
   * created.
   */
  public ForgottenPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These ids must match the @BindView annotations on the activity's fields.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phoneNumber, "field 'editPhoneNumber'", TextInputEditText.class);
    target.editIdentifyCode = Utils.findRequiredViewAsType(source, R.id.edit_identify_code, "field 'editIdentifyCode'", TextInputEditText.class);
    target.btnGetIdentifyCode = Utils.findRequiredViewAsType(source, R.id.btn_get_identify_code, "field 'btnGetIdentifyCode'", Button.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", TextInputEditText.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is set to null once the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.editPhoneNumber = null;
    target.editIdentifyCode = null;
    target.btnGetIdentifyCode = null;
    target.editPassword = null;
    target.btnReset = null;

    this.target = null;
  }
}
