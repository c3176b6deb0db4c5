/*
 * Binds CLikeListActivity's four annotated view fields to views found by id in source, and clears
 * them in unbind. Each lookup fails, naming the quoted field, if the view is missing or of another
 * class. unbind nulls the fields and target, and a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CLikeListActivity_ViewBinding<T extends CLikeListActivity> implements Unbinder {
  protected T target;

  public CLikeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.clickList = Utils.findRequiredViewAsType(source, R.id.click_list, "field 'clickList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topLayout = null;
    target.clickList = null;
    target.refresh = null;

    this.target = null;
  }
}
