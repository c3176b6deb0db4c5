/*
 * Assigns six views found under the given root to the activity's fields when constructed. On
 * unbind it clears those fields, removes the refresh click listener and drops the target, after
 * which a second unbind throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * Binds six view fields and routes clicks on button_refresh to onRefreshClick through
 * DebouncingOnClickListener, which ignores clicks arriving too close together.
 */
public class OfflineActDetailActivity_ViewBinding<T extends OfflineActDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener installed on it.
   */
  private View buttonRefreshView;

  public OfflineActDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all six ids.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

    // The description string names the bound method and appears in the error if button_refresh is
    // missing.
    buttonRefreshView = Utils.findRequiredView(source, R.id.button_refresh, "method 'onRefreshClick'");
    buttonRefreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured as a final parameter, so the listener calls the activity given at
        // construction.
        target.onRefreshClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.rightButton = null;
    target.title = null;
    target.topLayout = null;
    target.webView = null;
    target.progressBar = null;

    // Detaching the listener stops a late click from reaching an activity whose fields are now
    // null.
    buttonRefreshView.setOnClickListener(null);
    buttonRefreshView = null;

    this.target = null;
  }
}
