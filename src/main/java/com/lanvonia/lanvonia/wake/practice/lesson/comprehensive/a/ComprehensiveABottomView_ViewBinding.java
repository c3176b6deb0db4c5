/*
 * Looks up the views of the bottom bar by id in a layout root, stores thirteen of them on the
 * ComprehensiveABottomView target, and sends clicks on eight of them to the target's single
 * onViewClick(View) method. For each clickable view the constructor also keeps a private
 * reference, so that unbind can later remove that view's listener. Construction must come before
 * unbind. unbind clears the target's fields, then removes and drops every listener, then releases
 * the target, and a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ComprehensiveABottomView_ViewBinding<T extends ComprehensiveABottomView> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind. A null value is how unbind
   * detects that the bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the seven below it exist only so unbind can remove click listeners.
   * planStartView and bottomLayout2Area2View are the only references to their views, because the
   * target has no field for them.
   */
  private View bottomLayout1AreaView;

  private View bottomLayoutArea21View;

  private View bottomLayoutArea22View;

  private View bottomLayout2Area1View;

  private View planStartWhiteView;

  private View addLessonLayoutView;

  private View planStartView;

  private View bottomLayout2Area2View;

  @UiThread
  public ComprehensiveABottomView_ViewBinding(final T target, View source) {
    this.target = target;

    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Reused for every clickable view: the view is found once as a plain View, cast for the target
    // field, kept for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bottom_layout_area_1, "field 'bottomLayoutArea1' and method 'onViewClick'");
    target.bottomLayoutArea1 = Utils.castView(view, R.id.bottom_layout_area_1, "field 'bottomLayoutArea1'", LinearLayout.class);
    bottomLayout1AreaView = view;
    // The debounce state is shared by all DebouncingOnClickListener instances. A tap on one area
    // therefore briefly blocks taps on every other debounced view, not only repeats on the same
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler in this constructor calls the same target method with the tapped view, so
        // the target must tell the areas apart by v.getId().
        target.onViewClick(v);
      }
    });
    target.bottomLayoutArea21BottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_1_bottom, "field 'bottomLayoutArea21BottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_layout_area_2_1, "field 'bottomLayoutArea21' and method 'onViewClick'");
    target.bottomLayoutArea21 = Utils.castView(view, R.id.bottom_layout_area_2_1, "field 'bottomLayoutArea21'", LinearLayout.class);
    bottomLayoutArea21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bottomLayoutArea21Top = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_1_top, "field 'bottomLayoutArea21Top'", TextView.class);
    target.bottomLayoutArea22TopTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_2_top, "field 'bottomLayoutArea22TopTv'", TextView.class);
    target.bottomLayoutArea22BottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_2_bottom, "field 'bottomLayoutArea22BottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_layout_area_2_2, "field 'bottomLayoutArea22' and method 'onViewClick'");
    target.bottomLayoutArea22 = Utils.castView(view, R.id.bottom_layout_area_2_2, "field 'bottomLayoutArea22'", LinearLayout.class);
    bottomLayoutArea22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bottomLayout2Area1Top = Utils.findRequiredViewAsType(source, R.id.bottom_layout_2_area_1_top, "field 'bottomLayout2Area1Top'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_layout_2_area_1, "field 'bottomLayout2Area1' and method 'onViewClick'");
    target.bottomLayout2Area1 = Utils.castView(view, R.id.bottom_layout_2_area_1, "field 'bottomLayout2Area1'", LinearLayout.class);
    bottomLayout2Area1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_start_white, "field 'planStartWhite' and method 'onViewClick'");
    target.planStartWhite = Utils.castView(view, R.id.plan_start_white, "field 'planStartWhite'", LinearLayout.class);
    planStartWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bottomLayout2 = Utils.findRequiredViewAsType(source, R.id.bottom_layout_2, "field 'bottomLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_lesson_layout, "field 'addLessonLayout' and method 'onViewClick'");
    target.addLessonLayout = Utils.castView(view, R.id.add_lesson_layout, "field 'addLessonLayout'", FrameLayout.class);
    addLessonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // plan_start and bottom_layout_2_area_2 are looked up only to attach click handling. The
    // lookup message names only the method, and nothing is assigned to the target.
    view = Utils.findRequiredView(source, R.id.plan_start, "method 'onViewClick'");
    planStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout_2_area_2, "method 'onViewClick'");
    bottomLayout2Area2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first, so the null check and all later writes use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the target's hold on the bar's views. After this, the target must not touch these
    // fields until it is bound again.
    target.bottomLayout = null;
    target.bottomLayoutArea1 = null;
    target.bottomLayoutArea21BottomTv = null;
    target.bottomLayoutArea21 = null;
    target.bottomLayoutArea21Top = null;
    target.bottomLayoutArea22TopTv = null;
    target.bottomLayoutArea22BottomTv = null;
    target.bottomLayoutArea22 = null;
    target.bottomLayout2Area1Top = null;
    target.bottomLayout2Area1 = null;
    target.planStartWhite = null;
    target.bottomLayout2 = null;
    target.addLessonLayout = null;

    // Each listener is removed before its reference is dropped. The listeners capture target, so a
    // view that outlives this binding would otherwise keep the target reachable.
    bottomLayout1AreaView.setOnClickListener(null);
    bottomLayout1AreaView = null;
    bottomLayoutArea21View.setOnClickListener(null);
    bottomLayoutArea21View = null;
    bottomLayoutArea22View.setOnClickListener(null);
    bottomLayoutArea22View = null;
    bottomLayout2Area1View.setOnClickListener(null);
    bottomLayout2Area1View = null;
    planStartWhiteView.setOnClickListener(null);
    planStartWhiteView = null;
    addLessonLayoutView.setOnClickListener(null);
    addLessonLayoutView = null;
    planStartView.setOnClickListener(null);
    planStartView = null;
    bottomLayout2Area2View.setOnClickListener(null);
    bottomLayout2Area2View = null;

    // Done last, so any later unbind call hits the null check and throws.
    this.target = null;
  }
}
