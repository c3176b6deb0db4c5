/*
 * Binds CommonBannerView's single viewPager field to the UltraViewPager with id view_pager, and
 * clears it on unbind.
 */
package com.lanvonia.lanvonia.wake.wclassroom.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;

public class CommonBannerView_ViewBinding<T extends CommonBannerView> implements Unbinder {
  protected T target;

  @UiThread
  public CommonBannerView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if view_pager is absent under source or is not an UltraViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", UltraViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
