/*
 * Binds NewLessonNoticeActivity's pic and close fields to their views by id, with a type check on
 * each, and clears both again on unbind. A second unbind throws because the target is dropped at
 * the end of the first.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RatioImageView;

public class NewLessonNoticeActivity_ViewBinding<T extends NewLessonNoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewLessonNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout's view with id pic must be a RatioImageView for this lookup to succeed.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", RatioImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.close = null;

    this.target = null;
  }
}
