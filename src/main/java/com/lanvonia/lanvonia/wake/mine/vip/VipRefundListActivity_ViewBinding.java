/*
 * Binds the activity's annotated view fields to views found in the inflated layout, and clears
 * them again on unbind. The constructor fills every field of the target once; unbind nulls the
 * same fields and then drops its own reference to the target.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class VipRefundListActivity_ViewBinding<T extends VipRefundListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipRefundListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has another type,
    // so a layout without any of these ids fails when the activity binds.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
    target.unParticateTx = Utils.findRequiredViewAsType(source, R.id.un_particate_tx, "field 'unParticateTx'", TextView.class);
    target.buySvipencouragementTx = Utils.findRequiredViewAsType(source, R.id.buy_svipencouragement_tx, "field 'buySvipencouragementTx'", TextView.class);
    target.particateLayout = Utils.findRequiredViewAsType(source, R.id.particate_layout, "field 'particateLayout'", LinearLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Code that runs after this, such as the load callback's onAfter, sees these fields as null.
    target.toolbar = null;
    target.recycle = null;
    target.refresh = null;
    target.closeButton = null;
    target.unParticateTx = null;
    target.buySvipencouragementTx = null;
    target.particateLayout = null;
    target.nodataLayout = null;
    target.rootLayout = null;

    this.target = null;
  }
}
