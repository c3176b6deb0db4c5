/*
 * Connects the opening page's four annotated view fields to its layout and clears them on unbind.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CustomizedAttentionActivity_ViewBinding<T extends CustomizedAttentionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomizedAttentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageButton.class);
    target.stopTest = Utils.findRequiredViewAsType(source, R.id.stop_test, "field 'stopTest'", TextView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call; otherwise nulls every bound field, then target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImg = null;
    target.stopTest = null;
    target.nextStep = null;
    target.topLayout = null;

    this.target = null;
  }
}
