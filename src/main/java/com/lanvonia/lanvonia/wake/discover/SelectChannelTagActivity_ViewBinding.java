/*
 * Looks up the header button and the tag list by id in the given root view and assigns them to the
 * activity's fields. unbind() clears them and can run only once.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SelectChannelTagActivity_ViewBinding<T extends SelectChannelTagActivity> implements Unbinder {
  protected T target;

  public SelectChannelTagActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class, so the
    // bound layout must contain both views.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.listChannelTag = Utils.findRequiredViewAsType(source, R.id.list_channel_tag, "field 'listChannelTag'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.listChannelTag = null;

    this.target = null;
  }
}
