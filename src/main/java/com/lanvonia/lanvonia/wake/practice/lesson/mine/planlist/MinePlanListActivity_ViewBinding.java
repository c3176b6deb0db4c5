/*
 * Binds the views of MinePlanListActivity into its fields and wires the back-to-today image to
 * call backToToday through a debounced click listener. All six lookups are required, so a missing
 * or wrong view fails during binding. unbind clears the six fields, detaches the click listener
 * from the stored view and nulls the target; it can run only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine.planlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class MinePlanListActivity_ViewBinding<T extends MinePlanListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the activity field so unbind can still remove the listener after nulling
   * that field.
   */
  private View backToTodayView;

  @UiThread
  public MinePlanListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.minePlanTipsText = Utils.findRequiredViewAsType(source, R.id.mine_plan_tips_text, "field 'minePlanTipsText'", TextView.class);

    View view;
    // Looked up as a plain View first because it serves both as a field and as the click source
    // for backToToday.
    view = Utils.findRequiredView(source, R.id.back_to_today_image, "field 'backToTodayImage' and method 'backToToday'");

    target.backToTodayImage = Utils.castView(view, R.id.back_to_today_image, "field 'backToTodayImage'", ImageView.class);
    this.backToTodayView = view;
    // Butter Knife's debouncing listener ignores a click that comes too soon after the previous
    // one, so rapid taps do not start overlapping scrolls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.backToToday();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override

  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.recycler = null;
    target.refresh = null;
    target.toolbar = null;
    target.minePlanTipsText = null;
    target.backToTodayImage = null;
    target.rootLayout = null;

    // Removing the listener ends the wrapper's reference to the target before the view reference
    // is dropped.
    backToTodayView.setOnClickListener(null);
    backToTodayView = null;

    this.target = null;
  }
}
