/*
 * Binds the main activity's recycler, refresh layout, back image and title bar by id into its
 * fields. Each view is required and cast to its declared type, so a layout missing any of them
 * fails at bind time. unbind nulls all four fields and drops the target.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class AliLiveMainActivity_ViewBinding<T extends AliLiveMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AliLiveMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.backImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.titleBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.refresh = null;
    target.backImage = null;
    target.titleBar = null;

    this.target = null;
  }
}
