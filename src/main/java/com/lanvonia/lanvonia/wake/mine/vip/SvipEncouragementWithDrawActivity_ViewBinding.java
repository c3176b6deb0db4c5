/*
 * Binds the six view fields of a SvipEncouragementWithDrawActivity from source by id, checking the
 * type of each. It attaches no listeners, since the activity sets its own click handlers in
 * refreshView. unbind nulls the fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SvipEncouragementWithDrawActivity_ViewBinding<T extends SvipEncouragementWithDrawActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SvipEncouragementWithDrawActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong widget type throws here and names the field, so layout mismatches
    // surface when the activity binds rather than at first use.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.withdrawNumTx = Utils.findRequiredViewAsType(source, R.id.withdraw_num_tx, "field 'withdrawNumTx'", TextView.class);
    target.withdrawBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_btn, "field 'withdrawBtn'", TextView.class);
    target.phonenumTx = Utils.findRequiredViewAsType(source, R.id.phonenum_tx, "field 'phonenumTx'", TextView.class);
    target.changeBindInfoTx = Utils.findRequiredViewAsType(source, R.id.change_bind_info, "field 'changeBindInfoTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a cleared binding, so repeated unbind calls are refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topLayout = null;
    target.withdrawNumTx = null;
    target.withdrawBtn = null;
    target.phonenumTx = null;
    target.changeBindInfoTx = null;

    // Cleared after the fields so the guard above holds for any later call.
    this.target = null;
  }
}
