/*
 * Connects SinaFriendListActivity's annotated view fields to the views of a layout. The
 * constructor finds each of the ten ids in the source view and assigns the view to the matching
 * field on the target. unbind sets the same fields back to null and drops the target. The
 * constructor must run before the fields are used, and unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
  protected T target;

  /**
   * findRequiredViewAsType fails with an error naming the quoted field if the id is absent or the
   * view has another type, so the layout and the field types must match.
   */
  @UiThread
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
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the end of the first one clears the target reference.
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
    target.topLayout = null;

    this.target = null;
  }
}
