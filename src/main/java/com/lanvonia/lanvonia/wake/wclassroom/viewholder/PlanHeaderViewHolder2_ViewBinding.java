/*
 * Binds the seven view fields of PlanHeaderViewHolder2 from a source view by id and clears them on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming
 * the field when the id is missing or the view has another type. unbind may run once: it nulls
 * every field and drops the target, and a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PlanHeaderViewHolder2_ViewBinding<T extends PlanHeaderViewHolder2> implements Unbinder {
  protected T target;

  @UiThread
  public PlanHeaderViewHolder2_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleDifficult = Utils.findRequiredViewAsType(source, R.id.recycle_difficult, "field 'recycleDifficult'", RecyclerView.class);
    target.recycleDuration = Utils.findRequiredViewAsType(source, R.id.recycle_duration, "field 'recycleDuration'", RecyclerView.class);
    target.recycleFeatures = Utils.findRequiredViewAsType(source, R.id.recycle_features, "field 'recycleFeatures'", RecyclerView.class);
    target.recycleSect = Utils.findRequiredViewAsType(source, R.id.recycle_sect, "field 'recycleSect'", RecyclerView.class);
    target.recycleSort = Utils.findRequiredViewAsType(source, R.id.recycle_sort, "field 'recycleSort'", RecyclerView.class);
    target.sortLayer = Utils.findRequiredViewAsType(source, R.id.sortLayer, "field 'sortLayer'", LinearLayout.class);
    target.durationLayer = Utils.findRequiredViewAsType(source, R.id.durationLayer, "field 'durationLayer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so that the null check and the clearing act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleDifficult = null;
    target.recycleDuration = null;
    target.recycleFeatures = null;
    target.recycleSect = null;
    target.recycleSort = null;
    target.sortLayer = null;
    target.durationLayer = null;

    this.target = null;
  }
}
