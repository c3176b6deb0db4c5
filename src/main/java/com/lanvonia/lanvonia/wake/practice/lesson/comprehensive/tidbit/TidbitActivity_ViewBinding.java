/*
 * Wires TidbitActivity's annotated fields and click handlers to the views of a source view, and
 * undoes this in unbind. The constructor looks up each view by id to assign viewpager, imageBack,
 * textTitle and imageShare. It routes clicks on the back and share images to onBack and onShare
 * through debouncing listeners. unbind clears the fields and listeners and may run only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.tidbit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

  /**
   * Kept so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View imageBackView;

  private View imageShareView;

  @UiThread
  public TidbitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent or of the wrong type, naming the field in the
    // message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBack'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack(clickedView);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onShare'");
    target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", ImageView.class);
    imageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShare(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was nulled at the end of the first.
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
