/*
 * Binds the recyclerView field of an AllianceBaseFragment from the inflated layout and nulls it on
 * unbind. findRequiredViewAsType throws if the id is missing or the view has another class.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AllianceBaseFragment_ViewBinding<T extends AllianceBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllianceBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
