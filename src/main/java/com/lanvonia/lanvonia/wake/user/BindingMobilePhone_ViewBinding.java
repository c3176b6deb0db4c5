/*
 * Finds the eight views of the bind-phone screen by id in the source view and assigns them to the
 * activity's package-visible fields. unbind clears all eight again and then drops the activity
 * reference.
 */
package com.lanvonia.lanvonia.wake.user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class BindingMobilePhone_ViewBinding<T extends BindingMobilePhone> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another class throws while the screen is
   * created, before initViews runs.
   */
  public BindingMobilePhone_ViewBinding(T target, View source) {
    this.target = target;

    // The ids match the activity's @BindView annotations one for one, so a renamed layout id must
    // change in both places.
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phoneNumber, "field 'editPhoneNumber'", TextInputEditText.class);
    target.editIdentifyCode = Utils.findRequiredViewAsType(source, R.id.edit_identify_code, "field 'editIdentifyCode'", TextInputEditText.class);
    target.btnGetIdentifyCode = Utils.findRequiredViewAsType(source, R.id.btn_get_identify_code, "field 'btnGetIdentifyCode'", Button.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", TextInputEditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'circleImageView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so calling unbind twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSkip = null;
    target.tvUsername = null;
    target.editPhoneNumber = null;
    target.editIdentifyCode = null;
    target.btnGetIdentifyCode = null;
    target.editPassword = null;
    target.btnRegister = null;
    target.circleImageView = null;

    // Dropping the reference lets this binder outlive the activity without holding it.
    this.target = null;
  }
}
