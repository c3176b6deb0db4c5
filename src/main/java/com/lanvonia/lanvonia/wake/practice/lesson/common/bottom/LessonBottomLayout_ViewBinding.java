/*
 * Connects a LessonBottomLayout to its inflated views. The constructor finds each required view by
 * id, casts it to its field type and stores it in the target's package-visible fields. For the
 * four clickable views it also installs a debouncing click listener that forwards to
 * target.onViewClick. It keeps its own references to those four views so that unbind can detach
 * their listeners after clearing the target's fields. unbind runs once; a second call finds target
 * null and throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonBottomLayout_ViewBinding<T extends LessonBottomLayout> implements Unbinder {
  /**
   * Set to null by unbind and used as the already-cleared marker.
   */
  protected T target;

  /**
   * These four references let unbind remove click listeners even after the target's fields have
   * been nulled.
   */
  private View addLessonLayoutView;

  private View addedLessonLeftView;

  private View addedLessonRightDelImageView;

  private View downloadTvView;

  @UiThread
  public LessonBottomLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description if the layout has no view with
    // this id, so a renamed id shows up at bind time and not later as a null.
    view = Utils.findRequiredView(source, R.id.add_lesson_layout, "field 'addLessonLayout' and method 'onViewClick'");
    target.addLessonLayout = Utils.castView(view, R.id.add_lesson_layout, "field 'addLessonLayout'", FrameLayout.class);
    addLessonLayoutView = view;
    // The DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
       public void doClick(View v){
          target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.added_lesson_left, "field 'addedLessonLeft' and method 'onViewClick'");
    target.addedLessonLeft = Utils.castView(view, R.id.added_lesson_left, "field 'addedLessonLeft'", FrameLayout.class);
    addedLessonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
       public void doClick(View v){
          target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.added_lesson_right_del_image, "field 'addedLessonRightDelImage' and method 'onViewClick'");
    target.addedLessonRightDelImage = Utils.castView(view, R.id.added_lesson_right_del_image, "field 'addedLessonRightDelImage'", ImageView.class);
    addedLessonRightDelImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
       public void doClick(View v){
          target.onViewClick(v);
      }
    });
    // These two views are only looked up and cast; they are not part of the click handler list, so
    // they get no listener.
    target.addedLessonRightLayout = Utils.findRequiredViewAsType(source, R.id.added_lesson_right_layout, "field 'addedLessonRightLayout'", FrameLayout.class);
    target.addedLessonLayout = Utils.findRequiredViewAsType(source, R.id.added_lesson_layout, "field 'addedLessonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.download_tv, "field 'downloadTv' and method 'onViewClick'");
    // downloadTv is declared as a plain View, so no cast is needed.
    target.downloadTv = view;
    downloadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
       public void doClick(View v){
          target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addLessonLayout = null;
    target.addedLessonLeft = null;
    target.addedLessonRightDelImage = null;
    target.addedLessonRightLayout = null;
    target.addedLessonLayout = null;
    target.downloadTv = null;

    // Clearing the listeners stops the views from keeping the target reachable through the
    // anonymous click handlers.
    addLessonLayoutView.setOnClickListener(null);
    addLessonLayoutView = null;
    addedLessonLeftView.setOnClickListener(null);
    addedLessonLeftView = null;
    addedLessonRightDelImageView.setOnClickListener(null);
    addedLessonRightDelImageView = null;
    downloadTvView.setOnClickListener(null);
    downloadTvView = null;

    // Nulled last, so a later unbind call hits the guard above.
    this.target = null;
  }
}
