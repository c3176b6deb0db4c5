/*
 * Looks up and assigns each view field of a ClikeListAdapter.ViewHolder from a row view, and nulls
 * those fields on unbind. All seven lookups happen in the constructor, so the row layout must hold
 * each id with a widget of the stated type.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

public class ClikeListAdapter$ViewHolder_ViewBinding<T extends ClikeListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * A missing id, or a widget of another class, makes its lookup throw with the field name in the
   * message, which stops row creation.
   */
  public ClikeListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
    target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSingle = Utils.findRequiredViewAsType(source, R.id.user_single, "field 'userSingle'", TextView.class);
    target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.guanzhu_cb, "field 'guanzhuCb'", CheckBox.class);
    target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_layout = null;
    target.cuserHead = null;
    target.isCoach = null;
    target.userName = null;
    target.userSingle = null;
    target.guanzhuCb = null;
    target.vipStatusView = null;

    this.target = null;
  }
}
