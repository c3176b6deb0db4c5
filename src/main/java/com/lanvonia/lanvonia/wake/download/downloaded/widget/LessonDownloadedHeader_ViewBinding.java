/*
 * Created by ButterKnife.bind for LessonDownloadedHeader: it copies the title and download
 * TextViews from the source view into the target, and unbind nulls both fields and forgets the
 * target.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonDownloadedHeader_ViewBinding<T extends LessonDownloadedHeader> implements Unbinder {
  protected T target;

  @UiThread
  public LessonDownloadedHeader_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from source or its view is not a TextView.
    target.downloadedTitleTv = Utils.findRequiredViewAsType(source, R.id.downloaded_title_tv, "field 'downloadedTitleTv'", TextView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.download_tv, "field 'downloadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadedTitleTv = null;
    target.downloadTv = null;

    this.target = null;
  }
}
