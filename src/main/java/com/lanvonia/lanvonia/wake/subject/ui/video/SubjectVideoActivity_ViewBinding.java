/*
 * Binds the activity's video view and media controller from the layout by id, and clears them on
 * unbind. Construction looks up both views as required views of the given types. Unbind sets them
 * and its target to null, and a second unbind throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.subject.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;

public class SubjectVideoActivity_ViewBinding<T extends SubjectVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mVideoView'", PLVideoTextureView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", SubjectMediaController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.mediaController = null;

    this.target = null;
  }
}
