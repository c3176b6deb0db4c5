/*
 * Looks up AboutWake's back button, version label and phone label by id when constructed, and
 * throws if any of them is missing or has another class. Unbind nulls the three fields and the
 * target, so a second unbind throws.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AboutWake_ViewBinding<T extends AboutWake> implements Unbinder {
  protected T target;

  public AboutWake_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.leftButton = null;
    target.version = null;
    target.phone = null;

    this.target = null;
  }
}
