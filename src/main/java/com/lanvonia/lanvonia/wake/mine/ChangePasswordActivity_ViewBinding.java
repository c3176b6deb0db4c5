/*
 * Binds ChangePasswordActivity's five view fields from its layout and nulls them on unbind, which
 * may run only once per instance.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  public ChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field in the message.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.inputOldPs = Utils.findRequiredViewAsType(source, R.id.input_old_ps, "field 'inputOldPs'", EditText.class);
    target.inputNewPs1 = Utils.findRequiredViewAsType(source, R.id.input_new_ps1, "field 'inputNewPs1'", EditText.class);
    target.inputNewPs2 = Utils.findRequiredViewAsType(source, R.id.input_new_ps2, "field 'inputNewPs2'", EditText.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.inputOldPs = null;
    target.inputNewPs1 = null;
    target.inputNewPs2 = null;
    target.okButton = null;

    this.target = null;
  }
}
