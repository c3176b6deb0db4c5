/*
 * Looks up DiscoverListFragment's tab layout and pager by id on the given root, requiring both,
 * and sets them back to null on unbind. A repeated unbind is refused.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyViewPager;

public class DiscoverListFragment_ViewBinding<T extends DiscoverListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverListFragment_ViewBinding(T target, View view) {
    // The target is kept so unbind can later clear the same fragment's fields.
    this.target = target;

    target.discoverListLayout = Utils.findRequiredViewAsType(view, R.id.discover_tab_layout, "field 'discoverListLayout'", SlidingTabLayout.class);
    target.discoverListVp = Utils.findRequiredViewAsType(view, R.id.discover_list_vp, "field 'discoverListVp'", MyViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which makes this release single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.discoverListLayout = null;
    target.discoverListVp = null;

    this.target = null;
  }
}
