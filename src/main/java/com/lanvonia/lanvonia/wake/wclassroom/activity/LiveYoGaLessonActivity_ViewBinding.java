/*
 * Links the seven view fields of a LiveYoGaLessonActivity to views found by id in a source view,
 * and clears them again. The constructor fills each field with Utils.findRequiredViewAsType, which
 * fails when an id is missing or the view has another type; the quoted field name labels that
 * error. unbind sets every field and the target to null.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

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

    // Fields are assigned in declaration order, and a failure on any lookup stops the constructor
    // there.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.refreshTx = Utils.findRequiredViewAsType(source, R.id.refresh_tx, "field 'refreshTx'", TextView.class);
    target.toSettingTx = Utils.findRequiredViewAsType(source, R.id.to_setting_tx, "field 'toSettingTx'", TextView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.refresh = null;
    target.refreshTx = null;
    target.toSettingTx = null;
    target.layoutEmptyView = null;
    target.backImage = null;
    target.titleBar = null;

    this.target = null;
  }
}
