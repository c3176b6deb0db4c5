/*
 * Binds DistCategoryActivity's title, tab strip, pager and top layout fields to views found in the
 * source view, and sends back-button clicks to onButtonClick. Each lookup is required, so a layout
 * lacking one of these ids fails in the constructor. unbind nulls the four fields, detaches the
 * listener and clears target; a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;

public class DistCategoryActivity_ViewBinding<T extends DistCategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View leftButtonView;

  @UiThread
  public DistCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, so a view of the wrong type under the id fails here as
    // well.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.distCategoryTabLayout = Utils.findRequiredViewAsType(source, R.id.dist_category_tab_layout, "field 'distCategoryTabLayout'", SlidingTabLayout.class);
    target.distCategoryPager = Utils.findRequiredViewAsType(source, R.id.dist_category_pager, "field 'distCategoryPager'", ViewPager.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.title = null;
    target.distCategoryTabLayout = null;
    target.distCategoryPager = null;
    target.topLayout = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    // Clearing target marks the binding as spent for the null check at the top of unbind.
    this.target = null;
  }
}
