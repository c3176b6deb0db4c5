/*
 * Connects BaseLessonDetailFragment's annotated fields to the views of its inflated layout. It
 * routes the back, send, share and delete buttons to onViewClick through debouncing listeners. The
 * constructor fills everything at bind time. unbind clears the fields, detaches the four click
 * listeners and drops the target, and may run only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class BaseLessonDetailFragment_ViewBinding<T extends BaseLessonDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners; back and send have no field on the
   * fragment.
   */
  private View deleteButtonView;
  private View shareButtonView;
  private View backButtonView;
  private View sendButtonView;

  public BaseLessonDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // Delete and share are both a field and a click target, so each view is found once, cast into
    // its field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onViewClick'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageButton.class);
    deleteButtonView = view;
    // The debouncing listener ignores a click that follows too closely on one already handled, so
    // a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_button, "field 'buttonShare' and method 'onViewClick'");
    target.buttonShare = Utils.castView(view, R.id.right_button, "field 'buttonShare'", ImageButton.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", ViewGroup.class);
    // Back and send are required too, so a layout without them fails here even though no field
    // holds them.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onViewClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_send, "method 'onViewClick'");
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recycler = null;
    target.buttonDelete = null;
    target.titleTextView = null;
    target.buttonShare = null;
    target.titleBar = null;
    target.editComment = null;
    target.layoutComment = null;

    // Listeners are removed so these views stop holding the fragment through them.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    this.target = null;
  }
}
