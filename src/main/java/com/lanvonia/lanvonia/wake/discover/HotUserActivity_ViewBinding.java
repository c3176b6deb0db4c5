/*
 * Assigns HotUserActivity's three view fields from the views found by id under source, and clears
 * them again in unbind, which may run only once.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class HotUserActivity_ViewBinding<T extends HotUserActivity> implements Unbinder {
  protected T target;

  public HotUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names label the error raised when a required id is absent.
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    target.showHotUser = Utils.findRequiredViewAsType(source, R.id.show_hot_user, "field 'showHotUser'", ListView.class);
    target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.guanzhu_cb, "field 'guanzhuCb'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightButton = null;
    target.showHotUser = null;
    target.guanzhuCb = null;

    this.target = null;
  }
}
