/*
 * ButterKnife binding for step four. On top of what the base binding sets up, it resolves tvTitle,
 * recyclerView and topLayout and wires back and next to onViewClicked. unbind drops the field
 * references and the click listeners after the base binding releases its own.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UserGuidance4Act_ViewBinding<T extends UserGuidance4Act> extends UserGuidanceBaseAct_ViewBinding<T> {
  private View viewIbBack;

  private View viewBtnNext;

  @UiThread
  public UserGuidance4Act_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A missing or mistyped recyclerView fails here with an exception naming the field, before
    // initView can use it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    viewBtnNext = view;
    // Debounced, so a quick double tap on next cannot submit the lesson batch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured first because super.unbind may clear the shared target field.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.recyclerView = null;
    target.topLayout = null;

    // Removing the listeners breaks the link from the buttons back to the activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
