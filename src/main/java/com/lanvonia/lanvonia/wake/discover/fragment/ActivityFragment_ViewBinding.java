/*
 * Binds ActivityFragment's RecyclerView and refresh layout from the inflated root by id and clears
 * them again on unbind. The lookups are required, so a layout missing either id fails at bind
 * time.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class ActivityFragment_ViewBinding<T extends ActivityFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ActivityFragment_ViewBinding(T target, View view) {
    this.target = target;

    target.recyclerSelected = Utils.findRequiredViewAsType(view, R.id.recycler_selected, "field 'recyclerSelected'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind is rejected, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerSelected = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
