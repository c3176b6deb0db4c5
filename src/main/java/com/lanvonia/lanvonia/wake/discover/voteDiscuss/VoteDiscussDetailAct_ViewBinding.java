/*
 * Binds the seven @BindView fields of VoteDiscussDetailAct by finding each id in the source view
 * and casting it to the field's type, and clears them in unbind. findRequiredViewAsType throws,
 * naming the field, when an id is missing or has the wrong type, so the layout must contain all
 * seven. unbind works once: a second call finds target null and throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class VoteDiscussDetailAct_ViewBinding<T extends VoteDiscussDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public VoteDiscussDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.topLayout = null;
    target.recycler = null;
    target.refresh = null;
    target.llComment = null;
    target.rightButton = null;

    // A null target is what the guard above checks to detect a repeated unbind.
    this.target = null;
  }
}
