/*
 * Wires and clears the seventeen views of CountDownTimerDialog. The constructor is reached from
 * ButterKnife.bind(this, view) in the dialog's onCreate; it looks up each id in the inflated view
 * and stores it in the matching package-private field. unbind() sets every one of those fields
 * back to null, and both run on the UI thread.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;

public class CountDownTimerDialog_ViewBinding<T extends CountDownTimerDialog> implements Unbinder {
  /**
   * Each lookup throws if its id is missing from source or its view is of another type, and the
   * quoted field name appears in the error. The dialog therefore needs every one of these ids in
   * dialog_countdown_timer.
   */
  @UiThread
  public CountDownTimerDialog_ViewBinding(T target, View source) {
    this.target = target;

    // seekBar is typed as SeekBar, so the layout must use that class or a subclass for this id.
    target.seekBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.dialogCloseImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_close_image, "field 'dialogCloseImage'", ImageView.class);
    target.circleLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'circleLayout'", LinearLayout.class);
    target.seekbarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.seekbar_layout, "field 'seekbarLayout'", RelativeLayout.class);
    target.pointerTx = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pointer_tx, "field 'pointerTx'", TextView.class);
    target.circle1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle1, "field 'circle1'", ImageView.class);
    target.circle2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle2, "field 'circle2'", ImageView.class);
    target.circle3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle3, "field 'circle3'", ImageView.class);
    target.circle4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle4, "field 'circle4'", ImageView.class);
    target.circle5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle5, "field 'circle5'", ImageView.class);
    target.circleTx0 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle_tx0, "field 'circleTx0'", TextView.class);
    target.circleTx1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle_tx1, "field 'circleTx1'", TextView.class);
    target.circleTx2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle_tx2, "field 'circleTx2'", TextView.class);
    target.circleTx3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle_tx3, "field 'circleTx3'", TextView.class);
    target.circleTx4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle_tx4, "field 'circleTx4'", TextView.class);
    target.circleTx5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle_tx5, "field 'circleTx5'", TextView.class);
    // The view must be a ConstraintLayout, since onCreate gives pointerTx
    // ConstraintLayout.LayoutParams tied to this id.
    target.pointerTopLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pointer_top_layout, "field 'pointerTopLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since the target reference is cleared only after all
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekBar = null;
    target.dialogCloseImage = null;
    target.circleLayout = null;
    target.seekbarLayout = null;
    target.pointerTx = null;
    target.circle1 = null;
    target.circle2 = null;
    target.circle3 = null;
    target.circle4 = null;
    target.circle5 = null;
    target.circleTx0 = null;
    target.circleTx1 = null;
    target.circleTx2 = null;
    target.circleTx3 = null;
    target.circleTx4 = null;
    target.circleTx5 = null;
    target.pointerTopLayout = null;

    // Dropping the reference marks the binding as used up and lets the dialog be collected apart
    // from it.
    this.target = null;
  }

  /**
   * The dialog whose fields this binding fills, null after unbind().
   */
  protected T target;
}
