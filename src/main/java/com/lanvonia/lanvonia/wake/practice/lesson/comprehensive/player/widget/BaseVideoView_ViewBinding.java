/*
 * Fills BaseVideoView's three view fields from its inflated layout. Each lookup requires the id to
 * exist and the view to have the expected type. unbind nulls the fields and may run only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;

public class BaseVideoView_ViewBinding<T extends BaseVideoView> implements Unbinder {
  protected T target;

  @UiThread
  public BaseVideoView_ViewBinding(T target, View source) {
    this.target = target;

    target.plVideoTextureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'plVideoTextureView'", PLVideoTextureView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.videoProgressOverlay = Utils.findRequiredViewAsType(source, R.id.video_progress_overlay, "field 'videoProgressOverlay'", VideoProgressOverlay.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plVideoTextureView = null;
    target.layoutLoading = null;
    target.videoProgressOverlay = null;

    this.target = null;
  }
}
