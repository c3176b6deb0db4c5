/*
 * Binds the five view fields of a FansListAdapter.ViewHolder from a row view by id, and clears
 * them on unbind. findRequiredViewAsType fails when a view with that id is missing or has another
 * type; the string argument names the field in that error.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

public class FansListAdapter$ViewHolder_ViewBinding<T extends FansListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Reached from ButterKnife.bind(this, view) in the ViewHolder constructor, which looks this
   * class up by name.
   */
  @UiThread
  public FansListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
    target.cuserName = Utils.findRequiredViewAsType(source, R.id.cuser_name, "field 'cuserName'", TextView.class);
    target.isCoache = Utils.findRequiredViewAsType(source, R.id.is_coache, "field 'isCoache'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'll'", RelativeLayout.class);
    target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cuserHead = null;
    target.cuserName = null;
    target.isCoache = null;
    target.ll = null;
    target.vipStatusView = null;

    this.target = null;
  }
}
