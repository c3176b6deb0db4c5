/*
 * Butter Knife binding for SinaFriendListActivity: the constructor looks up each view in source by
 * id and stores it in the matching field of target, and unbind clears those fields again.
 * findRequiredViewAsType throws an exception naming the field when a view is absent or of another
 * type, so the layout must hold all nine ids.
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
import com.lanvonia.lanvonia.views.LoginButton;
import com.lanvonia.lanvonia.views.ScrollViewForTab;

public class SinaFriendListActivity_ViewBinding<T extends SinaFriendListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null.
   */
  protected T target;

  public SinaFriendListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loginweiboButton = Utils.findRequiredViewAsType(source, R.id.loginweibo_button, "field 'loginweiboButton'", LoginButton.class);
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
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginweiboButton = null;
    target.leftButton = null;
    target.hasHint = null;
    target.hasHintLayout = null;
    target.showHasList = null;
    target.nohasHint = null;
    target.nohasHintLayout = null;
    target.showNohasList = null;
    target.scrollView = null;

    // Dropping the reference releases the activity and marks this binding as cleared.
    this.target = null;
  }
}
