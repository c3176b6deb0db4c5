/*
 * Looks up each required child view of a BasicBDetailActivity layout by resource id, stores it in
 * the activity's fields, and clears those fields again on unbind. The constructor runs every
 * lookup against the given source view. Utils.findRequiredViewAsType throws if an id is absent or
 * its view has a different class, so a layout change that drops or retypes one of these ids fails
 * at bind time rather than later. The binding keeps the activity until unbind, which nulls every
 * field it set and then its own reference, so unbind can succeed only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.b;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.wake.practice.lesson.common.bottom.LessonBottomLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveABottomView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

/**
 * T lets a subclass of BasicBDetailActivity reuse this binding; target stays non-null from
 * construction until unbind.
 */
public class BasicBDetailActivity_ViewBinding<T extends BasicBDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread after the activity's layout exists, since source is searched for every
   * id below; each quoted string names the field only for the exception message on a failed
   * lookup.
   */
  @UiThread
  public BasicBDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.lessonAdLayout = Utils.findRequiredViewAsType(source, R.id.lesson_ad_layout, "field 'lessonAdLayout'", DraggingLayout.class);
    target.lessonAdView = Utils.findRequiredViewAsType(source, R.id.lesson_ad_view, "field 'lessonAdView'", LessonAdView.class);
    target.lessonBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_action_layout, "field 'lessonBottomLayout'", LessonBottomLayout.class);
    target.lessonToolbar = Utils.findRequiredViewAsType(source, R.id.lesson_toolbar, "field 'lessonToolbar'", LessonToolbar.class);
    target.lessonIntroTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_tv, "field 'lessonIntroTv'", TextView.class);
    // lessonIntroLine, lessonContentLine and transparent use the untyped lookup, so any view class
    // is accepted and they are held as plain View.
    target.lessonIntroLine = Utils.findRequiredView(source, R.id.lesson_intro_line, "field 'lessonIntroLine'");
    target.lessonIntroBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_btn, "field 'lessonIntroBtn'", RelativeLayout.class);
    target.lessonContentTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_tv, "field 'lessonContentTv'", TextView.class);
    target.lessonContentLine = Utils.findRequiredView(source, R.id.lesson_content_line, "field 'lessonContentLine'");
    target.lessonContentBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_btn, "field 'lessonContentBtn'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
    target.transparent = Utils.findRequiredView(source, R.id.transparent, "field 'transparent'");
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.observableScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'observableScrollview'", ObservableScrollview.class);
    target.lectueBottomView = Utils.findRequiredViewAsType(source, R.id.lecture_bottom_view, "field 'lectueBottomView'", ComprehensiveABottomView.class);
    target.lessonFloatingView = Utils.findRequiredViewAsType(source, R.id.floating_layout, "field 'lessonFloatingView'", LessonFloatingView.class);
  }

  /**
   * CallSuper obliges an overriding subclass binding to call this too, so these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing act on one reference; a second unbind
    // throws IllegalStateException instead of passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refresh = null;
    target.lessonAdLayout = null;
    target.lessonAdView = null;
    target.lessonBottomLayout = null;
    target.lessonToolbar = null;
    target.lessonIntroTv = null;
    target.lessonIntroLine = null;
    target.lessonIntroBtn = null;
    target.lessonContentTv = null;
    target.lessonContentLine = null;
    target.lessonContentBtn = null;
    target.toolBar = null;
    target.transparent = null;
    target.rlAll = null;
    target.observableScrollview = null;
    target.lectueBottomView = null;
    target.lessonFloatingView = null;

    // Cleared last so a repeat call hits the check above and the binding no longer holds the
    // activity.
    this.target = null;
  }
}
