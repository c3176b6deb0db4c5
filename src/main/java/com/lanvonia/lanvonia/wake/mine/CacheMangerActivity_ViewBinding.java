/*
 * Binds CacheMangerActivity's seven view fields from its layout and clears them again on unbind.
 * Each id must exist with the stated type or binding throws, and unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CacheMangerActivity_ViewBinding<T extends CacheMangerActivity> implements Unbinder {
  protected T target;

  public CacheMangerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the field name in the message.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.sySize = Utils.findRequiredViewAsType(source, R.id.sy_size, "field 'sySize'", TextView.class);
    target.sySizeLayout = Utils.findRequiredViewAsType(source, R.id.sy_size_layout, "field 'sySizeLayout'", RelativeLayout.class);
    target.imgSize = Utils.findRequiredViewAsType(source, R.id.img_size, "field 'imgSize'", TextView.class);
    target.clearImgLayout = Utils.findRequiredViewAsType(source, R.id.clear_img_layout, "field 'clearImgLayout'", RelativeLayout.class);
    target.videoSize = Utils.findRequiredViewAsType(source, R.id.video_size, "field 'videoSize'", TextView.class);
    target.clearVideoLayout = Utils.findRequiredViewAsType(source, R.id.clear_video_layout, "field 'clearVideoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.sySize = null;
    target.sySizeLayout = null;
    target.imgSize = null;
    target.clearImgLayout = null;
    target.videoSize = null;
    target.clearVideoLayout = null;

    // Dropping the target releases the activity and arms the check above.
    this.target = null;
  }
}
