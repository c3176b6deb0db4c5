/*
 * Hooks the copy view of FollowWechatDialog's layout to onCopyClick with a debouncing listener. It
 * keeps that view so unbind can remove the listener. unbind works only once; a second call throws
 * because target has been cleared.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class FollowWechatDialog_ViewBinding<T extends FollowWechatDialog> implements Unbinder {
  protected T target;

  private View viewCopy;

  @UiThread
  public FollowWechatDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming onCopyClick in the message, if the layout lacks dialog_follow_wechat_copy.
    view = Utils.findRequiredView(source, R.id.dialog_follow_wechat_copy, "method 'onCopyClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching the listener releases its captured reference to the dialog.
    viewCopy.setOnClickListener(null);
    viewCopy = null;

    this.target = null;
  }
}
