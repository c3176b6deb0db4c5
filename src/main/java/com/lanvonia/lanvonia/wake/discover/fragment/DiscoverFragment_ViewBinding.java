/*
 * Assigns DiscoverFragment's pager field from the view by id, failing if it is absent, and nulls
 * it on unbind. unbind may be called only once.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyViewPager;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverFragment_ViewBinding(T target, View view) {
    this.target = target;

    target.discoverVp = Utils.findRequiredViewAsType(view, R.id.discover_list_vp, "field 'discoverVp'", MyViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws after a prior unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.discoverVp = null;

    this.target = null;
  }
}
