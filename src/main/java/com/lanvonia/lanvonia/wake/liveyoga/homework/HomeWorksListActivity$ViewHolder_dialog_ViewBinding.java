/*
 * Fills the four text views of the more-actions dialog holder from the given source view, and
 * clears them again on unbind.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class HomeWorksListActivity$ViewHolder_dialog_ViewBinding<T extends HomeWorksListActivity.ViewHolder_dialog> implements Unbinder {
  protected T target;

  @UiThread
  public HomeWorksListActivity$ViewHolder_dialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not a TextView, so the
    // dialog layout must contain all four ids.
    target.tvLiveCommentReply = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_reply, "field 'tvLiveCommentReply'", TextView.class);
    target.tvLiveCommentReport = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_report, "field 'tvLiveCommentReport'", TextView.class);
    target.tvLiveCommentDelete = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_delete, "field 'tvLiveCommentDelete'", TextView.class);
    target.tvLiveCommentExit = Utils.findRequiredViewAsType(source, R.id.tv_live_comment_exit, "field 'tvLiveCommentExit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once: target is nulled at the end, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLiveCommentReply = null;
    target.tvLiveCommentReport = null;
    target.tvLiveCommentDelete = null;
    target.tvLiveCommentExit = null;

    this.target = null;
  }
}
