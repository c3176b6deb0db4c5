/*
 * Binds the activity's eight annotated view fields from a root view and sets them back to null on
 * unbind.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class AllPinlunListActivity_ViewBinding<T extends AllPinlunListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllPinlunListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, with the field name in its message, when the id is
    // absent from source or has another type.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.recyrefreshlayout = Utils.findRequiredViewAsType(source, R.id.recy_refresh_layout, "field 'recyrefreshlayout'", RecyclerRefreshLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.rl1send = Utils.findRequiredViewAsType(source, R.id.rl1_send, "field 'rl1send'", RelativeLayout.class);
    // transparent is declared as a plain View, so only presence is checked, not type.
    target.transparent = Utils.findRequiredView(source, R.id.transparent, "field 'transparent'");
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.recyclerContent = null;
    target.recyrefreshlayout = null;
    target.leftButton = null;
    target.toolbarTitleTv = null;
    target.topLayout = null;
    target.rl1send = null;
    target.transparent = null;
    target.rlAll = null;

    // Clearing target drops the reference to the activity and marks the binding as cleared.
    this.target = null;
  }
}
