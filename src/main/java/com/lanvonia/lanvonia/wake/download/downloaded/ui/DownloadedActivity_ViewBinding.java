/*
 * Binds and clears the three view fields of DownloadedActivity: the constructor looks each
 * required view up by id in source and assigns it, and unbind nulls them and drops the target.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.widget.DownloadToolbar;

public class DownloadedActivity_ViewBinding<T extends DownloadedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.downloadToolbar = Utils.findRequiredViewAsType(source, R.id.download_toolbar, "field 'downloadToolbar'", DownloadToolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.downloadToolbar = null;
    target.rootLayout = null;

    this.target = null;
  }
}
