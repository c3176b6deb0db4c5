/*
 * Connects SignShareDialog to its inflated layout. The constructor looks up the two bound views
 * and the five clickable views, stores each, and forwards every click to target.onViewClicked with
 * the clicked view, so its id selects the action. unbind reverses this by nulling the dialog's
 * view fields and detaching listeners, and it may run only once per binding.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SignShareDialog_ViewBinding<T extends SignShareDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View friendCircleShareView;

  private View wechatShareView;

  private View qqShareView;

  private View sinaShareView;

  private View closeDialogView;

  @UiThread
  public SignShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.ivShareBg = Utils.findRequiredViewAsType(source, R.id.ivShareBg, "field 'ivShareBg'", ImageView.class);
    target.llShareBg = Utils.findRequiredViewAsType(source, R.id.llShareBg, "field 'llShareBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_friend_circle_share, "method 'onViewClicked'");
    friendCircleShareView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_share, "method 'onViewClicked'");
    wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_share, "method 'onViewClicked'");
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina_share, "method 'onViewClicked'");
    sinaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseDialog, "method 'onViewClicked'");
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShareBg = null;
    target.llShareBg = null;

    // Clearing each listener drops the anonymous classes' references back to the dialog.
    friendCircleShareView.setOnClickListener(null);
    friendCircleShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
    sinaShareView.setOnClickListener(null);
    sinaShareView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;

    this.target = null;
  }
}
