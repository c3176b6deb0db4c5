/*
 * Looks up the six views of the details screen in a given root view and writes them into the
 * activity's fields, then clears those fields again on unbind. The constructor needs the layout
 * already inflated, and unbind works only once per binder.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DiscoverDetailsActivity_ViewBinding<T extends DiscoverDetailsActivity> implements Unbinder {
  protected T target;

  public DiscoverDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.showCommend = Utils.findRequiredViewAsType(source, R.id.show_commend, "field 'showCommend'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputComment = null;
    target.tvSend = null;
    target.refresh = null;
    target.bottomLayout = null;
    target.leftButton = null;
    target.showCommend = null;

    // Dropping the reference lets the activity be collected and arms the check above.
    this.target = null;
  }
}
