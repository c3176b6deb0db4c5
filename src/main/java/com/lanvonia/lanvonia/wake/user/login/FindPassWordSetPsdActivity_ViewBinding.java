/*
 * Fills the activity's view fields from its layout and clears them again. The constructor assigns
 * all eight views, and unbind sets the same fields to null.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar1;

public class FindPassWordSetPsdActivity_ViewBinding<T extends FindPassWordSetPsdActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is looked up by id under source and cast to the field's type. The quoted field name
   * goes into the exception thrown when a view is missing or has the wrong type, so one bad id
   * stops the whole binding.
   */
  @UiThread
  public FindPassWordSetPsdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar1.class);
    target.newPasswordEd = Utils.findRequiredViewAsType(source, R.id.new_password_ed, "field 'newPasswordEd'", EditText.class);
    target.showPsdPic = Utils.findRequiredViewAsType(source, R.id.show_psd_pic, "field 'showPsdPic'", ImageView.class);
    target.newPasswordDel = Utils.findRequiredViewAsType(source, R.id.new_password_del, "field 'newPasswordDel'", ImageView.class);
    target.newPasswordEdConfirm = Utils.findRequiredViewAsType(source, R.id.new_password_ed_confirm, "field 'newPasswordEdConfirm'", EditText.class);
    target.showPsdPicConfirm = Utils.findRequiredViewAsType(source, R.id.show_psd_pic_confirm, "field 'showPsdPicConfirm'", ImageView.class);
    target.newPasswordDelConfirm = Utils.findRequiredViewAsType(source, R.id.new_password_del_confirm, "field 'newPasswordDelConfirm'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  /**
   * After the fields are nulled, the target is dropped; a second call finds it null and throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.newPasswordEd = null;
    target.showPsdPic = null;
    target.newPasswordDel = null;
    target.newPasswordEdConfirm = null;
    target.showPsdPicConfirm = null;
    target.newPasswordDelConfirm = null;
    target.confirm = null;

    this.target = null;
  }
}
