/*
 * Binds the four action views of the comment more-actions sheet into a ViewHolder_dialog and
 * clears them again on unbind. The constructor fills each field from the source view by id. unbind
 * nulls the fields and drops target, so one binding can be released only once.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CommonLiveDetailPlaybackFragment$ViewHolder_dialog_ViewBinding<T extends CommonLiveDetailPlaybackFragment.ViewHolder_dialog> implements Unbinder {
  protected T target;

  public CommonLiveDetailPlaybackFragment$ViewHolder_dialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLiveCommentReply = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_reply, "field 'tvLiveCommentReply'", TextView.class);
    target.tvLiveCommentReport = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_report, "field 'tvLiveCommentReport'", TextView.class);
    target.tvLiveCommentDelete = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_delete, "field 'tvLiveCommentDelete'", TextView.class);
    target.tvLiveCommentExit = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_exit, "field 'tvLiveCommentExit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLiveCommentReply = null;
    target.tvLiveCommentReport = null;
    target.tvLiveCommentDelete = null;
    target.tvLiveCommentExit = null;

    this.target = null;
  }
}
