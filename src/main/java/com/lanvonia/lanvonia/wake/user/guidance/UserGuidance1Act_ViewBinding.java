/*
 * ButterKnife binding for step one. After the base binding runs, the constructor looks up the
 * three views that UserGuidance1Act uses and sends back and next clicks to onViewClicked. unbind
 * reverses this by clearing the fields and click listeners, so the views are no longer referenced
 * from the activity.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class UserGuidance1Act_ViewBinding<T extends UserGuidance1Act> extends UserGuidanceBaseAct_ViewBinding<T> {
  private View viewIbBack;

  private View viewBtnNext;

  @UiThread
  public UserGuidance1Act_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the layout lacks the id or holds another view class, and
    // the field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
    viewIbBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind, which may clear the inherited target reference.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.cuserHead = null;
    target.topLayout = null;

    // The listeners are detached before the view references are dropped, which breaks the path
    // from the buttons back to the activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
