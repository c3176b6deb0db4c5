/*
 * Binds FindPassWordActivity's seven views into its fields and routes clicks on four of them
 * (llBack, btnSmsCode, btnConfirm and voice_code_layout) to onViewClicked through debouncing
 * listeners. The four clickable views are also kept in fields of their own, so unbind can remove
 * the listeners after the activity's fields are nulled. Every lookup is required and type-checked,
 * so a missing id or wrong view class throws, and a second unbind throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ClearEditText;

public class FindPassWordActivity_ViewBinding<T extends FindPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.llBack, so its listener can still be cleared after that field is
   * nulled.
   */
  private View llBackView;

  private View btnSmsCodeView;

  private View btnConfirmView;

  private View voiceCodeLayoutView;

  @UiThread
  public FindPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used for clickable views because the raw View is
    // needed for the listener as well as for the typed field.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts after a
    // handled click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSmsCodeTips = Utils.findRequiredViewAsType(source, R.id.tvSmsCodeTips, "field 'tvSmsCodeTips'", TextView.class);
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.editSmsCode, "field 'editSmsCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSmsCode, "field 'btnSmsCode' and method 'onViewClicked'");
    target.btnSmsCode = Utils.castView(view, R.id.btnSmsCode, "field 'btnSmsCode'", TextView.class);
    btnSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_code_layout, "field 'voiceCodeLayout' and method 'onViewClicked'");
    target.voiceCodeLayout = Utils.castView(view, R.id.voice_code_layout, "field 'voiceCodeLayout'", LinearLayout.class);
    voiceCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvSmsCodeTips = null;
    target.editSmsCode = null;
    target.btnSmsCode = null;
    target.btnConfirm = null;
    target.voiceCodeLayout = null;
    target.rootLayout = null;

    // Listeners are removed through the kept views, because the target's fields were already set
    // to null above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSmsCodeView.setOnClickListener(null);
    btnSmsCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    voiceCodeLayoutView.setOnClickListener(null);
    voiceCodeLayoutView = null;

    // Cleared last, so a repeated unbind fails at the guard instead of reaching null views.
    this.target = null;
  }
}
