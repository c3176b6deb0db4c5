/*
 * Connects PhoneNumberFriendActivity's eight view fields to views under a given root, and
 * disconnects them. The constructor looks up each id in source and assigns the view, cast to the
 * field's type, to the matching field on target; unbind reverses this. The binding holds target
 * until unbind, which may run once.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ListViewForScrollView;
import com.lanvonia.lanvonia.views.ScrollViewForTab;

public class PhoneNumberFriendActivity_ViewBinding<T extends PhoneNumberFriendActivity> implements Unbinder {
  protected T target;

  public PhoneNumberFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name labels the error when the id is missing or
    // has another type.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.hasHint = Utils.findRequiredViewAsType(source, R.id.has_hint, "field 'hasHint'", TextView.class);
    target.hasHintLayout = Utils.findRequiredViewAsType(source, R.id.has_hint_layout, "field 'hasHintLayout'", RelativeLayout.class);
    target.showHasList = Utils.findRequiredViewAsType(source, R.id.show_has_list, "field 'showHasList'", ListViewForScrollView.class);
    target.nohasHint = Utils.findRequiredViewAsType(source, R.id.nohas_hint, "field 'nohasHint'", TextView.class);
    target.nohasHintLayout = Utils.findRequiredViewAsType(source, R.id.nohas_hint_layout, "field 'nohasHintLayout'", RelativeLayout.class);
    target.showNohasList = Utils.findRequiredViewAsType(source, R.id.show_nohas_list, "field 'showNohasList'", ListViewForScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollViewForTab.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.hasHint = null;
    target.hasHintLayout = null;
    target.showHasList = null;
    target.nohasHint = null;
    target.nohasHintLayout = null;
    target.showNohasList = null;
    target.scrollView = null;

    this.target = null;
  }
}
