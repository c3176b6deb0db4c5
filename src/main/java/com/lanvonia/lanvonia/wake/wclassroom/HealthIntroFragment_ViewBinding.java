/*
 * Connects HealthIntroFragment's image-view field to the view with id pager_vip_imageview in the
 * given root, and sets it to null in unbind. The lookup throws if the view is absent or is not a
 * SubsamplingScaleImageView. unbind throws if called again after the bindings are cleared.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;

public class HealthIntroFragment_ViewBinding<T extends HealthIntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HealthIntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.healthIntroImageview = Utils.findRequiredViewAsType(source, R.id.pager_vip_imageview, "field 'healthIntroImageview'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.healthIntroImageview = null;

    this.target = null;
  }
}
