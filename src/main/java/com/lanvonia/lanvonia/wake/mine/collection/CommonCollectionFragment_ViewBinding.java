/*
 * Fills and clears the three view fields of a CommonCollectionFragment. The constructor looks up
 * each view by id in the source view and checks its type with Utils.findRequiredViewAsType; unbind
 * sets the fields back to null and drops the target.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;

public class CommonCollectionFragment_ViewBinding<T extends CommonCollectionFragment> implements Unbinder {
  protected T target;

  public CommonCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.stateViewContent = Utils.findRequiredViewAsType(source, R.id.state_view_content, "field 'stateViewContent'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerContent = null;
    target.swipeLayout = null;
    target.stateViewContent = null;

    this.target = null;
  }
}
