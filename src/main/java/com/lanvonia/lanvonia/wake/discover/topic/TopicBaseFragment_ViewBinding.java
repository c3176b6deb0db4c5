/*
 * Binds `TopicBaseFragment`'s annotated view fields to the views of its inflated layout, and nulls
 * them on `unbind`. Each required lookup fails with an exception naming the field if its id is
 * missing or the view has the wrong type.
 */
package com.lanvonia.lanvonia.wake.discover.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.discover.widget.FindListLayout;

public class TopicBaseFragment_ViewBinding<T extends TopicBaseFragment> implements Unbinder {
  /**
   * Non-null only between construction and `unbind`; `unbind` uses it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public TopicBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.findList = Utils.findRequiredViewAsType(source, R.id.find_list, "field 'findList'", FindListLayout.class);
    target.refreshTx = Utils.findRequiredViewAsType(source, R.id.refresh_tx, "field 'refreshTx'", TextView.class);
    target.toSettingTx = Utils.findRequiredViewAsType(source, R.id.to_setting_tx, "field 'toSettingTx'", TextView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
    // Only a plain `View` is needed for the footer, so there is no type check.
    target.recyFooter = Utils.findRequiredView(source, R.id.recy_footer, "field 'recyFooter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling `unbind` twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findList = null;
    target.refreshTx = null;
    target.toSettingTx = null;
    target.layoutEmptyView = null;
    target.recyFooter = null;

    this.target = null;
  }
}
