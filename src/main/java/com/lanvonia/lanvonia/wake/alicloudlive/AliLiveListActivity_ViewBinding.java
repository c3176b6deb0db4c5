/*
 * Connects AliLiveListActivity's indicator, pager and toolbar fields to its layout views on
 * ButterKnife.bind, and nulls them on unbind.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

public class AliLiveListActivity_ViewBinding<T extends AliLiveListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AliLiveListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A view missing from source raises an error naming the quoted field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so repeating the call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
