/*
 * Binds HomeWorksListActivity's fields to views looked up by id in the source view, and wires the
 * send and back buttons to onTextSendClick and onBackClick. The two clicked views are kept so
 * unbind can clear their listeners. unbind also nulls every bound field and the target, so a
 * second call throws.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class HomeWorksListActivity_ViewBinding<T extends HomeWorksListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View sendView;

  private View backView;

  @UiThread
  public HomeWorksListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_homework, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    target.editMiniHomeWork = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editMiniHomeWork'", EditText.class);
    View view;
    // The view is looked up once as a plain View and then cast for the field, so one view backs
    // both the field and the click handler; a missing id or a wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onTextSendClick'");
    target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
    sendView = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a rapid double tap reaches onTextSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onTextSendClick(source);
      }
    });
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.mainView = Utils.findRequiredView(source, R.id.activity_chair_comment, "field 'mainView'");
    target.transparentView = Utils.findRequiredView(source, R.id.transparent, "field 'transparentView'");
    // The left button has no field; it is bound only to onBackClick.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onBackClick(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;
    target.toolbarTitleTv = null;
    target.recycler = null;
    target.swipeLayout = null;
    target.editMiniHomeWork = null;
    target.textSend = null;
    target.layoutComment = null;
    target.mainView = null;
    target.transparentView = null;

    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
