/*
 * Connects AliLiveCourseActivity's annotated view fields to views in its layout when
 * ButterKnife.bind runs, and clears them again on unbind.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class AliLiveCourseActivity_ViewBinding<T extends AliLiveCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AliLiveCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; the quoted
    // text names the field in the error raised when the view is missing.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftBtn'", ImageButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'rightBtn'", ImageButton.class);
    target.tvEnterLiveRoom = Utils.findRequiredViewAsType(source, R.id.tvEnterLiveRoom, "field 'tvEnterLiveRoom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.tvEnterLiveRoom = null;
  }
}
