/*
 * Assigns thirteen views from LoginActivityNew's layout to the activity's fields, and fails at
 * bind time if any view is missing or has the wrong type. unbind sets every one of those fields
 * back to null, and it may run only once.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.NumberFormatEditText;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar1;

public class LoginActivityNew_ViewBinding<T extends LoginActivityNew> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  @UiThread
  public LoginActivityNew_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string is used only in the error ButterKnife raises when the view is
    // missing or has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar1.class);
    target.getIdentifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.getIdentifyCodeBtn, "field 'getIdentifyCodeBtn'", TextView.class);
    target.phoneNumEd = Utils.findRequiredViewAsType(source, R.id.phoneNumEd, "field 'phoneNumEd'", NumberFormatEditText.class);
    // The field passWordEd is bound to the psdEd ID. Because the names differ, a layout change has
    // to follow the ID, not the field name.
    target.passWordEd = Utils.findRequiredViewAsType(source, R.id.psdEd, "field 'passWordEd'", EditText.class);
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.codeEd, "field 'codeEd'", EditText.class);
    // mainview is taken as a plain View, so no type check applies to it.
    target.mainview = Utils.findRequiredView(source, R.id.mainview, "field 'mainview'");
    target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
    target.psdDelIcon = Utils.findRequiredViewAsType(source, R.id.psd_del_icon, "field 'psdDelIcon'", ImageView.class);
    target.findPsdTx = Utils.findRequiredViewAsType(source, R.id.find_password_tx, "field 'findPsdTx'", TextView.class);
    target.countDownTx = Utils.findRequiredViewAsType(source, R.id.countDownTx, "field 'countDownTx'", TextView.class);
    target.loginTypeTx = Utils.findRequiredViewAsType(source, R.id.login_type_tx, "field 'loginTypeTx'", TextView.class);
    target.voiceCodeLayout = Utils.findRequiredViewAsType(source, R.id.voice_code_layout, "field 'voiceCodeLayout'", LinearLayout.class);
    target.forgetPsdLayout = Utils.findRequiredViewAsType(source, R.id.forget_psd_layout, "field 'forgetPsdLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.getIdentifyCodeBtn = null;
    target.phoneNumEd = null;
    target.passWordEd = null;
    target.codeEd = null;
    target.mainview = null;
    target.deleteIcon = null;
    target.psdDelIcon = null;
    target.findPsdTx = null;
    target.countDownTx = null;
    target.loginTypeTx = null;
    target.voiceCodeLayout = null;
    target.forgetPsdLayout = null;

    // Dropping the reference means this binding no longer keeps the activity reachable.
    this.target = null;
  }
}
