/*
 * Fills each bound view field of a TopicDetailActivity by looking up its id under the given root
 * view, and clears all those fields again in unbind. The constructor must run before the activity
 * uses any of those fields. Every lookup is required, so a missing id or a view of the wrong type
 * fails during binding rather than at first use.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.scrollableLayout.ScrollableLayout;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  /**
   * Held until unbind runs; afterwards null marks the bindings as cleared.
   */
  protected T target;

  public TopicDetailActivity_ViewBinding(T target, View view) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is absent or has another
    // type.
    target.showImg = Utils.findRequiredViewAsType(view, R.id.show_img, "field 'showImg'", ImageView.class);
    target.showSay = Utils.findRequiredViewAsType(view, R.id.show_say, "field 'showSay'", TextView.class);
    target.textExpend = Utils.findRequiredViewAsType(view, R.id.text_expend, "field 'textExpend'", TextView.class);
    target.tabMode = Utils.findRequiredViewAsType(view, R.id.tab_mode, "field 'tabMode'", TabLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(view, R.id.right_button, "field 'rightButton'", ImageButton.class);
    target.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.buttonPost = Utils.findRequiredViewAsType(view, R.id.button_post, "field 'buttonPost'", Button.class);
    target.vpScroll = Utils.findRequiredViewAsType(view, R.id.vp_scroll, "field 'vpScroll'", ViewPager.class);
    target.slRoot = Utils.findRequiredViewAsType(view, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released. Activity code that runs later, such as
    // stopRefresh, then sees null.
    target.showImg = null;
    target.showSay = null;
    target.textExpend = null;
    target.tabMode = null;
    target.leftButton = null;
    target.title = null;
    target.rightButton = null;
    target.refresh = null;
    target.buttonPost = null;
    target.vpScroll = null;
    target.slRoot = null;

    this.target = null;
  }
}
