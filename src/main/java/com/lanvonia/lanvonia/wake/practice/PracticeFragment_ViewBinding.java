/*
 * Binds PracticeFragment's nine view fields to the views with matching ids under a source view,
 * and routes clicks on four of them to onViewClick. The four clickable views are also kept in this
 * binding's own fields, because unbind nulls the target's fields first and still has to detach
 * their click listeners afterwards. unbind may run only once; a second call throws.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.groupbook.GroupBookingLayout;
import com.lanvonia.lanvonia.views.groupbook.GroupBookingView;

public class PracticeFragment_ViewBinding<T extends PracticeFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear this view's listener; the other three view fields serve the same
   * purpose.
   */
  private View groupBookingTipsView;
  private View punchSignView;
  private View videoLiveView;
  private View noviceSeeView;

  @UiThread
  public PracticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.groupBookingView = Utils.findRequiredViewAsType(source, R.id.group_booking_view, "field 'groupBookingView'", GroupBookingView.class);
    View view;
    // The description names both the field and the method, so a missing id reports which click
    // handler could not be attached.
    view = Utils.findRequiredView(source, R.id.group_booking_tips_image, "field 'groupBookingTipsImage' and method 'onViewClick'");
    // castView throws if the view with this id is not an ImageView.
    target.groupBookingTipsImage = Utils.castView(view, R.id.group_booking_tips_image, "field 'groupBookingTipsImage'", ImageView.class);
    groupBookingTipsView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been handled on the main thread, across all such debounced views, so a double tap does not
    // open two screens.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so that the anonymous listener can call back into the fragment.
        target.onViewClick(p0);
      }
    });
    target.groupBookingLayout = Utils.findRequiredViewAsType(source, R.id.group_booking_layout, "field 'groupBookingLayout'", GroupBookingLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_punch_sign, "field 'ivPunchSign' and method 'onViewClick'");
    target.ivPunchSign = Utils.castView(view, R.id.iv_punch_sign, "field 'ivPunchSign'", TextView.class);
    punchSignView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_live, "field 'ivVideoLive' and method 'onViewClick'");
    target.ivVideoLive = Utils.castView(view, R.id.iv_video_live, "field 'ivVideoLive'", ImageButton.class);
    videoLiveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_novice_see, "field 'ivNoviceSee' and method 'onViewClick'");
    target.ivNoviceSee = Utils.castView(view, R.id.iv_novice_see, "field 'ivNoviceSee'", TextView.class);
    noviceSeeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_practice_title = Utils.findRequiredViewAsType(source, R.id.rl_practice_title, "field 'rl_practice_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;
    target.recyclerView = null;
    target.groupBookingView = null;
    target.groupBookingTipsImage = null;
    target.groupBookingLayout = null;
    target.ivPunchSign = null;
    target.ivVideoLive = null;
    target.ivNoviceSee = null;
    target.rl_practice_title = null;

    // The listeners are removed after the target's fields are already null, which is why the views
    // come from this binding's own fields.
    groupBookingTipsView.setOnClickListener(null);
    groupBookingTipsView = null;
    punchSignView.setOnClickListener(null);
    punchSignView = null;
    videoLiveView.setOnClickListener(null);
    videoLiveView = null;
    noviceSeeView.setOnClickListener(null);
    noviceSeeView = null;

    this.target = null;
  }
}
