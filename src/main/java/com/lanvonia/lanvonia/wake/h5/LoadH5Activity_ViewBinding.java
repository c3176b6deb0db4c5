/*
 * Assigns the left_button and webView views found under the given root to the activity's
 * leftButton and webView fields. unbind nulls both fields and drops the target, so calling it
 * twice throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LoadH5Activity_ViewBinding<T extends LoadH5Activity> implements Unbinder {
  protected T target;

  public LoadH5Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.webView = null;

    this.target = null;
  }
}
