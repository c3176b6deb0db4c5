/*
 * Assigns eighteen view fields of ComprehensiveALessonDetailAct by looking up ids in a layout
 * root, and unbind clears them again. Most lookups are checked against the field's declared class.
 * lessonIntroLine, lessonContentLine and transparent are fetched as plain View with no cast. No
 * click listeners are attached here, so unbind only nulls fields and then releases the target. A
 * second unbind call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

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
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

public class ComprehensiveALessonDetailAct_ViewBinding<T extends ComprehensiveALessonDetailAct> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public ComprehensiveALessonDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    // The layout must place a ComprehensiveABottomView at lecture_bottom_view, which in turn gets
    // its own inner bindings from the bottom view's binding class.
    target.comprehensiveABottomView = Utils.findRequiredViewAsType(source, R.id.lecture_bottom_view, "field 'comprehensiveABottomView'", ComprehensiveABottomView.class);
    target.lessonAdLayout = Utils.findRequiredViewAsType(source, R.id.lesson_ad_layout, "field 'lessonAdLayout'", DraggingLayout.class);
    target.lessonAdView = Utils.findRequiredViewAsType(source, R.id.lesson_ad_view, "field 'lessonAdView'", LessonAdView.class);
    target.lessonToolbar = Utils.findRequiredViewAsType(source, R.id.lesson_toolbar, "field 'lessonToolbar'", LessonToolbar.class);
    target.lessonIntroTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_tv, "field 'lessonIntroTv'", TextView.class);
    // Fetched without a type, so any View at this id is accepted.
    target.lessonIntroLine = Utils.findRequiredView(source, R.id.lesson_intro_line, "field 'lessonIntroLine'");
    target.lessonIntroBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_btn, "field 'lessonIntroBtn'", RelativeLayout.class);
    target.lessonContentTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_tv, "field 'lessonContentTv'", TextView.class);
    target.lessonContentLine = Utils.findRequiredView(source, R.id.lesson_content_line, "field 'lessonContentLine'");
    target.lessonContentBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_btn, "field 'lessonContentBtn'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
    target.transparent = Utils.findRequiredView(source, R.id.transparent, "field 'transparent'");
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.observableScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'observableScrollview'", ObservableScrollview.class);
    target.ll_exp_vip_tips = Utils.findRequiredViewAsType(source, R.id.ll_exp_vip_tips, "field 'll_exp_vip_tips'", LinearLayout.class);
    target.lessonFloatingView = Utils.findRequiredViewAsType(source, R.id.floating_layout, "field 'lessonFloatingView'", LessonFloatingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy for the check and the writes that follow. Calling unbind a second time ends here
    // with an exception.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycle = null;
    target.refresh = null;
    target.comprehensiveABottomView = null;
    target.lessonAdLayout = null;
    target.lessonAdView = null;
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
    target.ll_exp_vip_tips = null;
    target.lessonFloatingView = null;

    // Cleared after every field, so a later call is rejected by the check above.
    this.target = null;
  }
}
