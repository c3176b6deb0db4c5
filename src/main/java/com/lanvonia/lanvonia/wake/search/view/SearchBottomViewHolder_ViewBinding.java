/*
 * Connects SearchBottomViewHolder's annotated fields to views found in a source view, and routes
 * clicks on three of them to its OnClick method. The constructor looks up each required view by id
 * and casts it to the field's type. It keeps the three clickable views in its own fields. unbind
 * reverses this: it nulls the holder's fields, removes the listeners and clears the stored target,
 * so a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SearchBottomViewHolder_ViewBinding<T extends SearchBottomViewHolder> implements Unbinder {
  protected T target;

  /**
   * The three view fields keep the clickable views so that unbind can still detach their listeners
   * after the target's fields have been cleared.
   */
  private View view2131364917;

  private View view2131362393;

  private View view2131366134;

  @UiThread
  public SearchBottomViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.coachTx = Utils.findRequiredViewAsType(source, R.id.coachtx, "field 'coachTx'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_search_coach, "field 'recyclerView'", RecyclerView.class);
    // Each clickable view is found once and used twice: cast for the field and given the click
    // listener. The description string names both uses for the library's error message if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.check_more_coach, "field 'checkMoreCoach' and method 'OnClick'");
    target.checkMoreCoach = Utils.castView(view, R.id.check_more_coach, "field 'checkMoreCoach'", TextView.class);
    view2131364917 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick, so a
    // double tap does not run the target's OnClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_user_layout, "field 'searchUserLayout' and method 'OnClick'");
    target.searchUserLayout = Utils.castView(view, R.id.search_user_layout, "field 'searchUserLayout'", LinearLayout.class);
    view2131362393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.searchKey = Utils.findRequiredViewAsType(source, R.id.search_key_tx, "field 'searchKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wake_user, "field 'wakeUserTv' and method 'OnClick'");
    target.wakeUserTv = Utils.castView(view, R.id.wake_user, "field 'wakeUserTv'", TextView.class);
    view2131366134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coachTx = null;
    target.recyclerView = null;
    target.checkMoreCoach = null;
    target.searchUserLayout = null;
    target.searchKey = null;
    target.wakeUserTv = null;

    view2131364917.setOnClickListener(null);
    view2131364917 = null;
    view2131362393.setOnClickListener(null);
    view2131362393 = null;
    view2131366134.setOnClickListener(null);
    view2131366134 = null;

    this.target = null;
  }
}
