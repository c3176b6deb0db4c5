/*
 * Binds MineDataView with ButterKnife. The constructor fills the five TextView fields by id and
 * throws, naming the field, if one is missing or not a TextView, and unbind clears them and
 * releases the target.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MineDataView_ViewBinding<T extends MineDataView> implements Unbinder {
  protected T target;

  @UiThread
  public MineDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPracticeHistory = Utils.findRequiredViewAsType(source, R.id.tvPracticeHistory, "field 'tvPracticeHistory'", TextView.class);
    target.tvPraticeToatlTime = Utils.findRequiredViewAsType(source, R.id.tvPraticeToatlTime, "field 'tvPraticeToatlTime'", TextView.class);
    target.tvPracticeDays = Utils.findRequiredViewAsType(source, R.id.tvPracticeDays, "field 'tvPracticeDays'", TextView.class);
    target.tvPracticeCourses = Utils.findRequiredViewAsType(source, R.id.tvPracticeCourses, "field 'tvPracticeCourses'", TextView.class);
    target.tvCurMonthTime = Utils.findRequiredViewAsType(source, R.id.tvCurMonthTime, "field 'tvCurMonthTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPracticeHistory = null;
    target.tvPraticeToatlTime = null;
    target.tvPracticeDays = null;
    target.tvPracticeCourses = null;
    target.tvCurMonthTime = null;

    // Clearing the target releases the view and marks this binding as spent.
    this.target = null;
  }
}
