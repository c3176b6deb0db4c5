/*
 * Connects TestAbilityImportantHintActivity's three views to its fields with ButterKnife. No
 * clicks are wired here; the activity sets its own listeners. unbind nulls the fields and the
 * target.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TestAbilityImportantHintActivity_ViewBinding<T extends TestAbilityImportantHintActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestAbilityImportantHintActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is absent or has another view type.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.return_img, "field 'returnImg'", ImageView.class);
    target.enterTest = Utils.findRequiredViewAsType(source, R.id.enter_test, "field 'enterTest'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind, since the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnImg = null;
    target.enterTest = null;
    target.topLayout = null;

    this.target = null;
  }
}
