/*
 * Connects a DistGuideActivity to its inflated layout: the constructor looks up five views into
 * the activity's fields and attaches debounced click listeners to four views, all forwarding to
 * the activity's onButtonClick. Unbind reverses this by nulling the fields and detaching the
 * listeners, and it can succeed only once per binding because it clears target last and rejects a
 * second call.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DistGuideActivity_ViewBinding<T extends DistGuideActivity>
    implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each of the four View fields keeps a clickable view only so unbind can remove its listener;
   * two of them, the left button and the my-dist layout, are bound for clicks alone and have no
   * activity field.
   */
  private View textHowToView;

  private View layoutDistShareView;

  private View leftButtonView;

  private View layoutDistMyDistView;

  @UiThread
  public DistGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding; the description string is what
    // findRequiredView reports if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.text_how_to, "field 'textHowTo' and method 'onButtonClick'");
    target.textHowTo = Utils.castView(view, R.id.text_how_to, "field 'textHowTo'", TextView.class);
    textHowToView = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // burst of taps reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dist_share, "field 'layoutDistShare' and method 'onButtonClick'");
    target.layoutDistShare = Utils.castView(view, R.id.layout_dist_share, "field 'layoutDistShare'", LinearLayout.class);
    layoutDistShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.distGuideWalletAmountTv = Utils.findRequiredViewAsType(source, R.id.dist_guide_wallet_amount_tv, "field 'distGuideWalletAmountTv'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // Only the listener is needed here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dist_my_dist, "method 'onButtonClick'");
    layoutDistMyDistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.textHowTo = null;
    target.layoutDistShare = null;
    target.distGuideWalletAmountTv = null;
    target.topLayout = null;

    textHowToView.setOnClickListener(null);
    textHowToView = null;
    layoutDistShareView.setOnClickListener(null);
    layoutDistShareView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    layoutDistMyDistView.setOnClickListener(null);
    layoutDistMyDistView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
