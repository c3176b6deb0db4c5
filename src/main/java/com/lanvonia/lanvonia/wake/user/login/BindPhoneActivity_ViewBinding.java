/*
 * Looks up the ten views that BindPhoneActivity uses in the given root, assigns them to its
 * fields, and clears them again on unbind. Each lookup is required: a missing id or a view of
 * another type makes ButterKnife throw an IllegalStateException naming the field. unbind may run
 * only once; a second call throws.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ClearEditText;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Writing the activity's fields directly requires them to be non-private and visible from this
    // package.
    target.phoneNumEd = Utils.findRequiredViewAsType(source, R.id.phone_num_ed, "field 'phoneNumEd'", ClearEditText.class);
    target.bindPhoneNumBtn = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'bindPhoneNumBtn'", Button.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'skipBtn'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", ImageButton.class);
    target.reGetCode = Utils.findRequiredViewAsType(source, R.id.reGetCode, "field 'reGetCode'", TextView.class);
    target.codeVertifyEd = Utils.findRequiredViewAsType(source, R.id.code_vertify_ed, "field 'codeVertifyEd'", ClearEditText.class);
    target.voiceCodeLayout = Utils.findRequiredViewAsType(source, R.id.voice_code_layout, "field 'voiceCodeLayout'", LinearLayout.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    target.chargeSevAgree = Utils.findRequiredViewAsType(source, R.id.charge_service_agreement, "field 'chargeSevAgree'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the view tree; the target is
    // cleared last, so the guard above catches a repeated call.
    target.phoneNumEd = null;
    target.bindPhoneNumBtn = null;
    target.skipBtn = null;
    target.leftBtn = null;
    target.reGetCode = null;
    target.codeVertifyEd = null;
    target.voiceCodeLayout = null;
    target.userAgreement = null;
    target.chargeSevAgree = null;
    target.topLayout = null;

    this.target = null;
  }
}
