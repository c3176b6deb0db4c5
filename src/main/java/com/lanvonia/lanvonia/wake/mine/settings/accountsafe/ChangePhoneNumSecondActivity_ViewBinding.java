/*
 * Binds and releases the activity's view fields for ButterKnife. The constructor looks up each of
 * the seven views by id under the given root view and stores it, cast to the field's type, into
 * the target activity. unbind clears those fields and the target reference.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.NumberFormatEditText;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

public class ChangePhoneNumSecondActivity_ViewBinding<T extends ChangePhoneNumSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * type there, makes the lookup fail here instead of leaving a null field.
   */
  @UiThread
  public ChangePhoneNumSecondActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.newPhoneNumEd = Utils.findRequiredViewAsType(source, R.id.newPhoneNumEd, "field 'newPhoneNumEd'", NumberFormatEditText.class);
    target.delIcon = Utils.findRequiredViewAsType(source, R.id.del_icon, "field 'delIcon'", ImageView.class);
    target.bindNewPhoneBtn = Utils.findRequiredViewAsType(source, R.id.bindNewPhoneBtn, "field 'bindNewPhoneBtn'", Button.class);
    target.reGetCode = Utils.findRequiredViewAsType(source, R.id.reGetCode, "field 'reGetCode'", TextView.class);
    target.changeNewPhoneCodeEd = Utils.findRequiredViewAsType(source, R.id.changeNewPhoneCodeEd, "field 'changeNewPhoneCodeEd'", EditText.class);
    target.phoneCodeDelIcon = Utils.findRequiredViewAsType(source, R.id.phoneCodeDelIcon, "field 'phoneCodeDelIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.newPhoneNumEd = null;
    target.delIcon = null;
    target.bindNewPhoneBtn = null;
    target.reGetCode = null;
    target.changeNewPhoneCodeEd = null;
    target.phoneCodeDelIcon = null;

    this.target = null;
  }
}
