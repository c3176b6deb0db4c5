/*
 * Connects an activity's fields to views in its layout. The constructor looks up six views by id
 * under the given root and stores each one in the matching field of the target. unbind later
 * clears those fields and the stored target, so construction must come first and unbind can run
 * only once.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.detail;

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

public class UserCustomLessonListActivity_ViewBinding<T extends UserCustomLessonListActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, after the layout holding these ids has been inflated into source.
   */
  @UiThread
  public UserCustomLessonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", ImageButton.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'skipBtn'", TextView.class);
    target.addToMyLesson = Utils.findRequiredViewAsType(source, R.id.add_to_my_lesson, "field 'addToMyLesson'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.swipeLayout = null;
    target.leftBtn = null;
    target.skipBtn = null;
    target.addToMyLesson = null;
    target.topLayout = null;

    this.target = null;
  }
}
