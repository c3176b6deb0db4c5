/*
 * Binds the five annotated views of WellChooseMoreActivity from a source view and clears them
 * again on unbind. The constructor looks up each view by id, checks its type, and stores it in the
 * matching activity field; unbind sets those fields to null and drops the target. Because the
 * target is cleared, calling unbind a second time throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class WellChooseMoreActivity_ViewBinding<T extends WellChooseMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WellChooseMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is given the field's name, so a view that is missing or of the wrong type fails
    // with a message naming that field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.refresh = null;
    target.leftButton = null;
    target.title = null;
    target.topLayout = null;

    this.target = null;
  }
}
