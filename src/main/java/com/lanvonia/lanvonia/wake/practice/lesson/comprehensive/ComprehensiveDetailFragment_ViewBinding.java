/*
 * Binds the detail fragment's delete button, refresh layout and list, and routes clicks on the
 * delete, back and right buttons to the fragment's onViewClick. It keeps references to the three
 * clickable views so unbind can remove their listeners as well as clear the fields. Any required
 * view that is missing from the layout makes binding fail.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ComprehensiveDetailFragment_ViewBinding<T extends ComprehensiveDetailFragment> implements Unbinder {
  protected T target;

  private View buttonDeleteView;
  private View buttonBackView;
  private View rightButtonView;

  public ComprehensiveDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    buttonDeleteView = view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onViewClick'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageButton.class);
    // DebouncingOnClickListener ignores a repeat click until the previous one has been dispatched,
    // so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The back and right buttons have no field in the fragment; they are bound only to route
    // clicks.
    buttonBackView = view = Utils.findRequiredView(source, R.id.button_back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    rightButtonView = view = Utils.findRequiredView(source, R.id.right_button, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once; target being null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonDelete = null;
    target.refreshLayout = null;
    target.recycler = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    buttonDeleteView.setOnClickListener(null);
    buttonDeleteView = null;
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    this.target = null;
  }
}
