/*
 * Connects TidbitActivity's annotated fields to views in its layout and routes taps on the back
 * and share images to onBack and onShare. The constructor performs every lookup at once, and
 * unbind undoes them: fields nulled, click listeners detached, target cleared.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ViewPagerFixed;

public class TidbitActivity_ViewBinding<T extends TidbitActivity> implements Unbinder {
  protected T target;

  private View imageShareView;

  private View imageBackView;

  public TidbitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails immediately, naming the field in its message, when the id is absent
    // or the view has the wrong type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFixed.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBack'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onShare'");
    target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", ImageView.class);
    imageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.imageBack = null;
    target.textTitle = null;
    target.imageShare = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    imageShareView.setOnClickListener(null);
    imageShareView = null;

    this.target = null;
  }
}
