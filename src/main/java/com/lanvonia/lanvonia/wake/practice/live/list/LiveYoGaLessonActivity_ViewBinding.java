/*
 * Binds the seven views of LiveYoGaLessonActivity that use @BindView, the way ButterKnife does it.
 * The constructor looks up each id in the source view, checks its type and stores it in the
 * matching field of the target. unbind sets those fields and the stored target to null, so the
 * target must not use them afterwards.
 */
package com.lanvonia.lanvonia.wake.practice.live.list;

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

    // findRequiredViewAsType fails with the quoted field name if the id is missing or has a
    // different view type, so a layout change is reported when the screen is built.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.refreshTx = Utils.findRequiredViewAsType(source, R.id.refresh_tx, "field 'refreshTx'", TextView.class);
    target.toSettingTx = Utils.findRequiredViewAsType(source, R.id.to_setting_tx, "field 'toSettingTx'", TextView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.refresh = null;
    target.refreshTx = null;
    target.toSettingTx = null;
    target.layoutEmptyView = null;
    target.backImage = null;
    target.titleBar = null;

    // Clearing target is what makes that second call fail.
    this.target = null;
  }
}
