/*
 * Fills each view field of TrainningClubListActivity by looking its id up in the given root view
 * and casting it to the field's type, then nulls all five fields again on unbind.
 * Utils.findRequiredViewAsType fails with an error that names the field description when an id is
 * missing or has the wrong type, so removing one of these ids from the layout breaks binding at
 * startup.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class TrainningClubListActivity_ViewBinding<T extends TrainningClubListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainningClubListActivity_ViewBinding(T target, View source) {
    // target is kept so that unbind can clear the same instance's fields later.
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.trainningClubRecycler = Utils.findRequiredViewAsType(source, R.id.trainning_club_recycler, "field 'trainningClubRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.noDataTx = Utils.findRequiredViewAsType(source, R.id.no_data_tx, "field 'noDataTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImage = null;
    target.titleBar = null;
    target.trainningClubRecycler = null;
    target.refresh = null;
    target.noDataTx = null;

    // Dropping the reference means the binding no longer holds the activity after unbinding.
    this.target = null;
  }
}
