/*
 * Connects the basic-info activity's ten annotated view fields to its layout and clears them on
 * unbind.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CustomizedBasicInfoActivity_ViewBinding<T extends CustomizedBasicInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomizedBasicInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", TextView.class);
    // The two radio buttons are bound as well as their group because updateSex compares checked
    // IDs with these buttons' IDs.
    target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", RadioButton.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
    target.sexRadioGroup = Utils.findRequiredViewAsType(source, R.id.sexRadioGroup, "field 'sexRadioGroup'", RadioGroup.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    // The seek bars bound here are the ones whose IDs onProgressChanged switches on; a mismatch
    // would leave weight or height at its default.
    target.weightSeekbar = Utils.findRequiredViewAsType(source, R.id.weight_seekbar, "field 'weightSeekbar'", SeekBar.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'heightTv'", TextView.class);
    target.heightSeekbar = Utils.findRequiredViewAsType(source, R.id.height_seekbar, "field 'heightSeekbar'", SeekBar.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the activity keeps no references to its
    // views.
    target.leftBtn = null;
    target.nextStep = null;
    target.female = null;
    target.male = null;
    target.sexRadioGroup = null;
    target.weightTv = null;
    target.weightSeekbar = null;
    target.heightTv = null;
    target.heightSeekbar = null;
    target.topLayout = null;

    this.target = null;
  }
}
