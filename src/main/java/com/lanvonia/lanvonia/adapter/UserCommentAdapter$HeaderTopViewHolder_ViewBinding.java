/*
 * Binds the ten views of the post's upper header row, the author block, into a HeaderTopViewHolder
 * and clears them again. The constructor resolves each id in the row view and assigns the view to
 * the matching holder field. unbind nulls those fields and then the stored target, so it may run
 * only once per binding.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

public class UserCommentAdapter$HeaderTopViewHolder_ViewBinding<T extends UserCommentAdapter.HeaderTopViewHolder> implements Unbinder {
  protected T target;

  public UserCommentAdapter$HeaderTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw with the field name in the
    // message, so the layout must contain all ten ids.
    target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
    target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
    target.cuserHeadLayout = Utils.findRequiredViewAsType(source, R.id.cuser_head_layout, "field 'cuserHeadLayout'", RelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSingle = Utils.findRequiredViewAsType(source, R.id.user_single, "field 'userSingle'", TextView.class);
    target.deleteSelf = Utils.findRequiredViewAsType(source, R.id.delete_self, "field 'deleteSelf'", ImageView.class);
    target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.guanzhu_cb, "field 'guanzhuCb'", CheckBox.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'actionContainer'", FrameLayout.class);
    target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a repeated unbind reaches this check and throws
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cuserHead = null;
    target.isCoach = null;
    target.cuserHeadLayout = null;
    target.userName = null;
    target.userSingle = null;
    target.deleteSelf = null;
    target.guanzhuCb = null;
    target.actionContainer = null;
    target.vipStatusView = null;
    target.userSay = null;

    this.target = null;
  }
}
