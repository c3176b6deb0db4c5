/*
 * Wires the ButterKnife-annotated fields and click handler of LectureBottomView. The constructor
 * looks up each required view in the inflated layout, casts it to the field's type, and assigns it
 * to the target. Each clickable view also gets a debouncing listener that forwards to onViewClick.
 * Those clickable views are kept in fields so that unbind can detach their listeners and clear
 * every reference. After unbind, the target is null, and a second unbind throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LectureBottomView_ViewBinding<T extends LectureBottomView> implements Unbinder {
  /**
   * The view whose fields are filled. unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each view field below holds a clicked view, so unbind can remove its listener later.
   */
  private View view2131364407;

  private View view2131364409;

  private View view2131362198;

  private View view2131362193;

  private View view2131363637;

  private View view2131362201;

  /**
   * Must run on the UI thread. If a required view is missing or has the wrong type, the lookup
   * throws, so the layout must contain every bound id.
   */
  @UiThread
  public LectureBottomView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // A clickable view is looked up once, stored both in the target field and here, and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.plan_start, "field 'planStart' and method 'onViewClick'");
    target.planStart = Utils.castView(view, R.id.plan_start, "field 'planStart'", TextView.class);
    view2131364407 = view;
    // Every clickable view uses the same onViewClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Views that are only bound, with no click handler, are assigned directly and are not kept in
    // this class.
    target.bottomLayoutArea1 = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_1, "field 'bottomLayoutArea1'", LinearLayout.class);
    target.bottomLayoutArea21BottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_1_bottom, "field 'bottomLayoutArea21BottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_layout_area_2_1, "field 'bottomLayoutArea21' and method 'onViewClick'");
    target.bottomLayoutArea21 = Utils.castView(view, R.id.bottom_layout_area_2_1, "field 'bottomLayoutArea21'", LinearLayout.class);
    view2131362198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.bottomLayoutArea21Top = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_1_top, "field 'bottomLayoutArea21Top'", TextView.class);
    target.bottomLayoutArea22TopTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_2_top, "field 'bottomLayoutArea22TopTv'", TextView.class);
    target.bottomLayoutArea22BottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_2_bottom, "field 'bottomLayoutArea22BottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_layout_area_2_2, "field 'bottomLayoutArea22' and method 'onViewClick'");
    target.bottomLayoutArea22 = Utils.castView(view, R.id.bottom_layout_area_2_2, "field 'bottomLayoutArea22'", LinearLayout.class);
    view2131362201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.bottomLayoutArea2 = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2, "field 'bottomLayoutArea2'", LinearLayout.class);
    target.bottomLayout2Area1Top = Utils.findRequiredViewAsType(source, R.id.bottom_layout_2_area_1_top, "field 'bottomLayout2Area1Top'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_layout_2_area_1, "field 'bottomLayout2Area1' and method 'onViewClick'");
    target.bottomLayout2Area1 = Utils.castView(view, R.id.bottom_layout_2_area_1, "field 'bottomLayout2Area1'", LinearLayout.class);
    view2131362193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_start_white, "field 'planStartWhite' and method 'onViewClick'");
    target.planStartWhite = Utils.castView(view, R.id.plan_start_white, "field 'planStartWhite'", TextView.class);
    view2131364409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.bottomLayout2 = Utils.findRequiredViewAsType(source, R.id.bottom_layout_2, "field 'bottomLayout2'", LinearLayout.class);
    // The customer service view has a click handler but no field on the target, so only this class
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.lesson_customer_service, "method 'onViewClick'");
    view2131363637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field on the target, so code that runs after unbind must not touch these
    // views.
    target.bottomLayout = null;
    target.planStart = null;
    target.bottomLayoutArea1 = null;
    target.bottomLayoutArea21BottomTv = null;
    target.bottomLayoutArea21 = null;
    target.bottomLayoutArea21Top = null;
    target.bottomLayoutArea22TopTv = null;
    target.bottomLayoutArea22BottomTv = null;
    target.bottomLayoutArea22 = null;
    target.bottomLayoutArea2 = null;
    target.bottomLayout2Area1Top = null;
    target.bottomLayout2Area1 = null;
    target.planStartWhite = null;
    target.bottomLayout2 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach it after unbind.
    view2131364407.setOnClickListener(null);
    view2131364407 = null;
    view2131362198.setOnClickListener(null);
    view2131362198 = null;
    view2131362201.setOnClickListener(null);
    view2131362201 = null;
    view2131362193.setOnClickListener(null);
    view2131362193 = null;
    view2131364409.setOnClickListener(null);
    view2131364409 = null;
    view2131363637.setOnClickListener(null);
    view2131363637 = null;

    // Cleared last, and the guard above checks it on any later call.
    this.target = null;
  }
}
