/*
 * Looks up the four views of ForceUpdateDialog's layout by id, assigns them to its fields, and
 * clears them again in unbind. It attaches no click listeners, because ForceUpdateDialog sets its
 * own listener on the update area after binding. unbind works only once; a second call throws.
 */
package com.lanvonia.lanvonia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ForceUpdateDialog_ViewBinding<T extends ForceUpdateDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ForceUpdateDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.downloadPb = Utils.findRequiredViewAsType(source, R.id.download_pb, "field 'downloadPb'", ProgressBar.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'updateLayout'", RelativeLayout.class);
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'updateTv'", TextView.class);
    target.dialogHint = Utils.findRequiredViewAsType(source, R.id.dialog_hint, "field 'dialogHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the fields were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadPb = null;
    target.updateLayout = null;
    target.updateTv = null;
    target.dialogHint = null;

    this.target = null;
  }
}
