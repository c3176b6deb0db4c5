/*
 * Binds nine views of YogaActivityDetailAct from the given root view into its package-visible
 * fields. On unbind it sets the same nine fields back to null and drops its reference to the
 * activity. The constructor is marked for the UI thread, and unbind may be called only once per
 * binding.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.yogagym.views.YogaActivityDetailView;

public class YogaActivityDetailAct_ViewBinding<T extends YogaActivityDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public YogaActivityDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType, so a layout that lacks one of these ids, or holds a
    // different view class under it, stops binding there and names the quoted field in the error.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.teYogagymName = Utils.findRequiredViewAsType(source, R.id.te_yogagym_name, "field 'teYogagymName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyRefreshLayout.class);
    target.tvActivityReservation = Utils.findRequiredViewAsType(source, R.id.tv_activity_reservation, "field 'tvActivityReservation'", TextView.class);
    target.activityDetailView = Utils.findRequiredViewAsType(source, R.id.activityDetailView, "field 'activityDetailView'", YogaActivityDetailView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvActivityPromote = Utils.findRequiredViewAsType(source, R.id.tv_activity_promote, "field 'tvActivityPromote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.teYogagymName = null;
    target.ivRight = null;
    target.topLayout = null;
    target.refresh = null;
    target.tvActivityReservation = null;
    target.activityDetailView = null;
    target.scrollView = null;
    target.tvActivityPromote = null;

    // Clearing target last makes a repeated unbind hit the IllegalStateException above, instead of
    // nulling fields on an activity that is already released.
    this.target = null;
  }
}
