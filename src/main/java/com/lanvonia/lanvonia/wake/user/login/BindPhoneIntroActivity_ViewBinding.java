/*
 * Binds the one required title bar view of BindPhoneIntroActivity and nulls it on unbind; a
 * missing or mistyped view throws, and so does a second unbind.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

public class BindPhoneIntroActivity_ViewBinding<T extends BindPhoneIntroActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindPhoneIntroActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is cleared after the field, so a repeated unbind hits the guard above.
    target.titleBar = null;

    this.target = null;
  }
}
