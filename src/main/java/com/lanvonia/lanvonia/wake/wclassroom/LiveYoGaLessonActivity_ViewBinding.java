/*
 * Looks up six views in a source view hierarchy, stores them in a LiveYoGaLessonActivity's fields,
 * and clears those fields again on unbind. The constructor fills the fields, and unbind may follow
 * only once, because the emptied target marks the binding as spent.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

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

public class LiveYoGaLessonActivity_ViewBinding<T extends LiveYoGaLessonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveYoGaLessonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted string
    // names the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.refreshTx = Utils.findRequiredViewAsType(source, R.id.refresh_tx, "field 'refreshTx'", TextView.class);
    target.toSettingTx = Utils.findRequiredViewAsType(source, R.id.to_setting_tx, "field 'toSettingTx'", TextView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
  }

  /**
   * Overrides of unbind must call this version so the fields listed here still get cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.refresh = null;
    target.refreshTx = null;
    target.toSettingTx = null;
    target.layoutEmptyView = null;
    target.backImage = null;

    this.target = null;
  }
}
