/*
 * Binds the two views of AsanasVideoActivity by id. The constructor looks each one up in source
 * and assigns it to the target's fields, failing if a view is absent or of the wrong type. unbind
 * nulls both fields and the target.
 */
package com.lanvonia.lanvonia.wake.practice.asanas;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;

public class AsanasVideoActivity_ViewBinding<T extends AsanasVideoActivity> implements Unbinder {
  protected T target;

  public AsanasVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mVideoView'", PLVideoTextureView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.mediaController = null;

    this.target = null;
  }
}
