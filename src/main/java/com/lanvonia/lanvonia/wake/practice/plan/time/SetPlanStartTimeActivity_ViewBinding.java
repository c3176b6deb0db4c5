/*
 * Fills SetPlanStartTimeActivity's view fields from its layout and sends clicks to
 * onStartTimeClick, onShareClick and onPlanStartClick. Each lookup is required, so a missing id
 * makes construction throw. unbind clears the target's fields, detaches the listeners through the
 * binding's own references, and then nulls target, so a second call throws.
 */
package com.lanvonia.lanvonia.wake.practice.plan.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.plan.time.view.PlanLoadingView;

public class SetPlanStartTimeActivity_ViewBinding<T extends SetPlanStartTimeActivity> implements Unbinder {
  /**
   * The bound activity; unbind nulls it and checks it to reject a repeat call.
   */
  protected T target;

  /**
   * Own references to the four clickable views, so listeners can still be removed after the
   * target's fields are cleared.
   */
  private View planStartTimeText;

  private View imageShare;

  private View tvALessonDistShare;

  /**
   * plan_start has a click method but no field on the activity, so this is its only reference.
   */
  private View plan_start;

  @UiThread
  public SetPlanStartTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back button and the title get fields only; the activity attaches the back button's
    // listener itself in onCreate.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plan_start_time_text, "field 'planStartTimeText' and method 'onStartTimeClick'");
    target.planStartTimeText = Utils.castView(view, R.id.plan_start_time_text, "field 'planStartTimeText'", TextView.class);
    this.planStartTimeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartTimeClick(v);
      }
    });
    target.planLoadingView = Utils.findRequiredViewAsType(source, R.id.plan_loading_view, "field 'planLoadingView'", PlanLoadingView.class);
    // Both share views call the same onShareClick, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onShareClick'");
    target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", ImageView.class);
    this.imageShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alesson_dist_share, "field 'tvALessonDistShare' and method 'onShareClick'");
    target.tvALessonDistShare = Utils.castView(view, R.id.tv_alesson_dist_share, "field 'tvALessonDistShare'", TextView.class);
    this.tvALessonDistShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.plan_start, "method 'onPlanStartClick'");
    this.plan_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlanStartClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.leftButton = null;
    target.title = null;
    target.planStartTimeText = null;
    target.planLoadingView = null;
    target.imageShare = null;
    target.tvALessonDistShare = null;
    target.topLayout = null;

    // Listeners are cleared through these copies because the target's fields were nulled above;
    // this requires that the constructor finished.
    this.planStartTimeText.setOnClickListener(null);
    this.planStartTimeText = null;
    this.imageShare.setOnClickListener(null);
    this.imageShare = null;
    this.tvALessonDistShare.setOnClickListener(null);
    this.tvALessonDistShare = null;
    this.plan_start.setOnClickListener(null);
    this.plan_start = null;

    // Marks the binding as spent for the check at the start.
    this.target = null;
  }
}
