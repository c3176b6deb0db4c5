/*
 * On construction, assigns the dialog's required image view to OpenVipHintDialog.openVipImg;
 * unbind() clears it again. Calling unbind() twice throws IllegalStateException, because the
 * target reference is nulled after the first call.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class OpenVipHintDialog_ViewBinding<T extends OpenVipHintDialog> implements Unbinder {
  protected T target;

  @UiThread
  public OpenVipHintDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.openVipImg = Utils.findRequiredViewAsType(source, R.id.open_vip_img, "field 'openVipImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.openVipImg = null;

    this.target = null;
  }
}
