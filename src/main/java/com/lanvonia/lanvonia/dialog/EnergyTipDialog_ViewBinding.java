/*
 * Connects EnergyTipDialog to its inflated layout. The constructor looks up both text views by id
 * and hooks the close image and OK button to onClose and onOkClick. It keeps the clicked views so
 * unbind can remove their listeners. unbind clears target, so a second call throws.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class EnergyTipDialog_ViewBinding<T extends EnergyTipDialog> implements Unbinder {
  protected T target;

  private View viewImageClose;

  private View viewButtonOk;

  @UiThread
  public EnergyTipDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in the message, if the id is
    // missing or the view is not a TextView.
    target.textEnergyTips = Utils.findRequiredViewAsType(source, R.id.text_energy_tips, "field 'textEnergyTips'", TextView.class);
    target.textCenter = Utils.findRequiredViewAsType(source, R.id.text_center, "field 'textCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClose'");
    viewImageClose = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap calls onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onOkClick'");
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here stops a second pass over cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textEnergyTips = null;
    target.textCenter = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so the views
    // no longer keep it alive.
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;

    this.target = null;
  }
}
