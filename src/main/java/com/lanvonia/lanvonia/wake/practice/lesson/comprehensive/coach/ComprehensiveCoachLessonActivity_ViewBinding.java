/*
 * Binds the five views of the coach lesson screen onto a ComprehensiveCoachLessonActivity and
 * clears them again. The constructor finds each view by id under source and assigns it, cast to
 * the field's type. unbind nulls the same fields and drops the target, after which another unbind
 * throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class ComprehensiveCoachLessonActivity_ViewBinding<T extends ComprehensiveCoachLessonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ComprehensiveCoachLessonActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The recyclerView field comes from the recycle id, and refresh comes from the refresh id. A
    // missing or mistyped view throws, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.leftButton = null;
    target.title = null;
    target.recyclerView = null;
    target.topLayout = null;
    target.refresh = null;
    // Dropping the target is what the null guard checks.
    this.target = null;
  }
}
