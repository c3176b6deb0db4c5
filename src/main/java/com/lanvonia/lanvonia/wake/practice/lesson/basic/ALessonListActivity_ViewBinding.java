/*
 * Binds the five views ALessonListActivity declares with @BindView. The constructor looks each one
 * up by id under source, checks its type and stores it in the activity's field, and unbind sets
 * those fields back to null.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.PinnedHeaderExpandableListView;
import com.lanvonia.lanvonia.views.VerticalSwipeRefreshLayout;

public class ALessonListActivity_ViewBinding<T extends ALessonListActivity> implements Unbinder {
  protected T target;

  public ALessonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or holds another
    // view type.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
    target.expandablelist = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandablelist'", PinnedHeaderExpandableListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.rightButton = null;
    target.expandablelist = null;
    target.refresh = null;

    this.target = null;
  }
}
