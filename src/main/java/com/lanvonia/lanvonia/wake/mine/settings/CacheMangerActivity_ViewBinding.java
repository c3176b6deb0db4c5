/*
 * Binds the six views of CacheMangerActivity into its fields by layout id and releases them on
 * unbind. Each lookup throws IllegalStateException naming the field if the id is missing or the
 * view has another type. unbind may run only once; it throws if the target was already cleared.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CacheMangerActivity_ViewBinding<T extends CacheMangerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CacheMangerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.sySize = Utils.findRequiredViewAsType(source, R.id.sy_size, "field 'sySize'", TextView.class);
    target.sySizeLayout = Utils.findRequiredViewAsType(source, R.id.sy_size_layout, "field 'sySizeLayout'", RelativeLayout.class);
    target.imgSize = Utils.findRequiredViewAsType(source, R.id.img_size, "field 'imgSize'", TextView.class);
    target.clearImgLayout = Utils.findRequiredViewAsType(source, R.id.clear_img_layout, "field 'clearImgLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;
    target.leftButton = null;
    target.sySize = null;
    target.sySizeLayout = null;
    target.imgSize = null;
    target.clearImgLayout = null;

    // Set to null after the fields, so a second unbind hits the check above.
    this.target = null;
  }
}
