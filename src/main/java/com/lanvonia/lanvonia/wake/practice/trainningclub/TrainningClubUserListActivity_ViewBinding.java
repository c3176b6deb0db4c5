/*
 * Fills the six view fields of TrainningClubUserListActivity by looking each id up in the given
 * root view and casting it to the field's type, then nulls them again on unbind.
 * Utils.findRequiredViewAsType fails with an error that names the field description when an id is
 * missing or has the wrong type, so every one of these ids must stay in the layout. The header
 * views built in code are not bound here.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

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

public class TrainningClubUserListActivity_ViewBinding<T extends TrainningClubUserListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainningClubUserListActivity_ViewBinding(T target, View source) {
    // target is kept so that unbind can clear the same instance's fields later.
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.refresh = null;
    target.leftButton = null;
    target.title = null;
    target.rightButton = null;
    target.topLayout = null;

    // Dropping the reference means the binding no longer holds the activity after unbinding.
    this.target = null;
  }
}
