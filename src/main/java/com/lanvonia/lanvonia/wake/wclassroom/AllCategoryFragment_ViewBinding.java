/*
 * Assigns the fragment's list and refresh views from the inflated layout, and unbind clears both
 * again.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class AllCategoryFragment_ViewBinding<T extends AllCategoryFragment> implements Unbinder {
  protected T target;

  /**
   * A missing view or one of the wrong type throws an exception naming the quoted field.
   */
  @UiThread
  public AllCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", RecyclerRefreshLayout.class);
  }

  /**
   * Nulls both view fields and drops the target; calling it again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
