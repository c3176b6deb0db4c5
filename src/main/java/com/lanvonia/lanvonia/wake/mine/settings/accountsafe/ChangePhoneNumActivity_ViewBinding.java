/*
 * Binds each @BindView field of ChangePhoneNumActivity to the view with the matching id inside
 * source, and unbind later sets them all back to null. findRequiredViewAsType fails when an id is
 * missing or the view has a different type, with the quoted field name used in the message.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

public class ChangePhoneNumActivity_ViewBinding<T extends ChangePhoneNumActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  protected T target;

  @UiThread
  public ChangePhoneNumActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phoneNumTv, "field 'phoneNumTv'", TextView.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getCodeBtn'", Button.class);
    target.psdEd = Utils.findRequiredViewAsType(source, R.id.psdEd, "field 'psdEd'", EditText.class);
    target.psdDelIcon = Utils.findRequiredViewAsType(source, R.id.psd_del_icon, "field 'psdDelIcon'", ImageView.class);
    target.psdInputLayout = Utils.findRequiredViewAsType(source, R.id.psd_input_layout, "field 'psdInputLayout'", RelativeLayout.class);
    target.codeVertifyEd = Utils.findRequiredViewAsType(source, R.id.code_vertify_ed, "field 'codeVertifyEd'", EditText.class);
    target.reGetCode = Utils.findRequiredViewAsType(source, R.id.reGetCode, "field 'reGetCode'", TextView.class);
    target.codeDel = Utils.findRequiredViewAsType(source, R.id.code_del, "field 'codeDel'", ImageView.class);
    target.codeInputLayout = Utils.findRequiredViewAsType(source, R.id.code_input_layout, "field 'codeInputLayout'", RelativeLayout.class);
    target.vertifyTypeTv = Utils.findRequiredViewAsType(source, R.id.vertify_type_tv, "field 'vertifyTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.phoneNumTv = null;
    target.getCodeBtn = null;
    target.psdEd = null;
    target.psdDelIcon = null;
    target.psdInputLayout = null;
    target.codeVertifyEd = null;
    target.reGetCode = null;
    target.codeDel = null;
    target.codeInputLayout = null;
    target.vertifyTypeTv = null;

    // Dropping the reference lets the activity be collected and makes any later unbind call fail
    // at the null check.
    this.target = null;
  }
}
