/*
 * Wires the activity's twelve view fields (list, refresh layout, video view, its container, back
 * button, time labels, seek bar, bottom actions, share icon, progress bar and play button) to
 * views under the given source. Each lookup is checked by id and by expected class before the
 * activity uses the field in onCreate and the player code. unbind() releases every field and then
 * the target. Because the target doubles as a guard, binding is a one-shot: after unbind() the
 * binding object cannot be reused, and a second call throws.
 */
package com.lanvonia.lanvonia.wake.practice.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;

public class DeliciousFoodDetailActivity_ViewBinding<T extends DeliciousFoodDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeliciousFoodDetailActivity_ViewBinding(T target, View source) {
    // The target is stored before the lookups so unbind() can later reach the same activity
    // instance.
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    // The video view must be the player's texture-view class, because the activity calls its
    // playback and listener methods directly.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mVideoView'", PLVideoTextureView.class);
    target.rlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_container, "field 'rlVideoContainer'", RelativeLayout.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftBtn'", ImageButton.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rlActionsBottom = Utils.findRequiredViewAsType(source, R.id.rl_actions_bottom, "field 'rlActionsBottom'", LinearLayout.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.swipeLayout = null;
    // Once this is cleared, any later use of the player field by the activity would hit null.
    target.mVideoView = null;
    target.rlVideoContainer = null;
    target.leftBtn = null;
    target.tvCurrentTime = null;
    target.seekbar = null;
    target.tvEndTime = null;
    target.rlActionsBottom = null;
    target.shareImage = null;
    target.pb = null;
    target.ivPlay = null;

    // Cleared last, after all fields are released, so the guard above catches any further call.
    this.target = null;
  }
}
