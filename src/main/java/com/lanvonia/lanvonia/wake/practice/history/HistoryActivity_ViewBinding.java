/*
 * Binds HistoryActivity's annotated view fields and click methods to views in the inflated layout,
 * and undoes that in unbind. The constructor looks up each id, casts it and stores it in the
 * target. For the three clickable views it sets a debounced listener that forwards to the
 * annotated method, and keeps the view so unbind can detach it. The lookups are required ones, so
 * a missing id fails at bind time. unbind nulls target at the end, so a second call throws.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view2131363594;

  private View view2131364768;

  private View view2131363596;

  @UiThread
  public HistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the exception thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onBackClick'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
    view2131363594 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on back calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.tvRecordMonth = Utils.findRequiredViewAsType(source, R.id.tv_record_month, "field 'tvRecordMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'showShareDialog'");
    target.rightButton = Utils.castView(view, R.id.right_button, "field 'rightButton'", ImageButton.class);
    view2131364768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShareDialog(p0);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    // The calendar button is bound only to a method, with no field, so the target never stores it.
    view = Utils.findRequiredView(source, R.id.left_button_calendar, "method 'onShowCalendarClick'");
    view2131363596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCalendarClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; it cannot clear the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.tvRecordMonth = null;
    target.rightButton = null;
    target.topLayout = null;
    target.recyclerView = null;
    target.refresh = null;

    // Detaching listeners before dropping the views stops the anonymous listeners, which capture
    // target, from keeping the activity reachable.
    view2131363594.setOnClickListener(null);
    view2131363594 = null;
    view2131364768.setOnClickListener(null);
    view2131364768 = null;
    view2131363596.setOnClickListener(null);
    view2131363596 = null;

    this.target = null;
  }
}
