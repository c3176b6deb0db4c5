/*
 * Binds the activity's annotated view fields from a source view, sends clicks of the back and
 * refresh buttons to its onClick, and undoes all of this in unbind. The constructor looks up each
 * required view by id and fails with the quoted field description if one is missing or has the
 * wrong type. The two clickable views are kept in fields so unbind can detach their listeners
 * after the target's fields are cleared.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.youzan.androidsdk.basic.YouzanBrowser;

public class YouZanOutLinkActivity_ViewBinding<T extends YouZanOutLinkActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewLeftButton;

  private View viewButtonRefresh;

  @UiThread
  public YouZanOutLinkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.youzanBrowser = Utils.findRequiredViewAsType(source, R.id.view, "field 'youzanBrowser'", YouzanBrowser.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onClick'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
    viewLeftButton = view;
    // ButterKnife's debouncing listener lets only one click through at a time before calling
    // target.onClick, so a double tap does not finish or reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_refresh, "field 'buttonRefresh' and method 'onClick'");
    target.buttonRefresh = Utils.castView(view, R.id.button_refresh, "field 'buttonRefresh'", ImageButton.class);
    viewButtonRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.youzanBrowser = null;
    target.leftButton = null;
    target.tvTitle = null;
    target.buttonRefresh = null;
    target.progressBar = null;
    target.topLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity through the anonymous listeners.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewButtonRefresh.setOnClickListener(null);
    viewButtonRefresh = null;

    this.target = null;
  }
}
