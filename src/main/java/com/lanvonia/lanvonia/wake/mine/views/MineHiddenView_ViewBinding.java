/*
 * Links the three counter fields of the hidden profile view to their text views by id and clears
 * them on unbind. The target is kept only until unbind, after which a second unbind is refused.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MineHiddenView_ViewBinding<T extends MineHiddenView> implements Unbinder {
  protected T target;

  @UiThread
  public MineHiddenView_ViewBinding(T target, View source) {
    this.target = target;

    target.attentionAmount = Utils.findRequiredViewAsType(source, R.id.attention_amount, "field 'attentionAmount'", TextView.class);
    target.fansAmount = Utils.findRequiredViewAsType(source, R.id.fans_amount, "field 'fansAmount'", TextView.class);
    target.collectionAmount = Utils.findRequiredViewAsType(source, R.id.collection_amount, "field 'collectionAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when called a second time, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attentionAmount = null;
    target.fansAmount = null;
    target.collectionAmount = null;

    this.target = null;
  }
}
