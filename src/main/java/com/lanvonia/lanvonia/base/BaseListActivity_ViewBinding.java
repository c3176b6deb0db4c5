/*
 * Binds BaseListActivity's annotated fields to views found by id in the source view, and clears
 * them on unbind. Each lookup requires the view to exist and to have the expected type, so a
 * layout that lacks one of these ids fails with an exception during binding. unbind sets every
 * field to null and throws IllegalStateException if it is called a second time.
 */
package com.lanvonia.lanvonia.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class BaseListActivity_ViewBinding<T extends BaseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field name in each message identifies which binding failed when a view is absent or has
    // the wrong type.
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mLeftButton'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_base, "field 'mListView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", RecyclerRefreshLayout.class);
    target.imgQuexing = Utils.findRequiredViewAsType(source, R.id.img_quexing, "field 'imgQuexing'", ImageView.class);
    target.teMsg = Utils.findRequiredViewAsType(source, R.id.te_msg, "field 'teMsg'", TextView.class);
    target.rLempty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rLempty'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftButton = null;
    target.mTitle = null;
    target.mListView = null;
    target.swipeRefreshLayout = null;
    target.imgQuexing = null;
    target.teMsg = null;
    target.rLempty = null;
    target.topLayout = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
