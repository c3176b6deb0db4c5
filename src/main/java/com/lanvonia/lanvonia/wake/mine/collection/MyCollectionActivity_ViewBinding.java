/*
 * Wires MyCollectionActivity's views. The constructor finds six required views in source by id and
 * stores them in the target's fields. It also sends clicks on the left button to target.onClick
 * through a debouncing listener. unbind nulls those fields, detaches the click listener and drops
 * the target, so calling unbind twice throws.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View leftButtonView;

  @UiThread
  public MyCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewpagerColleciton = Utils.findRequiredViewAsType(source, R.id.viewpager_colleciton, "field 'viewpagerColleciton'", ViewPager.class);
    target.cetificateLightAnim = Utils.findRequiredViewAsType(source, R.id.cetificate_light_anim, "field 'cetificateLightAnim'", ImageView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleLayout2 = Utils.findRequiredViewAsType(source, R.id.top_layout2, "field 'titleLayout2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onClick'");
    leftButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the click
    // it is handling, so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.viewpagerColleciton = null;
    target.cetificateLightAnim = null;
    target.appbarLayout = null;
    target.titleLayout = null;
    target.titleLayout2 = null;

    // The listener is removed because the listener closes over the target.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    this.target = null;
  }
}
