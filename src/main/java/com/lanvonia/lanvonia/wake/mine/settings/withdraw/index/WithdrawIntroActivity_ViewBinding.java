/*
 * Binds WithdrawIntroActivity's four view fields and its two click handlers to views under a root
 * view, and releases them in unbind. For the back button and the confirm text, the same found view
 * fills the annotated field and also gets the listener, so each id is looked up only once. Back
 * clicks pass the view to onItemClick, while confirm clicks call onOkClick with no argument.
 * unbind clears the fields, then the listeners, then target, and throws if called again.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class WithdrawIntroActivity_ViewBinding<T extends WithdrawIntroActivity> implements Unbinder {
  protected T target;

  private View viewLeftButton;

  private View viewOk;

  @UiThread
  public WithdrawIntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onItemClick'");
    // castView checks the view already found against ImageButton and throws if the layout uses
    // another type.
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // title is bound but has no listener; the activity sets its text after binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'onOkClick'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.okTv = null;
    target.topLayout = null;

    // Each listener is removed before its view reference is dropped.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewOk.setOnClickListener(null);
    viewOk = null;

    this.target = null;
  }
}
