/*
 * Looks up the six view fields of ComprehensiveCategoryActivity by id under source, and clears
 * them in unbind. The refresh field requires a VerticalSwipeRefreshLayout in the layout, because
 * any other view type fails the lookup.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.VerticalSwipeRefreshLayout;

public class ComprehensiveCategoryActivity_ViewBinding<T extends ComprehensiveCategoryActivity> implements Unbinder {
  protected T target;

  public ComprehensiveCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VerticalSwipeRefreshLayout.class);
    // The id recycle is bound to the field named recyclerView, so this line is the only place
    // where the two names are joined.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.imgToggle = Utils.findRequiredViewAsType(source, R.id.img_comprehensive_toggle, "field 'imgToggle'", ImageView.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.refresh = null;
    target.recyclerView = null;
    target.imgToggle = null;
    target.tvVipTips = null;

    this.target = null;
  }
}
