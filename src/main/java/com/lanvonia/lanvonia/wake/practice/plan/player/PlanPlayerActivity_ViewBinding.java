/*
 * Looks up the player activity's video texture view and media controller by id in the source view
 * and assigns them to the activity's fields. unbind nulls them again.
 */
package com.lanvonia.lanvonia.wake.practice.plan.player;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;

public class PlanPlayerActivity_ViewBinding<T extends PlanPlayerActivity> implements Unbinder {
  protected T target;

  public PlanPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field description appears in that message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mVideoView'", PLVideoTextureView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", PlanMediaController.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.mediaController = null;

    this.target = null;
  }
}
