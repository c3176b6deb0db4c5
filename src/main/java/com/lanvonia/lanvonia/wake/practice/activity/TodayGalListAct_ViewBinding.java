/*
 * Binds six views of TodayGalListAct by id into its @BindView fields, and unbind clears them
 * again. findRequiredViewAsType fails at bind time if an id is missing or has a different view
 * type.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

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
import com.sum.slike.SuperLikeLayout;
import com.lanvonia.lanvonia.R;

public class TodayGalListAct_ViewBinding<T extends TodayGalListAct> implements Unbinder {
  /**
   * Nulled by unbind, which marks these bindings as cleared.
   */
  protected T target;

  @UiThread
  public TodayGalListAct_ViewBinding(T target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper requires subclasses that override unbind to call this version.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.topLayout = null;
    target.recycler = null;
    target.refresh = null;
    target.superLikeLayout = null;

    // Clearing target makes any second unbind throw IllegalStateException.
    this.target = null;
  }
}
