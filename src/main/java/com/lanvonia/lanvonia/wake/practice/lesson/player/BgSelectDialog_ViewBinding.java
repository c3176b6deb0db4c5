/*
 * Wires and clears the views of BgSelectDialog. ButterKnife.bind(this, view) in the dialog's
 * onCreate reaches the constructor, which looks up each id in the inflated view and writes it into
 * the dialog's package-private fields. unbind() sets those fields back to null, and both run on
 * the UI thread.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;

public class BgSelectDialog_ViewBinding<T extends BgSelectDialog> implements Unbinder {
  /**
   * findRequiredViewAsType throws if an id is absent from source or its view is not a TextView,
   * and the quoted field name appears in that error.
   */
  @UiThread
  public BgSelectDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.count1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count_1, "field 'count1'", TextView.class);
    target.count2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count_2, "field 'count2'", TextView.class);
    target.count3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count_3, "field 'count3'", TextView.class);
    target.count4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count_4, "field 'count4'", TextView.class);
    target.dialogCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    target.count5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count_5, "field 'count5'", TextView.class);
    target.count6 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count_6, "field 'count6'", TextView.class);
    target.count7 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.count_7, "field 'count7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.count1 = null;
    target.count2 = null;
    target.count3 = null;
    target.count4 = null;
    target.dialogCancel = null;
    target.count5 = null;
    target.count6 = null;
    target.count7 = null;

    this.target = null;
  }

  protected T target;
}
