/*
 * Connects the customized result screen's views to fields of a CustomizedResultActivity and
 * releases them again under ButterKnife's Unbinder contract. The constructor finds each view in
 * source by resource id, casts it to the field's type and assigns it on the target. unbind() sets
 * the same sixteen fields to null and then drops the target. The two lists must stay in step: a
 * field added to one but not the other is either never bound or never released.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CustomizedResultActivity_ViewBinding<T extends CustomizedResultActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); a null here is what marks the binding as
   * released.
   */
  protected T target;

  @UiThread
  public CustomizedResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type; the quoted field name is used only in that message.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.phaseText = Utils.findRequiredViewAsType(source, R.id.phase_text, "field 'phaseText'", TextView.class);
    target.result1Tx = Utils.findRequiredViewAsType(source, R.id.result1_tx, "field 'result1Tx'", TextView.class);
    target.result2Tx = Utils.findRequiredViewAsType(source, R.id.result2_tx, "field 'result2Tx'", TextView.class);
    target.result3Tx = Utils.findRequiredViewAsType(source, R.id.result3_tx, "field 'result3Tx'", TextView.class);
    target.result4Tx = Utils.findRequiredViewAsType(source, R.id.result4_tx, "field 'result4Tx'", TextView.class);
    target.result5Tx = Utils.findRequiredViewAsType(source, R.id.result5_tx, "field 'result5Tx'", TextView.class);
    target.light1 = Utils.findRequiredViewAsType(source, R.id.light_1, "field 'light1'", ImageView.class);
    target.light2 = Utils.findRequiredViewAsType(source, R.id.light_2, "field 'light2'", ImageView.class);
    target.light3 = Utils.findRequiredViewAsType(source, R.id.light_3, "field 'light3'", ImageView.class);
    target.light4 = Utils.findRequiredViewAsType(source, R.id.light_4, "field 'light4'", ImageView.class);
    target.light5 = Utils.findRequiredViewAsType(source, R.id.light_5, "field 'light5'", ImageView.class);
    target.checkMyPlan = Utils.findRequiredViewAsType(source, R.id.check_my_plan, "field 'checkMyPlan'", TextView.class);
    target.phaseResultTx = Utils.findRequiredViewAsType(source, R.id.phase_result_tx, "field 'phaseResultTx'", TextView.class);
    target.practiceAdviceTx = Utils.findRequiredViewAsType(source, R.id.practice_advice_tx, "field 'practiceAdviceTx'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.phaseText = null;
    target.result1Tx = null;
    target.result2Tx = null;
    target.result3Tx = null;
    target.result4Tx = null;
    target.result5Tx = null;
    target.light1 = null;
    target.light2 = null;
    target.light3 = null;
    target.light4 = null;
    target.light5 = null;
    target.checkMyPlan = null;
    target.phaseResultTx = null;
    target.practiceAdviceTx = null;
    target.topLayout = null;

    // Dropping the target lets the activity be collected even while this binding object is still
    // referenced.
    this.target = null;
  }
}
