/*
 * Connects a ChairCommentActivity to its inflated layout. The constructor looks up seven views by
 * id and stores them in the target's fields. It also routes clicks on the comment action text, the
 * send text and the back button to the target's handlers. The three clicked views are also held
 * here so unbind can detach their listeners before clearing every field, and unbind may run at
 * most once.
 */
package com.lanvonia.lanvonia.wake.chair.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;

public class ChairCommentActivity_ViewBinding<T extends ChairCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are held here, not only on the target, so unbind can remove their listeners.
   */
  private View textActionCommentView;

  private View leftButtonView;

  private View textSendView;

  public ChairCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails at bind time instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.text_action_comment, "field 'textActionComment' and method 'onTextActionCommentClick'");
    target.textActionComment = Utils.castView(view, R.id.text_action_comment, "field 'textActionComment'", TextView.class);
    textActionCommentView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextActionCommentClick(v);
      }
    });
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.stateViewContent = Utils.findRequiredViewAsType(source, R.id.state_view_content, "field 'stateViewContent'", MultiStateView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onTextSendClick'");
    target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
    textSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextSendClick(v);
      }
    });
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    // The back button has no field on the target; only its click is bound, and leftButtonView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onBackClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textActionComment = null;
    target.recyclerContent = null;
    target.swipeLayout = null;
    target.stateViewContent = null;
    target.editComment = null;
    target.textSend = null;
    target.layoutComment = null;

    textActionCommentView.setOnClickListener(null);
    textActionCommentView = null;
    textSendView.setOnClickListener(null);
    textSendView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    this.target = null;
  }
}
