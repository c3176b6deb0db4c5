/*
 * Connects the eleven @BindView fields of UnBindPhoneNumActivity to views under a given root, and
 * clears them again. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * fails if a view is missing or has the wrong type. unbind nulls every field and the stored
 * target, so the activity no longer holds its views through these fields.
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

public class UnBindPhoneNumActivity_ViewBinding<T extends UnBindPhoneNumActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind throw.
   */
  protected T target;

  @UiThread
  public UnBindPhoneNumActivity_ViewBinding(T target, View source) {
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than silently doing nothing.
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

    // Clearing the target last marks the binding as spent for the check above.
    this.target = null;
  }
}
