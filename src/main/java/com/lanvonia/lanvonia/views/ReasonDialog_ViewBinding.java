/*
 * Connects a ReasonDialog to its layout for ButterKnife. The constructor looks up the tips text,
 * reason list, out button and carry-on button by id in the inflated view and assigns them to the
 * dialog's package-visible fields. unbind clears them again.
 */
package com.lanvonia.lanvonia.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;
import butterknife.internal.Utils;

/**
 * 退出打卡Dialog的视图绑定
 */
public class ReasonDialog_ViewBinding<T extends ReasonDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ReasonDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.teTips = Utils.findRequiredViewAsType(source, R.id.te_tips, "field 'teTips'", TextView.class);
    target.recyOutList = Utils.findRequiredViewAsType(source, R.id.recy_out_list, "field 'recyOutList'", RecyclerView.class);
    target.teOut = Utils.findRequiredViewAsType(source, R.id.te_out, "field 'teOut'", TextView.class);
    target.teCarryOn = Utils.findRequiredViewAsType(source, R.id.te_carry_on, "field 'teCarryOn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teTips = null;
    target.recyOutList = null;
    target.teOut = null;
    target.teCarryOn = null;

    this.target = null;
  }
}
