/*
 * Created by ButterKnife.bind for AsanaDownloadedHeader: the constructor copies three TextViews
 * from the inflated source view into the target's fields, and unbind nulls them.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class AsanaDownloadedHeader_ViewBinding<T extends AsanaDownloadedHeader> implements Unbinder {
  protected T target;

  @UiThread
  public AsanaDownloadedHeader_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.download_tv, "field 'downloadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countTv = null;
    target.sizeTv = null;
    target.downloadTv = null;

    this.target = null;
  }
}
