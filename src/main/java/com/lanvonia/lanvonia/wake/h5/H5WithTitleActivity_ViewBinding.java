/*
 * Copies the views of an H5WithTitleActivity layout into the activity's fields and sends taps on
 * the refresh and left buttons to the activity's onClick. The constructor looks up each id under
 * source and fails at once if an id is absent or of another type. The two tapped views are kept in
 * fields so unbind can detach their listeners later. unbind clears everything and may run only
 * once: a second call finds target null and throws.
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

public class H5WithTitleActivity_ViewBinding<T extends H5WithTitleActivity> implements Unbinder {
  protected T target;

  private View viewButtonRefresh;

  private View viewLeftButton;

  @UiThread
  public H5WithTitleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The refresh view needs both a field and a listener, so it is looked up once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.button_refresh, "field 'buttonRefresh' and method 'onClick'");
    target.buttonRefresh = Utils.castView(view, R.id.button_refresh, "field 'buttonRefresh'", ImageButton.class);
    viewButtonRefresh = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The left button has no field on the activity and only gets a listener, so this binding keeps
    // it in viewLeftButton to detach it in unbind.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.webView = null;
    target.buttonRefresh = null;
    target.progressBar = null;
    target.topLayout = null;

    viewButtonRefresh.setOnClickListener(null);
    viewButtonRefresh = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;

    this.target = null;
  }
}
