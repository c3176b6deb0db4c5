/*
 * Binds MineBottomView with ButterKnife. The constructor looks up each @BindView id in source and
 * assigns it to the matching package-private field of the target, and unbind clears those fields
 * and releases the target. findRequiredViewAsType throws, naming the field, when an id is missing
 * or the view has the wrong type, so the layout must contain all twelve ids.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MineBottomView_ViewBinding<T extends MineBottomView> implements Unbinder {
  protected T target;

  /**
   * Must be constructed on the main thread, because it touches views.
   */
  @UiThread
  public MineBottomView_ViewBinding(T target, View source) {
    this.target = target;

    target.ckBtn = Utils.findRequiredViewAsType(source, R.id.ck_btn, "field 'ckBtn'", CheckBox.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tv'", TextView.class);
    target.zhou1 = Utils.findRequiredViewAsType(source, R.id.zhou1, "field 'zhou1'", TextView.class);
    target.zhou2 = Utils.findRequiredViewAsType(source, R.id.zhou2, "field 'zhou2'", TextView.class);
    target.zhou3 = Utils.findRequiredViewAsType(source, R.id.zhou3, "field 'zhou3'", TextView.class);
    target.zhou4 = Utils.findRequiredViewAsType(source, R.id.zhou4, "field 'zhou4'", TextView.class);
    target.zhou5 = Utils.findRequiredViewAsType(source, R.id.zhou5, "field 'zhou5'", TextView.class);
    target.zhou6 = Utils.findRequiredViewAsType(source, R.id.zhou6, "field 'zhou6'", TextView.class);
    target.zhou7 = Utils.findRequiredViewAsType(source, R.id.zhou7, "field 'zhou7'", TextView.class);
    target.setNz = Utils.findRequiredViewAsType(source, R.id.set_nz, "field 'setNz'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    // lineHint is declared as a plain View, so findRequiredView only checks that it is present,
    // not its type.
    target.lineHint = Utils.findRequiredView(source, R.id.line_hint, "field 'lineHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ckBtn = null;
    target.tv = null;
    target.zhou1 = null;
    target.zhou2 = null;
    target.zhou3 = null;
    target.zhou4 = null;
    target.zhou5 = null;
    target.zhou6 = null;
    target.zhou7 = null;
    target.setNz = null;
    target.timeLayout = null;
    target.lineHint = null;

    // Releasing the target lets the bound view be collected and marks this binding as used.
    this.target = null;
  }
}
