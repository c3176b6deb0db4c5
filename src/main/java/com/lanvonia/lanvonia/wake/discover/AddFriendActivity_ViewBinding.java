/*
 * Connects AddFriendActivity's annotated view fields to the views of an inflated layout, and
 * disconnects them again. The constructor looks up each id in source and assigns the view to the
 * matching field of target, checked against the expected class; ButterKnife.bind in the activity
 * reaches this class through its name. unbind reverses this by nulling every field and then
 * dropping target, so it can run only once per binding.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.scrollableLayout.ScrollableLayout;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
  /**
   * Held only until unbind and null afterwards; that null is what a second unbind call detects.
   */
  protected T target;

  public AddFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // not of the given class, so the layout and the fields must stay in step.
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollableLayout'", ScrollableLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.wbLayout = Utils.findRequiredViewAsType(source, R.id.wb_layout, "field 'wbLayout'", RelativeLayout.class);
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wx_layout, "field 'wxLayout'", RelativeLayout.class);
    target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qq_layout, "field 'qqLayout'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.show_tj_list, "field 'listview'", ListView.class);
    target.tvwx_line = Utils.findRequiredViewAsType(source, R.id.wx_line, "field 'tvwx_line'", TextView.class);
    target.tvqq_line = Utils.findRequiredViewAsType(source, R.id.qq_line, "field 'tvqq_line'", TextView.class);
    target.topHint = Utils.findRequiredViewAsType(source, R.id.top_hint, "field 'topHint'", TextView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.emView = Utils.findRequiredViewAsType(source, R.id.em_view, "field 'emView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollableLayout = null;
    target.leftButton = null;
    target.searchIcon = null;
    target.phoneLayout = null;
    target.wbLayout = null;
    target.wxLayout = null;
    target.qqLayout = null;
    target.listview = null;
    target.tvwx_line = null;
    target.tvqq_line = null;
    target.topHint = null;
    target.inputName = null;
    target.emView = null;

    this.target = null;
  }
}
