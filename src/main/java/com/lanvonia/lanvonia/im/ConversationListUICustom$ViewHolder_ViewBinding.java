/*
 * Wires the six view fields of a conversation-list row holder to the child views of a row, and
 * clears them again on unbind. The constructor keeps the holder as the target and fills each field
 * by resource id. Unbind nulls those fields and then the target, so the holder stops referencing
 * the row's views, and a second unbind call fails.
 */
package com.lanvonia.lanvonia.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.fundamental.widget.roundedimage.RoundedImageView;
import com.lanvonia.lanvonia.R;

public class ConversationListUICustom$ViewHolder_ViewBinding<T extends ConversationListUICustom.ViewHolder> implements Unbinder {
  protected T target;

  public ConversationListUICustom$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has the wrong type, and the quoted
    // field name appears in that error.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.imageCoach = Utils.findRequiredViewAsType(source, R.id.image_coach, "field 'imageCoach'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.tvUsername = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvUnread = null;
    target.imageCoach = null;

    this.target = null;
  }
}
