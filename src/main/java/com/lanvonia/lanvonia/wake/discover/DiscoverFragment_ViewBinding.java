/*
 * Finds the fragment's two buttons, tab indicator and pager in its inflated layout and writes them
 * into its fields; unbind nulls them and can succeed only once.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.pageIndicator.TabPageIndicator;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  public DiscoverFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or mismatched view class makes the lookup throw, naming the field in the
    // message.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.discoverVpi = Utils.findRequiredViewAsType(source, R.id.discover_vpi, "field 'discoverVpi'", TabPageIndicator.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
    target.discoverVp = Utils.findRequiredViewAsType(source, R.id.discover_vp, "field 'discoverVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.discoverVpi = null;
    target.rightButton = null;
    target.discoverVp = null;

    // Clearing the target is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
