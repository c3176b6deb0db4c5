/*
 * Connects `ActivitiesActivity`'s annotated fields to their views. The constructor looks each id
 * up in `source` and assigns the matching package-visible field on the target, then attaches a
 * debounced click listener on the refresh button that calls `onRefreshClick`. `unbind` nulls those
 * fields, detaches the listener and clears the target; calling it a second time throws
 * `IllegalStateException`.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class ActivitiesActivity_ViewBinding<T extends ActivitiesActivity> implements Unbinder {
  protected T target;

  private View refreshButton;

  @UiThread
  public ActivitiesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent or the view has a different type, naming
    // the field in its message.
    target.showCommend = Utils.findRequiredViewAsType(source, R.id.show_commend, "field 'showCommend'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.butShare = Utils.findRequiredViewAsType(source, R.id.button_share, "field 'butShare'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    refreshButton = Utils.findRequiredView(source, R.id.button_refresh, "method 'onRefreshClick'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so `onRefreshClick` does not fire twice for one tap burst.
    refreshButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means `unbind` has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showCommend = null;
    target.refresh = null;
    target.inputComment = null;
    target.tvSend = null;
    target.bottomLayout = null;
    target.leftButton = null;
    target.title = null;
    target.butShare = null;
    target.topLayout = null;

    // Detaching the listener drops its reference to the target along with the field references.
    refreshButton.setOnClickListener(null);
    refreshButton = null;

    this.target = null;
  }
}
