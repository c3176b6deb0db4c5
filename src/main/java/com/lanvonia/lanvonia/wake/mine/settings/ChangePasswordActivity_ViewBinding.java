/*
 * Binds the thirteen views of ChangePasswordActivity into its fields and releases them on unbind.
 * The activity's ButterKnife.bind call fills these fields before setupViews attaches any listener.
 * Each lookup throws IllegalStateException naming the field when the id is absent or the view has
 * another type, so the layout must contain every one of these ids.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already cleared.
   */
  protected T target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    // Both input rows are bound whatever the verifyMode. The activity only toggles their
    // visibility, so both ids must stay in the layout.
    target.psdEd = Utils.findRequiredViewAsType(source, R.id.psdEd, "field 'psdEd'", EditText.class);
    target.psdDelIcon = Utils.findRequiredViewAsType(source, R.id.psd_del_icon, "field 'psdDelIcon'", ImageView.class);
    target.psdInputLayout = Utils.findRequiredViewAsType(source, R.id.psd_input_layout, "field 'psdInputLayout'", RelativeLayout.class);
    target.codeVertifyEd = Utils.findRequiredViewAsType(source, R.id.code_vertify_ed, "field 'codeVertifyEd'", EditText.class);
    target.reGetCode = Utils.findRequiredViewAsType(source, R.id.reGetCode, "field 'reGetCode'", TextView.class);
    target.codeDel = Utils.findRequiredViewAsType(source, R.id.code_del, "field 'codeDel'", ImageView.class);
    target.codeInputLayout = Utils.findRequiredViewAsType(source, R.id.code_input_layout, "field 'codeInputLayout'", RelativeLayout.class);
    target.vertifyTypeTv = Utils.findRequiredViewAsType(source, R.id.vertify_type_tv, "field 'vertifyTypeTv'", TextView.class);
    // Bound as a Button, so the view with this id must be one, or the type check throws.
    target.getPhoneCode = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCode'", Button.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phoneNumTv, "field 'phoneNumTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.psdEd = null;
    target.psdDelIcon = null;
    target.psdInputLayout = null;
    target.codeVertifyEd = null;
    target.reGetCode = null;
    target.codeDel = null;
    target.codeInputLayout = null;
    target.vertifyTypeTv = null;
    target.getPhoneCode = null;
    target.phoneNumTv = null;
    target.titleTv = null;
    target.topLayout = null;

    // Cleared last, so a repeated unbind fails at the null check above.
    this.target = null;
  }
}
