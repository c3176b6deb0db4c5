/*
 * Connects NewLessonDialog to its inflated view. The constructor looks up the content text view
 * and the two clickable views, stores the text view in the dialog's field, and routes their clicks
 * to onClose and goNewLesson. unbind reverses this by clearing the field, the listeners and its
 * own references.
 */
package com.lanvonia.lanvonia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class NewLessonDialog_ViewBinding<T extends NewLessonDialog> implements Unbinder {
  protected T target;

  private View viewImageClose;

  private View viewButtonGoNewLesson;

  public NewLessonDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.textContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'textContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClose'");
    viewImageClose = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_go_new_lesson, "method 'goNewLesson'");
    viewButtonGoNewLesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNewLesson(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second call to unbind throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textContent = null;

    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
    viewButtonGoNewLesson.setOnClickListener(null);
    viewButtonGoNewLesson = null;

    this.target = null;
  }
}
