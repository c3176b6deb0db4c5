/*
 * Adds the header's right-hand text view to the views bound by BaseListActivity_ViewBinding for an
 * OfflineActListActivity, and clears it again after the base unbind.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListActivity_ViewBinding;

public class OfflineActListActivity_ViewBinding<T extends OfflineActListActivity> extends BaseListActivity_ViewBinding<T> {
  public OfflineActListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local variable before super.unbind(), so clearing textRight
    // afterwards does not depend on what the base class leaves in this.target.
    T target = this.target;

    super.unbind();

    target.textRight = null;
  }
}
