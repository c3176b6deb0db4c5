/*
 * Binds DailyLessonView's title, "more" label and lesson list fields to views found by id under a
 * source view, and nulls the same three fields on unbind.
 */
package com.lanvonia.lanvonia.wake.wclassroom.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DailyLessonView_ViewBinding<T extends DailyLessonView> implements Unbinder {
  protected T target;

  @UiThread
  public DailyLessonView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDailyMore = Utils.findRequiredViewAsType(source, R.id.tvDailyMore, "field 'tvDailyMore'", TextView.class);
    // Throws if lessonRecycler is missing under source or is not a RecyclerView.
    target.lessonRecycler = Utils.findRequiredViewAsType(source, R.id.lessonRecycler, "field 'lessonRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDailyMore = null;
    target.lessonRecycler = null;

    // Clearing the reference is what makes a second unbind detectable.
    this.target = null;
  }
}
