/*
 * Looks up the dialog's name EditText and confirm TextView by id and assigns them to a
 * ViewHolderAll. unbind() nulls both fields and the target.
 */
package com.lanvonia.lanvonia.wake.mine.certificate.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class InputNameDialog$ViewHolderAll_ViewBinding<T extends InputNameDialog.ViewHolderAll> implements Unbinder {
  protected T target;

  @UiThread
  public InputNameDialog$ViewHolderAll_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain both views.
    target.inPutNameEd = Utils.findRequiredViewAsType(source, R.id.input_name_ed, "field 'inPutNameEd'", EditText.class);
    target.downLoadTx = Utils.findRequiredViewAsType(source, R.id.download_tx, "field 'downLoadTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inPutNameEd = null;
    target.downLoadTx = null;
  }
}
