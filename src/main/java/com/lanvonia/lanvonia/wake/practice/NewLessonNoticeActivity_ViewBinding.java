/*
 * ButterKnife binding for NewLessonNoticeActivity: the constructor assigns the picture, close icon
 * and clickable layout by id, failing if any is missing or of another type. unbind nulls those
 * fields so the activity no longer holds the views.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class NewLessonNoticeActivity_ViewBinding<T extends NewLessonNoticeActivity> implements Unbinder {
  protected T target;

  public NewLessonNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.close = null;
    target.layout = null;

    this.target = null;
  }
}
