/*
 * Copies the views of an OutLinkActivity layout into the activity's fields and routes taps. The
 * share button goes to onShareClick, while the refresh and left buttons both go to onClick, which
 * tells them apart by view id. The constructor fails at once if any required id is missing or of
 * another type. The three tapped views are kept in fields so unbind can remove their listeners.
 * unbind clears the activity's fields and this object's references, and a second call throws
 * because target is already null.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class OutLinkActivity_ViewBinding<T extends OutLinkActivity> implements Unbinder {
  protected T target;

  private View viewButtonShare;

  private View viewButtonRefresh;

  private View viewLeftButton;

  @UiThread
  public OutLinkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The share view is looked up once, then cast for the field and given its listener, since it
    // needs both.
    view = Utils.findRequiredView(source, R.id.button_share, "field 'buttonShare' and method 'onShareClick'");
    target.buttonShare = Utils.castView(view, R.id.button_share, "field 'buttonShare'", ImageButton.class);
    viewButtonShare = view;
    // Debouncing drops taps that arrive before the previous one is handled, so a double tap opens
    // the share dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_refresh, "field 'buttonRefresh' and method 'onClick'");
    target.buttonRefresh = Utils.castView(view, R.id.button_refresh, "field 'buttonRefresh'", ImageButton.class);
    viewButtonRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The left button has no field on the activity. It is kept only in viewLeftButton so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking target first makes a second unbind fail loudly instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.webView = null;
    target.buttonShare = null;
    target.buttonRefresh = null;
    target.progressBar = null;
    target.topLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity after unbind.
    viewButtonShare.setOnClickListener(null);
    viewButtonShare = null;
    viewButtonRefresh.setOnClickListener(null);
    viewButtonRefresh = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;

    this.target = null;
  }
}
