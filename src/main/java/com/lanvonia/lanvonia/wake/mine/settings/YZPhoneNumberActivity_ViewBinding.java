/*
 * Fills YZPhoneNumberActivity's five view fields from its inflated layout when ButterKnife.bind
 * runs, and sets them back to null on unbind.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class YZPhoneNumberActivity_ViewBinding<T extends YZPhoneNumberActivity> implements Unbinder {
  protected T target;

  public YZPhoneNumberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout
    // mismatch fails during bind instead of later as a null field.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.getAuthCodeButton = Utils.findRequiredViewAsType(source, R.id.get_auth_code_button, "field 'getAuthCodeButton'", Button.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.editCode = null;
    target.getAuthCodeButton = null;
    target.okButton = null;
    target.textTips = null;

    this.target = null;
  }
}
