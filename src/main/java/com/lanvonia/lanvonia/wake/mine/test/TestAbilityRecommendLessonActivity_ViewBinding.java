/*
 * Connects the recommend-lesson activity's six annotated view fields to views in its layout by id,
 * and clears them again on unbind. The constructor fills every field from the source view, and
 * unbind nulls the same fields and the target reference.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TestAbilityRecommendLessonActivity_ViewBinding<T extends TestAbilityRecommendLessonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestAbilityRecommendLessonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the stated type. Otherwise ButterKnife
    // fails with the quoted field name, so a layout change that drops or retypes one of these ids
    // breaks binding.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addLessonBtn = Utils.findRequiredViewAsType(source, R.id.add_lesson_btn, "field 'addLessonBtn'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.leftButton = null;
    target.title = null;
    target.addLessonBtn = null;
    target.titleLayout = null;
    target.rootLayout = null;

    // Clearing the target last lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}
