/*
 * Fills the activity's three view fields from the layout by id, requiring each view to exist with
 * its declared type. unbind nulls the fields and the target, and throws if called a second time.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MineTrendActivity_ViewBinding<T extends MineTrendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineTrendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    // The field name differs from its id, my_trend_vp, which is the name the layout must use.
    target.trendViewPager = Utils.findRequiredViewAsType(source, R.id.my_trend_vp, "field 'trendViewPager'", ViewPager.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.trendViewPager = null;
    target.topLayout = null;

    this.target = null;
  }
}
