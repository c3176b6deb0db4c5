/*
 * Binds and releases the four comment-action text views of a
 * CommonPLiveDetailFooterViewHolder.ViewHolder_dialog. The constructor looks up each view by id in
 * the source view and stores it in the target's field; unbind later clears those fields and the
 * stored target.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CommonPLiveDetailFooterViewHolder$ViewHolder_dialog_ViewBinding<T extends CommonPLiveDetailFooterViewHolder.ViewHolder_dialog> implements Unbinder {
  protected T target;

  @UiThread
  public CommonPLiveDetailFooterViewHolder$ViewHolder_dialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from source or is not a
    // TextView, so the bound layout must contain all four ids.
    target.tvLiveCommentReply = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_reply, "field 'tvLiveCommentReply'", TextView.class);
    target.tvLiveCommentReport = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_report, "field 'tvLiveCommentReport'", TextView.class);
    target.tvLiveCommentDelete = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_delete, "field 'tvLiveCommentDelete'", TextView.class);
    target.tvLiveCommentExit = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_exit, "field 'tvLiveCommentExit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing this.target first makes a second unbind call throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveCommentReply = null;
    target.tvLiveCommentReport = null;
    target.tvLiveCommentDelete = null;
    target.tvLiveCommentExit = null;
  }
}
