/*
 * Connects the thirteen view fields of PhoneNumberFriendActivity to views found by ID under the
 * given root, and later releases them. The constructor assigns each field through
 * Utils.findRequiredViewAsType, which checks that the view exists and has the stated class; the
 * quoted text names the field in any error. unbind nulls those fields and then the stored target,
 * so a second call throws.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ListViewForScrollView;
import com.lanvonia.lanvonia.views.ScrollViewForTab;

/**
 * The type parameter lets one binding serve PhoneNumberFriendActivity or any subclass, since
 * fields are assigned through the target's declared type.
 */
public class PhoneNumberFriendActivity_ViewBinding<T extends PhoneNumberFriendActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread, as marked, and expects the layout holding these IDs to be under source
   * already.
   */
  @UiThread
  public PhoneNumberFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.hasHint = Utils.findRequiredViewAsType(source, R.id.has_hint, "field 'hasHint'", TextView.class);
    target.hasHintLayout = Utils.findRequiredViewAsType(source, R.id.has_hint_layout, "field 'hasHintLayout'", RelativeLayout.class);
    target.showHasList = Utils.findRequiredViewAsType(source, R.id.show_has_list, "field 'showHasList'", ListViewForScrollView.class);
    target.nohasHint = Utils.findRequiredViewAsType(source, R.id.nohas_hint, "field 'nohasHint'", TextView.class);
    target.nohasHintLayout = Utils.findRequiredViewAsType(source, R.id.nohas_hint_layout, "field 'nohasHintLayout'", RelativeLayout.class);
    target.showNohasList = Utils.findRequiredViewAsType(source, R.id.show_nohas_list, "field 'showNohasList'", ListViewForScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollViewForTab.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tvNoDataTips, "field 'tvNoDataTips'", TextView.class);
    target.tvSettengAuthority = Utils.findRequiredViewAsType(source, R.id.tvSettengAuthority, "field 'tvSettengAuthority'", TextView.class);
    target.noAuthorityLayout = Utils.findRequiredViewAsType(source, R.id.noAuthorityLayout, "field 'noAuthorityLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call nulls target, so a repeat throws instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.hasHint = null;
    target.hasHintLayout = null;
    target.showHasList = null;
    target.nohasHint = null;
    target.nohasHintLayout = null;
    target.showNohasList = null;
    target.scrollView = null;
    target.topLayout = null;
    target.emptyLayout = null;
    target.tvNoDataTips = null;
    target.tvSettengAuthority = null;
    target.noAuthorityLayout = null;

    // Cleared last, after the fields have been nulled through the local copy.
    this.target = null;
  }
}
