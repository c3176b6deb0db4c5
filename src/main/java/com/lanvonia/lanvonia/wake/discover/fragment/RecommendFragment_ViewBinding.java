/*
 * Binds `RecommendFragment`'s annotated view fields to the views in an inflated layout, and clears
 * them again on `unbind`. Each required lookup fails with an exception naming the field if its id
 * is missing or the view has the wrong type.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by `unbind`; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public RecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.refreshTx = Utils.findRequiredViewAsType(source, R.id.refresh_tx, "field 'refreshTx'", TextView.class);
    target.toSettingTx = Utils.findRequiredViewAsType(source, R.id.to_setting_tx, "field 'toSettingTx'", TextView.class);
    target.layoutEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'layoutEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the old view hierarchy.
    target.recyclerView = null;
    target.refresh = null;
    target.refreshTx = null;
    target.toSettingTx = null;
    target.layoutEmptyView = null;

    this.target = null;
  }
}
