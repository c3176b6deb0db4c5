/*
 * Binds MineLessonFragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source, and the lookup fails if a view is missing or
 * has the wrong type. unbind nulls the same fields and works only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MineLessonFragment_ViewBinding<T extends MineLessonFragment> implements Unbinder {
  protected T target;

  public MineLessonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing or mistyped view reports which binding failed.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioBasic = Utils.findRequiredViewAsType(source, R.id.radio_basic, "field 'radioBasic'", RadioButton.class);
    target.radioMeditation = Utils.findRequiredViewAsType(source, R.id.radio_meditation, "field 'radioMeditation'", RadioButton.class);
    target.radioComprehensive = Utils.findRequiredViewAsType(source, R.id.radio_comprehensive, "field 'radioComprehensive'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_lesson, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of running again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.radioBasic = null;
    target.radioMeditation = null;
    target.radioComprehensive = null;
    target.recyclerView = null;
    target.refresh = null;

    // Dropping the target marks these bindings as cleared for the check above.
    this.target = null;
  }
}
