/*
 * Assigns UserFansAndFollowFragment's list, refresh container, two empty-state views and heading
 * from the fragment's root view. unbind nulls them so the fragment no longer holds them after its
 * views go.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class UserFansAndFollowFragment_ViewBinding<T extends UserFansAndFollowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserFansAndFollowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.showList = Utils.findRequiredViewAsType(source, R.id.show_list, "field 'showList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    // The two empty-state views are only needed as View, so only their presence is checked, not
    // their class.
    target.rlFollowEmpty = Utils.findRequiredView(source, R.id.rl_follow_empty, "field 'rlFollowEmpty'");
    target.rlFansEmpty = Utils.findRequiredView(source, R.id.rl_fans_empty, "field 'rlFansEmpty'");
    target.teTypeName = Utils.findRequiredViewAsType(source, R.id.te_type_name, "field 'teTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showList = null;
    target.refresh = null;
    target.rlFollowEmpty = null;
    target.rlFansEmpty = null;
    target.teTypeName = null;

    this.target = null;
  }
}
