/*
 * Binds the seven views of a comment row into a CommentViewHolder and later clears them. The
 * constructor looks up each view by id in the row view and stores it in the holder's matching
 * field. unbind nulls those fields and then its own reference, so only the first call succeeds and
 * a second one throws.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

public class UserCommentAdapter$CommentViewHolder_ViewBinding<T extends UserCommentAdapter.CommentViewHolder> implements Unbinder {
  protected T target;

  public UserCommentAdapter$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: an id absent from the layout, or a view of another type, fails with
    // an exception naming the field.
    target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
    target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.updateTimes = Utils.findRequiredViewAsType(source, R.id.update_times, "field 'updateTimes'", TextView.class);
    target.deleteOrJubao = Utils.findRequiredViewAsType(source, R.id.delete_or_jubao, "field 'deleteOrJubao'", ImageView.class);
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", TextView.class);
    target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cuserHead = null;
    target.isCoach = null;
    target.userName = null;
    target.updateTimes = null;
    target.deleteOrJubao = null;
    target.userSay = null;
    target.vipStatusView = null;

    // Dropping the holder reference is what makes a later unbind call reach the check above and
    // throw.
    this.target = null;
  }
}
