/*
 * Connects each field of a comment row holder to its view in the row layout, and later drops those
 * references. ButterKnife.bind in CommentViewHolder's constructor creates this object with the
 * holder and its item view. The constructor fills all eight fields, and unbind clears them along
 * with the stored target.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

public class LessonDetailAdapter$CommentViewHolder_ViewBinding<T extends LessonDetailAdapter.CommentViewHolder> implements Unbinder {
  /**
   * Holder being bound. It becomes null once unbind has run, which is how a second unbind call is
   * detected.
   */
  protected T target;

  public LessonDetailAdapter$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type. A layout
    // change that renames a view therefore breaks holder creation instead of leaving a null field.
    target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
    target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.updateTimes = Utils.findRequiredViewAsType(source, R.id.update_times, "field 'updateTimes'", TextView.class);
    target.deleteOrJubao = Utils.findRequiredViewAsType(source, R.id.delete_or_jubao, "field 'deleteOrJubao'", ImageView.class);
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", TextView.class);
    target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.space_bottom, "field 'spaceBottom'", Space.class);
    target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cuserHead = null;
    target.isCoach = null;
    target.userName = null;
    target.updateTimes = null;
    target.deleteOrJubao = null;
    target.userSay = null;
    target.spaceBottom = null;
    target.vipStatusView = null;

    this.target = null;
  }
}
