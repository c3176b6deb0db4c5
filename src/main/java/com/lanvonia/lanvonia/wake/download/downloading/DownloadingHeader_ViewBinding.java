/*
 * Fills the header's bound fields by looking up each id in the source view, and nulls them again
 * on unbind. It sits in the header's package because some of the fields it writes are
 * package-private.
 */
package com.lanvonia.lanvonia.wake.download.downloading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DownloadingHeader_ViewBinding<T extends DownloadingHeader> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadingHeader_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the quoted field.
    target.diskSizeTv = Utils.findRequiredViewAsType(source, R.id.disk_size_tv, "field 'diskSizeTv'", TextView.class);
    target.downloadMaxCountTv = Utils.findRequiredViewAsType(source, R.id.download_max_count_tv, "field 'downloadMaxCountTv'", TextView.class);
    target.downloadMaxCountLayout = Utils.findRequiredViewAsType(source, R.id.download_max_count_layout, "field 'downloadMaxCountLayout'", LinearLayout.class);
    target.goDownloadedImage = Utils.findRequiredViewAsType(source, R.id.go_downloaded_image, "field 'goDownloadedImage'", ImageView.class);
    target.teEdit = Utils.findRequiredViewAsType(source, R.id.te_edit, "field 'teEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.diskSizeTv = null;
    target.downloadMaxCountTv = null;
    target.downloadMaxCountLayout = null;
    target.goDownloadedImage = null;
    target.teEdit = null;

    // Dropping target lets the header be collected even if this binder is still held.
    this.target = null;
  }
}
