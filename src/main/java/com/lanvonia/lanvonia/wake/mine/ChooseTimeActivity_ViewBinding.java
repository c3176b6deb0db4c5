/*
 * Connects each view field of a ChooseTimeActivity to the view with the matching id under the
 * source view, and clears those fields on unbind. The constructor does all lookups at once when
 * binding, and unbind reverses them. After that the binder holds no target, and a second unbind
 * call throws.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ChooseTimeActivity_ViewBinding<T extends ChooseTimeActivity> implements Unbinder {
  /**
   * Becomes null after unbind; the null target is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ChooseTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name appears in that error.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    target.textNotifyTime = Utils.findRequiredViewAsType(source, R.id.nz_time, "field 'textNotifyTime'", TextView.class);
    target.nzTimeLayout = Utils.findRequiredViewAsType(source, R.id.nz_time_layout, "field 'nzTimeLayout'", RelativeLayout.class);
    target.zhou1Cb = Utils.findRequiredViewAsType(source, R.id.zhou1_cb, "field 'zhou1Cb'", CheckBox.class);
    target.zhou2Cb = Utils.findRequiredViewAsType(source, R.id.zhou2_cb, "field 'zhou2Cb'", CheckBox.class);
    target.zhou3Cb = Utils.findRequiredViewAsType(source, R.id.zhou3_cb, "field 'zhou3Cb'", CheckBox.class);
    target.zhou4Cb = Utils.findRequiredViewAsType(source, R.id.zhou4_cb, "field 'zhou4Cb'", CheckBox.class);
    target.zhou5Cb = Utils.findRequiredViewAsType(source, R.id.zhou5_cb, "field 'zhou5Cb'", CheckBox.class);
    target.zhou6Cb = Utils.findRequiredViewAsType(source, R.id.zhou6_cb, "field 'zhou6Cb'", CheckBox.class);
    target.zhou7Cb = Utils.findRequiredViewAsType(source, R.id.zhou7_cb, "field 'zhou7Cb'", CheckBox.class);
    target.layoutZ1 = Utils.findRequiredViewAsType(source, R.id.layout_z1, "field 'layoutZ1'", RelativeLayout.class);
    target.layoutZ2 = Utils.findRequiredViewAsType(source, R.id.layout_z2, "field 'layoutZ2'", RelativeLayout.class);
    target.layoutZ3 = Utils.findRequiredViewAsType(source, R.id.layout_z3, "field 'layoutZ3'", RelativeLayout.class);
    target.layoutZ4 = Utils.findRequiredViewAsType(source, R.id.layout_z4, "field 'layoutZ4'", RelativeLayout.class);
    target.layoutZ5 = Utils.findRequiredViewAsType(source, R.id.layout_z5, "field 'layoutZ5'", RelativeLayout.class);
    target.layoutZ6 = Utils.findRequiredViewAsType(source, R.id.layout_z6, "field 'layoutZ6'", RelativeLayout.class);
    target.layoutZ7 = Utils.findRequiredViewAsType(source, R.id.layout_z7, "field 'layoutZ7'", RelativeLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise write to fields of an activity already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.rightButton = null;
    target.textNotifyTime = null;
    target.nzTimeLayout = null;
    target.zhou1Cb = null;
    target.zhou2Cb = null;
    target.zhou3Cb = null;
    target.zhou4Cb = null;
    target.zhou5Cb = null;
    target.zhou6Cb = null;
    target.zhou7Cb = null;
    target.layoutZ1 = null;
    target.layoutZ2 = null;
    target.layoutZ3 = null;
    target.layoutZ4 = null;
    target.layoutZ5 = null;
    target.layoutZ6 = null;
    target.layoutZ7 = null;
    target.topLayout = null;

    // Dropping the reference marks this binding as spent and stops the binder from keeping the
    // activity alive.
    this.target = null;
  }
}
