/*
 * Finds the eight activity-level views of PickingGroupBookingActivity in its content view and
 * assigns them to the activity's fields; unbind sets them back to null. The header views are bound
 * separately through ViewHolder, and materialHeader has no entry here because the activity takes
 * it from refresh.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvonia.lanvonia.R;

public class PickingGroupBookingActivity_ViewBinding<T extends PickingGroupBookingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PickingGroupBookingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing or mistyped id throws. The later fields
    // then stay unassigned, and onCreate stops at ButterKnife.bind.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.startGroupBooking = Utils.findRequiredViewAsType(source, R.id.startGroupBooking, "field 'startGroupBooking'", Button.class);
    target.seeOthersBtn = Utils.findRequiredViewAsType(source, R.id.see_other_groupbooking_act, "field 'seeOthersBtn'", Button.class);
    target.actEndLayout = Utils.findRequiredViewAsType(source, R.id.act_end_layout, "field 'actEndLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last and serves as the bound flag, so calling unbind twice fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.leftButton = null;
    target.topLayout = null;
    target.recycle = null;
    target.refresh = null;
    target.startGroupBooking = null;
    target.seeOthersBtn = null;
    target.actEndLayout = null;
    target.rootLayout = null;

    this.target = null;
  }
}
