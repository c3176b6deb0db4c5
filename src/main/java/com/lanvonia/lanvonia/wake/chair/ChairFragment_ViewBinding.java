/*
 * Fills the fragment's two view fields and hooks the edit image's click handler from a source
 * view, and unbind undoes that wiring. The constructor must run before the fields are read, and
 * unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.chair;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;

public class ChairFragment_ViewBinding<T extends ChairFragment> implements Unbinder {
  protected T target;

  private View editImageView;

  public ChairFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPagerChair = Utils.findRequiredViewAsType(source, R.id.viewpager_chair, "field 'viewPagerChair'", ViewPager.class);
    editImageView = Utils.findRequiredView(source, R.id.life_edit_image, "method 'onEidtImageClick'");
    // The debounced listener forwards each accepted click to the fragment's handler.
    editImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEidtImageClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.viewPagerChair = null;

    // Removing the listener drops the fragment reference held by the anonymous listener.
    editImageView.setOnClickListener(null);
    editImageView = null;

    this.target = null;
  }
}
