/*
 * Connects a NewUserFirstSignDialog to its inflated layout. The constructor looks up the ok text
 * view and the closed and img image views by id, stores them in the target's fields, and routes
 * clicks on all three to the target's onClickViewed. It keeps each clicked view so that unbind can
 * later detach the listeners, clear the target's fields and drop the target. unbind works once per
 * binding.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class NewUserFirstSignDialog_ViewBinding<T extends NewUserFirstSignDialog> implements Unbinder {
  protected T target;

  private View okView;

  private View closedView;

  private View imgView;

  @UiThread
  public NewUserFirstSignDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a TextView, so a layout mismatch fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.dialog_new_user_sign_ok, "field 'ok' and method 'onClickViewed'");
    target.ok = Utils.castView(view, R.id.dialog_new_user_sign_ok, "field 'ok'", TextView.class);
    okView = view;
    // The debouncing listener ignores a repeated click that arrives before the main thread
    // re-enables clicking, so a quick double tap reaches onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_new_user_sign_closed, "field 'closed' and method 'onClickViewed'");
    target.closed = Utils.castView(view, R.id.dialog_new_user_sign_closed, "field 'closed'", ImageView.class);
    closedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_new_user_sign_image, "field 'img' and method 'onClickViewed'");
    target.img = Utils.castView(view, R.id.dialog_new_user_sign_image, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the view references that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ok = null;
    target.closed = null;
    target.img = null;

    okView.setOnClickListener(null);
    okView = null;
    closedView.setOnClickListener(null);
    closedView = null;
    imgView.setOnClickListener(null);
    imgView = null;

    this.target = null;
  }
}
