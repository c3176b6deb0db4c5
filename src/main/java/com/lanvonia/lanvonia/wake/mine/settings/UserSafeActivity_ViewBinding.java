/*
 * Fills UserSafeActivity's seven view fields from its inflated layout when ButterKnife.bind runs,
 * and sets them back to null on unbind. The activity's setupViews depends on every field being
 * filled here before it sets listeners and visibility.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UserSafeActivity_ViewBinding<T extends UserSafeActivity> implements Unbinder {
  protected T target;

  public UserSafeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's type differs from the field's type, for
    // example a TextView where a LinearLayout is expected, so a layout mismatch fails during bind.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.bindNumberLayout = Utils.findRequiredViewAsType(source, R.id.bind_number_layout, "field 'bindNumberLayout'", LinearLayout.class);
    target.changeBindedNumberLayout = Utils.findRequiredViewAsType(source, R.id.change_binded_number_layout, "field 'changeBindedNumberLayout'", LinearLayout.class);
    target.bindedUserNumber = Utils.findRequiredViewAsType(source, R.id.binded_user_number, "field 'bindedUserNumber'", TextView.class);
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.number_layout, "field 'numberLayout'", LinearLayout.class);
    target.changePasswordlayout = Utils.findRequiredViewAsType(source, R.id.change_password_layout, "field 'changePasswordlayout'", RelativeLayout.class);
    target.changeNumberLayout = Utils.findRequiredViewAsType(source, R.id.change_number_layout, "field 'changeNumberLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Binding is one-shot: the first unbind clears target, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.bindNumberLayout = null;
    target.changeBindedNumberLayout = null;
    target.bindedUserNumber = null;
    target.numberLayout = null;
    target.changePasswordlayout = null;
    target.changeNumberLayout = null;

    // Releasing the activity reference lets it be collected once the views are cleared.
    this.target = null;
  }
}
