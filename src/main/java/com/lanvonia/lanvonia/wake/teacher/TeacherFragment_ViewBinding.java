/*
 * Binds the WebView with id wb_teacher into a TeacherFragment's webView field, and clears that
 * field again in unbind, which throws if called a second time.
 */
package com.lanvonia.lanvonia.wake.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TeacherFragment_ViewBinding<T extends TeacherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_teacher, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the field is nulled; the WebView itself is neither stopped nor destroyed here.
    target.webView = null;

    this.target = null;
  }
}
