/*
 * Connects AppointmentListAct's header, indicator and pager fields to the views under a root view
 * and later releases them. The constructor uses Utils.findRequiredViewAsType for each id and
 * assigns the result to the target. unbind nulls each field and the stored target, so a second
 * unbind throws.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

public class AppointmentListAct_ViewBinding<T extends AppointmentListAct> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AppointmentListAct_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The indicator and pager must have the custom classes MyMagicIndicator and MyViewPager in the
    // layout, or the lookup fails with the given label.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.topLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Cleared after the fields so the guard detects any later call.
    this.target = null;
  }
}
