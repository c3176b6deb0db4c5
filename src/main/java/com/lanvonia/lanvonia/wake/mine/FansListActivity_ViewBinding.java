/*
 * Connects the header, list, refresh layout and empty-state view of a FansListActivity to the
 * views with matching ids, and clears them on unbind. Once unbound, the binder keeps no target,
 * and a repeated unbind throws.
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

public class FansListActivity_ViewBinding<T extends FansListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FansListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.showFansList = Utils.findRequiredViewAsType(source, R.id.show_fans_list, "field 'showFansList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    // rlEmpty is declared as a plain View, so the untyped lookup is used. It still throws if the
    // id is missing.
    target.rlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;
    target.leftButton = null;
    target.showFansList = null;
    target.refresh = null;
    target.rlEmpty = null;

    this.target = null;
  }
}
