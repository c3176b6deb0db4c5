/*
 * Fills the four view fields of a MineTaskView from source by id, checking each one's type. unbind
 * nulls them again and releases the target; it must run only once per binding.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MineTaskView_ViewBinding<T extends MineTaskView> implements Unbinder {
  protected T target;

  @UiThread
  public MineTaskView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.teEnergy = Utils.findRequiredViewAsType(source, R.id.te_energy, "field 'teEnergy'", TextView.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    target.lineFaild = Utils.findRequiredViewAsType(source, R.id.line_faild, "field 'lineFaild'", LinearLayout.class);
    target.tvTaskCenterTips = Utils.findRequiredViewAsType(source, R.id.tvTaskCenterTips, "field 'tvTaskCenterTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teEnergy = null;
    target.tvSignDays = null;
    target.lineFaild = null;
    target.tvTaskCenterTips = null;

    this.target = null;
  }
}
