/*
 * Connects TestAbilityReadyActivity's six views to its fields with ButterKnife. The activity sets
 * its own click listeners in initClickListeners, so no listeners are attached here. unbind nulls
 * every field and the target, and fails if it is called a second time.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TestAbilityReadyActivity_ViewBinding<T extends TestAbilityReadyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestAbilityReadyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time when the id is absent from the layout or the view has a
    // different type. The quoted field name appears in that message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.startTest = Utils.findRequiredViewAsType(source, R.id.start_test, "field 'startTest'", TextView.class);
    target.downloadPb = Utils.findRequiredViewAsType(source, R.id.download_pb, "field 'downloadPb'", ProgressBar.class);
    target.progressTx = Utils.findRequiredViewAsType(source, R.id.progress_tx, "field 'progressTx'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first call, so any later call throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.backBtn = null;
    target.startTest = null;
    target.downloadPb = null;
    target.progressTx = null;
    target.rootLayout = null;

    this.target = null;
  }
}
