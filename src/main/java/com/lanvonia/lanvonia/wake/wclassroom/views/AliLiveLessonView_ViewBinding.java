/*
 * Binds AliLiveLessonView's eight view fields to views found by id under a source view, and clears
 * them on unbind. The constructor and unbind handle the same set of fields, so a new field must be
 * added to both.
 */
package com.lanvonia.lanvonia.wake.wclassroom.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AliLiveLessonView_ViewBinding<T extends AliLiveLessonView> implements Unbinder {
  /**
   * The view whose fields are set, kept so unbind can clear them; unbind sets it to null.
   */
  protected T target;

  @UiThread
  public AliLiveLessonView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has the wrong type, and the
    // error message names the field.
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tvLiveTitle, "field 'tvLiveTitle'", TextView.class);
    target.tvLiveMore = Utils.findRequiredViewAsType(source, R.id.tvLiveMore, "field 'tvLiveMore'", TextView.class);
    target.ivLiveBg = Utils.findRequiredViewAsType(source, R.id.ivLiveBg, "field 'ivLiveBg'", ImageView.class);
    target.ivLiveStatus = Utils.findRequiredViewAsType(source, R.id.ivLiveStatus, "field 'ivLiveStatus'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tvCourseTeacher, "field 'tvCourseTeacher'", TextView.class);
    target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tvCourseDate, "field 'tvCourseDate'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLiveTitle = null;
    target.tvLiveMore = null;
    target.ivLiveBg = null;
    target.ivLiveStatus = null;
    target.tvCourseTitle = null;
    target.tvCourseTeacher = null;
    target.tvCourseDate = null;
    target.tvSubscribe = null;

    // Clearing the reference makes any later unbind fail fast.
    this.target = null;
  }
}
