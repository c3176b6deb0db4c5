/*
 * Fills ChangeBindNumberActivity's five view fields from the activity's inflated layout when
 * ButterKnife.bind runs, and sets them back to null on unbind so the views are no longer
 * referenced.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ChangeBindNumberActivity_ViewBinding<T extends ChangeBindNumberActivity> implements Unbinder {
  protected T target;

  public ChangeBindNumberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails during bind instead of later as a null field.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.getAuthCodeButton = Utils.findRequiredViewAsType(source, R.id.get_auth_code_button, "field 'getAuthCodeButton'", Button.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.editNumber = null;
    target.editCode = null;
    target.getAuthCodeButton = null;
    target.okButton = null;

    this.target = null;
  }
}
