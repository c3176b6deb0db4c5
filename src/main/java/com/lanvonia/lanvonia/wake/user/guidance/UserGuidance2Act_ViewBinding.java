/*
 * ButterKnife binding for step two. It looks up the seven views that UserGuidance2Act uses and
 * sends back and next clicks to onViewClicked. The radio groups and the seek bar get only field
 * bindings here, because the activity sets their listeners in initView. unbind nulls every field
 * and detaches the two click listeners after the base binding has released its part.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UserGuidance2Act_ViewBinding<T extends UserGuidance2Act> extends UserGuidanceBaseAct_ViewBinding<T> {
  private View viewIbBack;

  private View viewBtnNext;

  @UiThread
  public UserGuidance2Act_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails at bind time with an exception naming the field if the layout lacks the id
    // or holds a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rgSex, "field 'rgSex'", RadioGroup.class);
    target.tvYourAge = Utils.findRequiredViewAsType(source, R.id.tvYourAge, "field 'tvYourAge'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.rgTarget1 = Utils.findRequiredViewAsType(source, R.id.rgTarget1, "field 'rgTarget1'", RadioGroup.class);
    target.rgTarget2 = Utils.findRequiredViewAsType(source, R.id.rgTarget2, "field 'rgTarget2'", RadioGroup.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
    viewIbBack = view;
    // Debounced, so two quick taps on back do not both reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Next is debounced too, which stops a fast double tap from starting step three twice.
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
    // Held in a local before super.unbind because the fields below are cleared through it.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.rgSex = null;
    target.tvYourAge = null;
    target.seekbar = null;
    target.rgTarget1 = null;
    target.rgTarget2 = null;
    target.topLayout = null;

    // The stored button views exist only so these listeners can be removed here.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
