/*
 * Looks up every view the plan detail screen needs from a root view, stores each one in a field of
 * the target activity, and sends taps on eight of them to the activity's onViewClick. The
 * constructor does all the lookups once, on the UI thread. unbind undoes that work in three steps:
 * it clears the activity fields, then detaches the click listeners, and last drops the target
 * reference. The private fields keep the clickable views, so their listeners can still be removed
 * after the activity's own fields are cleared. unbind may run only once per binding.
 */
package com.lanvonia.lanvonia.wake.practice.plan.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;
import com.lanvonia.lanvonia.wake.practice.plan.time.view.PlanLoadingView;

/**
 * T may be PlanDetailActivity or any subclass of it. Every field written below must be visible on
 * PlanDetailActivity itself.
 */
public class PlanDetailActivity_ViewBinding<T extends PlanDetailActivity> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards. That null is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * Keeps the plan_start view apart from target.planStart, so unbind can still remove its listener
   * after the activity field has been nulled.
   */
  private View planStartView;

  /**
   * Each of the following private View fields follows the same pattern: one field for each view
   * that gets a click listener.
   */
  private View bottomLayoutArea1View;

  private View bottomLayoutArea21View;

  private View bottomLayoutArea22View;

  private View bottomLayout2Area1View;

  private View lessonIntroBtnView;

  private View lessonContentBtnView;

  /**
   * plan_start_white is the only clickable view kept here that has no matching activity field.
   */
  private View planStartWhiteView;

  /**
   * Every lookup here is required. A missing id throws at once, with the quoted description naming
   * the field or method, so a layout change that drops any of these ids fails when the screen is
   * created rather than later.
   */
  @UiThread
  public PlanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Clickable views are fetched as a plain View and then cast for the activity field, so the
    // same object gets both the typed field and the listener. A wrong widget type in the layout
    // fails at the cast, with the field name in the message.
    View planStart = Utils.findRequiredView(source, R.id.plan_start, "field 'planStart' and method 'onViewClick'");
    target.planStart = Utils.castView(planStart, R.id.plan_start, "field 'planStart'", FrameLayout.class);
    planStartView = planStart;
    // Repeated taps that arrive before the debouncing listener re-enables itself are dropped, so a
    // fast double tap reaches onViewClick once. onViewClick receives the tapped view and tells the
    // eight sources apart by it.
    planStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    View bottomLayoutArea1 = Utils.findRequiredView(source, R.id.bottom_layout_area_1, "field 'bottomLayoutArea1' and method 'onViewClick'");
    target.bottomLayoutArea1 = Utils.castView(bottomLayoutArea1, R.id.bottom_layout_area_1, "field 'bottomLayoutArea1'", LinearLayout.class);
    bottomLayoutArea1View = bottomLayoutArea1;
    bottomLayoutArea1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bottomLayoutArea21BottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_1_bottom, "field 'bottomLayoutArea21BottomTv'", TextView.class);
    View bottomLayoutArea21 = Utils.findRequiredView(source, R.id.bottom_layout_area_2_1, "field 'bottomLayoutArea21' and method 'onViewClick'");
    target.bottomLayoutArea21 = Utils.castView(bottomLayoutArea21, R.id.bottom_layout_area_2_1, "field 'bottomLayoutArea21'", LinearLayout.class);
    bottomLayoutArea21View = bottomLayoutArea21;
    bottomLayoutArea21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bottomLayoutArea21Top = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_1_top, "field 'bottomLayoutArea21Top'", TextView.class);
    target.bottomLayoutArea22TopTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_2_top, "field 'bottomLayoutArea22TopTv'", TextView.class);
    target.bottomLayoutArea22BottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_layout_area_2_2_bottom, "field 'bottomLayoutArea22BottomTv'", TextView.class);
    View bottomLayoutArea22 = Utils.findRequiredView(source, R.id.bottom_layout_area_2_2, "field 'bottomLayoutArea22' and method 'onViewClick'");
    target.bottomLayoutArea22 = Utils.castView(bottomLayoutArea22, R.id.bottom_layout_area_2_2, "field 'bottomLayoutArea22'", LinearLayout.class);
    bottomLayoutArea22View = bottomLayoutArea22;
    bottomLayoutArea22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bottomLayout2Area1Top = Utils.findRequiredViewAsType(source, R.id.bottom_layout_2_area_1_top, "field 'bottomLayout2Area1Top'", TextView.class);
    View bottomLayout2Area1 = Utils.findRequiredView(source, R.id.bottom_layout_2_area_1, "field 'bottomLayout2Area1' and method 'onViewClick'");
    target.bottomLayout2Area1 = Utils.castView(bottomLayout2Area1, R.id.bottom_layout_2_area_1, "field 'bottomLayout2Area1'", LinearLayout.class);
    bottomLayout2Area1View = bottomLayout2Area1;
    bottomLayout2Area1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bottomLayout2 = Utils.findRequiredViewAsType(source, R.id.bottom_layout_2, "field 'bottomLayout2'", LinearLayout.class);
    target.lessonAdLayout = Utils.findRequiredViewAsType(source, R.id.lesson_ad_layout, "field 'lessonAdLayout'", DraggingLayout.class);
    target.lessonAdView = Utils.findRequiredViewAsType(source, R.id.lesson_ad_view, "field 'lessonAdView'", LessonAdView.class);
    View lessonIntroBtn = Utils.findRequiredView(source, R.id.lesson_intro_btn, "field 'lessonIntroBtn' and method 'onViewClick'");
    target.lessonIntroBtn = Utils.castView(lessonIntroBtn, R.id.lesson_intro_btn, "field 'lessonIntroBtn'", RelativeLayout.class);
    lessonIntroBtnView = lessonIntroBtn;
    lessonIntroBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    View lessonContentBtn = Utils.findRequiredView(source, R.id.lesson_content_btn, "field 'lessonContentBtn' and method 'onViewClick'");
    target.lessonContentBtn = Utils.castView(lessonContentBtn, R.id.lesson_content_btn, "field 'lessonContentBtn'", RelativeLayout.class);
    lessonContentBtnView = lessonContentBtn;
    lessonContentBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.lessonToolbar = Utils.findRequiredViewAsType(source, R.id.lesson_toolbar, "field 'lessonToolbar'", LessonToolbar.class);
    target.lessonIntroTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_tv, "field 'lessonIntroTv'", TextView.class);
    // Fetched without a type check, so any widget kind in the layout is accepted for this field
    // and for lessonContentLine, transparent and planBottomlayout.
    target.lessonIntroLine = Utils.findRequiredView(source, R.id.lesson_intro_line, "field 'lessonIntroLine'");
    target.lessonContentTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_tv, "field 'lessonContentTv'", TextView.class);
    target.lessonContentLine = Utils.findRequiredView(source, R.id.lesson_content_line, "field 'lessonContentLine'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
    target.transparent = Utils.findRequiredView(source, R.id.transparent, "field 'transparent'");
    target.planBottomlayout = Utils.findRequiredView(source, R.id.plan_bottom_layout, "field 'planBottomlayout'");
    target.observableScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'observableScrollview'", ObservableScrollview.class);
    target.planLoadingView = Utils.findRequiredViewAsType(source, R.id.plan_loading_view, "field 'planLoadingView'", PlanLoadingView.class);
    target.lessonFloatingView = Utils.findRequiredViewAsType(source, R.id.floating_layout, "field 'lessonFloatingView'", LessonFloatingView.class);
    // Only the listener is wired here. The activity gets no reference to this view, and the
    // description mentions just the method.
    View planStartWhite = Utils.findRequiredView(source, R.id.plan_start_white, "method 'onViewClick'");
    planStartWhiteView = planStartWhite;
    planStartWhite.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Runs once, at teardown. A second call throws because target was set to null at the end of the
   * first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every activity field set in the constructor, so the activity no longer keeps these
    // views reachable through its own fields.
    target.recycler = null;
    target.refreshLayout = null;
    target.bottomLayout = null;
    target.planStart = null;
    target.bottomLayoutArea1 = null;
    target.bottomLayoutArea21BottomTv = null;
    target.bottomLayoutArea21 = null;
    target.bottomLayoutArea21Top = null;
    target.bottomLayoutArea22TopTv = null;
    target.bottomLayoutArea22BottomTv = null;
    target.bottomLayoutArea22 = null;
    target.bottomLayout2Area1Top = null;
    target.bottomLayout2Area1 = null;
    target.bottomLayout2 = null;
    target.lessonAdLayout = null;
    target.lessonAdView = null;
    target.lessonIntroBtn = null;
    target.lessonContentBtn = null;
    target.rlAll = null;
    target.lessonToolbar = null;
    target.lessonIntroTv = null;
    target.lessonIntroLine = null;
    target.lessonContentTv = null;
    target.lessonContentLine = null;
    target.toolBar = null;
    target.transparent = null;
    target.planBottomlayout = null;
    target.observableScrollview = null;
    target.planLoadingView = null;
    target.lessonFloatingView = null;

    // Each listener is removed before its view is dropped. Every anonymous listener holds the
    // target, so a view left with its listener would keep the activity reachable.
    planStartView.setOnClickListener(null);
    planStartView = null;
    bottomLayoutArea1View.setOnClickListener(null);
    bottomLayoutArea1View = null;
    bottomLayoutArea21View.setOnClickListener(null);
    bottomLayoutArea21View = null;
    bottomLayoutArea22View.setOnClickListener(null);
    bottomLayoutArea22View = null;
    bottomLayout2Area1View.setOnClickListener(null);
    bottomLayout2Area1View = null;
    lessonIntroBtnView.setOnClickListener(null);
    lessonIntroBtnView = null;
    lessonContentBtnView.setOnClickListener(null);
    lessonContentBtnView = null;
    planStartWhiteView.setOnClickListener(null);
    planStartWhiteView = null;

    // Cleared last. This is what makes a repeat call fail the null check at the top.
    this.target = null;
  }
}
