/*
 * ButterKnife view binding for RegisterActivityNew: the constructor looks up each required view by
 * id in source and assigns it to the matching package-visible field of the target, and unbind sets
 * those fields back to null. Binding must happen before the activity reads any view field, and
 * unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.user.register;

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

public class RegisterActivityNew_ViewBinding<T extends RegisterActivityNew> implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public RegisterActivityNew_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // holds another view type, so layout and field types must match.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar1.class);
    target.registerPhNumEd = Utils.findRequiredViewAsType(source, R.id.registerPhNumEd, "field 'registerPhNumEd'", NumberFormatEditText.class);
    target.delIcon = Utils.findRequiredViewAsType(source, R.id.delIcon, "field 'delIcon'", ImageView.class);
    target.registerGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.registerGetCodeBtn, "field 'registerGetCodeBtn'", TextView.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    target.chargeSevAgree = Utils.findRequiredViewAsType(source, R.id.charge_service_agreement, "field 'chargeSevAgree'", TextView.class);
    target.getPhoneCodeTx = Utils.findRequiredViewAsType(source, R.id.get_phone_code_tx, "field 'getPhoneCodeTx'", TextView.class);
    target.registerCodeEd = Utils.findRequiredViewAsType(source, R.id.registerCodeEd, "field 'registerCodeEd'", EditText.class);
    target.phoneCodeDelIcon = Utils.findRequiredViewAsType(source, R.id.phoneCodeDelIcon, "field 'phoneCodeDelIcon'", ImageView.class);
    target.voiceCodeLayout = Utils.findRequiredViewAsType(source, R.id.voice_code_layout, "field 'voiceCodeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.registerPhNumEd = null;
    target.delIcon = null;
    target.registerGetCodeBtn = null;
    target.userAgreement = null;
    target.chargeSevAgree = null;
    target.getPhoneCodeTx = null;
    target.registerCodeEd = null;
    target.phoneCodeDelIcon = null;
    target.voiceCodeLayout = null;

    this.target = null;
  }
}
