/*
 * Assigns the holder's three view fields by looking up each id in the row view, and unbind clears
 * them again. The target reference is the only state: the constructor sets it and unbind nulls it.
 */
package com.lanvonia.lanvonia.wake.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SearchAdapterViewHolder_ViewBinding<T extends SearchAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted field name goes into that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.lesson_category_tx, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.check_more, "field 'tvMore'", TextView.class);
    target.recycleSearchMain = Utils.findRequiredViewAsType(source, R.id.recycle_search_main, "field 'recycleSearchMain'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMore = null;
    target.recycleSearchMain = null;

    this.target = null;
  }
}
