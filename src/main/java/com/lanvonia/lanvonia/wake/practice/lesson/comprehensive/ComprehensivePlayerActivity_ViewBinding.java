/*
 * Looks up the activity's video view and media controller in the inflated layout by id;
 * findRequiredViewAsType fails at once if either is missing or of the wrong type. unbind clears
 * both fields.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;

public class ComprehensivePlayerActivity_ViewBinding<T extends ComprehensivePlayerActivity> implements Unbinder {
  protected T target;

  public ComprehensivePlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mVideoView'", PLVideoTextureView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", ComprehensiveMediaController.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.mediaController = null;

    this.target = null;
  }
}
