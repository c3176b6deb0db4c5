/*
 * Connects a ChangePassWordSecondActivity to its layout. The constructor finds each required view
 * by id in source, casts it to the field's widget type and writes it into the activity; unbind
 * sets the same fields to null and drops the target. unbind must follow construction and runs only
 * once. The activity's text watchers and click listeners use these fields, so they can be attached
 * only after construction has filled them.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

public class ChangePassWordSecondActivity_ViewBinding<T extends ChangePassWordSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Throws if any listed id is missing from source or has the wrong class, and names the field in
   * the message.
   */
  @UiThread
  public ChangePassWordSecondActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.newPasswordEd = Utils.findRequiredViewAsType(source, R.id.new_password_ed, "field 'newPasswordEd'", EditText.class);
    target.showPsdPic = Utils.findRequiredViewAsType(source, R.id.show_psd_pic, "field 'showPsdPic'", ImageView.class);
    target.newPasswordDel = Utils.findRequiredViewAsType(source, R.id.new_password_del, "field 'newPasswordDel'", ImageView.class);
    target.newPasswordEdConfirm = Utils.findRequiredViewAsType(source, R.id.new_password_ed_confirm, "field 'newPasswordEdConfirm'", EditText.class);
    target.showPsdPicConfirm = Utils.findRequiredViewAsType(source, R.id.show_psd_pic_confirm, "field 'showPsdPicConfirm'", ImageView.class);
    target.newPasswordDelConfirm = Utils.findRequiredViewAsType(source, R.id.new_password_del_confirm, "field 'newPasswordDelConfirm'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind on the same binder instead of letting it pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.newPasswordEd = null;
    target.showPsdPic = null;
    target.newPasswordDel = null;
    target.newPasswordEdConfirm = null;
    target.showPsdPicConfirm = null;
    target.newPasswordDelConfirm = null;
    target.confirm = null;

    // Clearing the target last releases the activity and makes any later unbind hit the check
    // above.
    this.target = null;
  }
}
