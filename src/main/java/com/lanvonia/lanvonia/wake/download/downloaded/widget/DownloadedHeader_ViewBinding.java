/*
 * Created by ButterKnife.bind for DownloadedHeader: the constructor looks up eight views in the
 * inflated header and writes them into the target's fields, and unbind sets the same eight fields
 * to null and drops the target. Lookups and clears name the same fields, so a field added to the
 * header needs both.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DownloadedHeader_ViewBinding<T extends DownloadedHeader> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadedHeader_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // field name goes into that message.
    target.diskSizeTv = Utils.findRequiredViewAsType(source, R.id.disk_size_tv, "field 'diskSizeTv'", TextView.class);
    target.downloadingCountTv = Utils.findRequiredViewAsType(source, R.id.downloading_count_tv, "field 'downloadingCountTv'", TextView.class);
    target.goDownloadingImage = Utils.findRequiredViewAsType(source, R.id.go_downloading_image, "field 'goDownloadingImage'", ImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.cetificateLightAnim = Utils.findRequiredViewAsType(source, R.id.cetificate_light_anim, "field 'cetificateLightAnim'", ImageView.class);
    target.waitCountTv = Utils.findRequiredViewAsType(source, R.id.wait_count_tv, "field 'waitCountTv'", TextView.class);
    target.pauseCountTv = Utils.findRequiredViewAsType(source, R.id.pause_count_tv, "field 'pauseCountTv'", TextView.class);
    target.rlDownloading = Utils.findRequiredViewAsType(source, R.id.rl_downloading, "field 'rlDownloading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.diskSizeTv = null;
    target.downloadingCountTv = null;
    target.goDownloadingImage = null;
    target.backImage = null;
    target.cetificateLightAnim = null;
    target.waitCountTv = null;
    target.pauseCountTv = null;
    target.rlDownloading = null;

    this.target = null;
  }
}
