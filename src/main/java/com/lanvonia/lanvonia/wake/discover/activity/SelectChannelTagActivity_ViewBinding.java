/*
 * Fills SelectChannelTagActivity's three view fields from the inflated layout and clears them
 * again in unbind. It sits in the same package so it can write those package-private fields.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SelectChannelTagActivity_ViewBinding<T extends SelectChannelTagActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectChannelTagActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view there
    // has another type, so the layout must contain all three ids.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.listChannelTag = Utils.findRequiredViewAsType(source, R.id.list_channel_tag, "field 'listChannelTag'", ListView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.listChannelTag = null;
    target.topLayout = null;

    this.target = null;
  }
}
