/*
 * Looks up view v_scroll under the given root and assigns it to the fragment's recycler field.
 * unbind sets that field and the stored target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TopicDetailFragment_ViewBinding<T extends TopicDetailFragment> implements Unbinder {
  protected T target;

  public TopicDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.v_scroll, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;

    this.target = null;
  }
}
