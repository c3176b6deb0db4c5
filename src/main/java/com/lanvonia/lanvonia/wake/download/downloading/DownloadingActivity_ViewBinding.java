/*
 * Wires DownloadingActivity's ButterKnife fields and click handlers. The constructor finds each
 * required view under source by id, casts it and assigns the matching field. The two action labels
 * get debouncing click listeners that call onActionSelectAllClick and onActionDelClick. unbind
 * nulls those fields, removes both listeners and throws IllegalStateException if called a second
 * time.
 */
package com.lanvonia.lanvonia.wake.download.downloading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.widget.DownloadToolbar;

public class DownloadingActivity_ViewBinding<T extends DownloadingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, like actionDelView, so that unbind can detach the click listener attached here.
   */
  private View actionSelectAllView;

  private View actionDelView;

  @UiThread
  public DownloadingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with the quoted description when the id is
    // missing from the layout or the view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_select_all_tv, "field 'actionSelectAllTv' and method 'onActionSelectAllClick'");
    target.actionSelectAllTv = Utils.castView(view, R.id.action_select_all_tv, "field 'actionSelectAllTv'", TextView.class);
    actionSelectAllView = view;
    // The click goes through ButterKnife's DebouncingOnClickListener before it reaches the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionSelectAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_del_tv, "field 'actionDelTv' and method 'onActionDelClick'");
    target.actionDelTv = Utils.castView(view, R.id.action_del_tv, "field 'actionDelTv'", TextView.class);
    actionDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionDelClick();
      }
    });
    target.downloadingActionLayout = Utils.findRequiredViewAsType(source, R.id.downloading_action_layout, "field 'downloadingActionLayout'", LinearLayout.class);
    target.downloadToolbar = Utils.findRequiredViewAsType(source, R.id.download_toolbar, "field 'downloadToolbar'", DownloadToolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.actionSelectAllTv = null;
    target.actionDelTv = null;
    target.downloadingActionLayout = null;
    target.downloadToolbar = null;
    target.rootLayout = null;

    actionSelectAllView.setOnClickListener(null);
    actionSelectAllView = null;
    actionDelView.setOnClickListener(null);
    actionDelView = null;

    this.target = null;
  }
}
