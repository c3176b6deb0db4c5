/*
 * Connects FlollowAndFansListActivity's annotated fields to views in the inflated layout. The
 * constructor looks each id up in source and stores the view on the target, and unbind nulls those
 * fields and drops the target. unbind can run only once, because a second call finds target null
 * and throws.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;

public class FlollowAndFansListActivity_ViewBinding<T extends FlollowAndFansListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FlollowAndFansListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the error message names the field.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vpUser = Utils.findRequiredViewAsType(source, R.id.vp_user, "field 'vpUser'", ViewPager.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.vpUser = null;
    target.leftButton = null;
    target.topLayout = null;

    this.target = null;
  }
}
