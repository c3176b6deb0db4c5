/*
 * Connects a PracticeLessonView to its inflated layout. The constructor looks up four required
 * views by id, casts them into the target's fields, and gives the type label and the add-class
 * button debounced click listeners that forward to target.onClick. unbind reverses this by
 * clearing the fields and both listeners. It may run only once, because a second call finds no
 * target and throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PracticeLessonView_ViewBinding<T extends PracticeLessonView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the tvLessonType click listener.
   */
  private View view2131365581;

  /**
   * Kept so that unbind can detach the te_add_class click listener.
   */
  private View view2131365142;

  @UiThread
  public PracticeLessonView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout without this id makes the lookup fail with the quoted field description.
    target.userPracticerecycle = Utils.findRequiredViewAsType(source, R.id.userPracticerecycle, "field 'userPracticerecycle'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvLessonType, "field 'tvLessonType' and method 'onClick'");
    target.tvLessonType = Utils.castView(view, R.id.tvLessonType, "field 'tvLessonType'", TextView.class);
    view2131365581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMyLessons = Utils.findRequiredViewAsType(source, R.id.rl_my_lessons, "field 'rlMyLessons'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.te_add_class, "field 'teAddClass' and method 'onClick'");
    target.teAddClass = Utils.castView(view, R.id.te_add_class, "field 'teAddClass'", TextView.class);
    view2131365142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPracticerecycle = null;
    target.tvLessonType = null;
    target.rlMyLessons = null;
    target.teAddClass = null;

    view2131365581.setOnClickListener(null);
    view2131365581 = null;
    view2131365142.setOnClickListener(null);
    view2131365142 = null;

    this.target = null;
  }
}
