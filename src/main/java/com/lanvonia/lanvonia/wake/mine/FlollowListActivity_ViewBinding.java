/*
 * Assigns the activity's five view fields from the inflated layout by id, and unbind sets them
 * back to null. Each lookup is required: a missing id, or a view of another type, fails in the
 * constructor with the quoted field name in the message.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class FlollowListActivity_ViewBinding<T extends FlollowListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FlollowListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.showFansList = Utils.findRequiredViewAsType(source, R.id.show_fans_list, "field 'showFansList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    // Typed only as View, so any view with this id is accepted.
    target.rlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;
    target.leftButton = null;
    target.showFansList = null;
    target.refresh = null;
    target.rlEmpty = null;

    this.target = null;
  }
}
