/*
 * Assigns the toolbar's four bound views from the source view and nulls them on unbind. It shares
 * the toolbar's package so it can write the package-private fields.
 */
package com.lanvonia.lanvonia.wake.download.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DownloadToolbar_ViewBinding<T extends DownloadToolbar> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadToolbar_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.download_toolbar_right_tv, "field 'rightTv'", TextView.class);
    target.teStartall = Utils.findRequiredViewAsType(source, R.id.te_startall, "field 'teStartall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImage = null;
    target.titleTv = null;
    target.rightTv = null;
    target.teStartall = null;

    this.target = null;
  }
}
