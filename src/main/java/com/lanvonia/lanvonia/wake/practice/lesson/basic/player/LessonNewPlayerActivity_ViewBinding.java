/*
 * Binds the activity's texture_view to mVideoView when constructed, failing if the view is missing
 * or of another type; unbind clears that field and the target.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;

public class LessonNewPlayerActivity_ViewBinding<T extends LessonNewPlayerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LessonNewPlayerActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(view, R.id.texture_view, "field 'mVideoView'", BaseVideoPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target after the first unbind makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;

    this.target = null;
  }
}
