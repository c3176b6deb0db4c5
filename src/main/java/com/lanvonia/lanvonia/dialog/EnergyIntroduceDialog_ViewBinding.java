/*
 * Assigns EnergyIntroduceDialog's five view fields from the inflated dialog view and clears them
 * on unbind. Lookups check both id and class, so a layout change that drops one of these texts or
 * turns the close icon into another view type fails at bind time, before initViews writes to the
 * fields.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class EnergyIntroduceDialog_ViewBinding<T extends EnergyIntroduceDialog> implements Unbinder {
  /**
   * Cleared by unbind; a second unbind sees null and throws IllegalStateException.
   */
  protected T target;

  @UiThread
  public EnergyIntroduceDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.tvTitleEnergyIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_title_energy_introduce, "field 'tvTitleEnergyIntroduce'", TextView.class);
    target.tvEnergyIntroduceGetPractice = Utils.findRequiredViewAsType(source, R.id.tv_energy_introduce_get_practice, "field 'tvEnergyIntroduceGetPractice'", TextView.class);
    target.tvTitleEnergyShare = Utils.findRequiredViewAsType(source, R.id.tv_title_energy_share, "field 'tvTitleEnergyShare'", TextView.class);
    target.tvTitleEnergyShareHistory = Utils.findRequiredViewAsType(source, R.id.tv_title_energy_share_history, "field 'tvTitleEnergyShareHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the dialog's fields are nulled; the listeners set in bindListeners remain on the views.
    target.imageClose = null;
    target.tvTitleEnergyIntroduce = null;
    target.tvEnergyIntroduceGetPractice = null;
    target.tvTitleEnergyShare = null;
    target.tvTitleEnergyShareHistory = null;

    this.target = null;
  }
}
