/*
 * Binds the title and nested list views of an AllCategoryViewHolder by id and type, and clears
 * them on unbind. unbind nulls both fields and drops the target, so calling it again throws
 * IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AllCategoryViewHolder_ViewBinding<T extends AllCategoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllCategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails with a message naming this field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'tvTitle'", TextView.class);
    target.recycleCategoryItem = Utils.findRequiredViewAsType(source, R.id.catagory_recycleview, "field 'recycleCategoryItem'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recycleCategoryItem = null;

    this.target = null;
  }
}
