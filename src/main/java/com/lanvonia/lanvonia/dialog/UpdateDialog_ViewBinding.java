/*
 * Looks up the update dialog's image and close views by id and assigns them to its fields; unbind
 * clears those fields once, and a second call throws.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing from source, naming the field in the message.
    target.imgUpdateUrl = Utils.findRequiredViewAsType(source, R.id.img_update_url, "field 'imgUpdateUrl'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgUpdateUrl = null;
    target.imgClose = null;

    this.target = null;
  }
}
