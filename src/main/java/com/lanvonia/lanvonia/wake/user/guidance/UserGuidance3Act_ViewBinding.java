/*
 * ButterKnife binding for step three. It fills tvTitle, rgYogaLevel and topLayout from the
 * inflated layout and sends back and next clicks to onViewClicked. unbind clears those fields and
 * the click listeners, so this object no longer links the views to the activity.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UserGuidance3Act_ViewBinding<T extends UserGuidance3Act> extends UserGuidanceBaseAct_ViewBinding<T> {
  private View viewIbBack;

  private View viewBtnNext;

  @UiThread
  public UserGuidance3Act_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws at bind time, naming the field, if the layout lacks the id or holds another view
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rgYogaLevel = Utils.findRequiredViewAsType(source, R.id.rgYogaLevel, "field 'rgYogaLevel'", RadioGroup.class);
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
    // Debouncing next stops a fast double tap from starting two plan requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind because the base binding may release its own target reference.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.rgYogaLevel = null;
    target.topLayout = null;

    // Removing the listeners cuts the last links from the buttons back to the activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
