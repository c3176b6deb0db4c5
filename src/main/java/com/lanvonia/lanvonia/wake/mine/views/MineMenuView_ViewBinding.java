/*
 * Wires a MineMenuView to its layout. The constructor looks up each required child of source by id
 * and stores three of them in the target's fields. It gives nine clickable rows a debounced
 * listener that forwards the tapped view to target.onTop1Click. Each row view is also kept in a
 * private field so unbind can detach its listener later. unbind clears the target's fields, the
 * listeners and the target itself; it may run once per binding, and a second call throws.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MineMenuView_ViewBinding<T extends MineMenuView> implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Row references are held only so unbind can remove their click listeners; the target never sees
   * them.
   */
  private View viewLineMyWallet;

  private View viewLineMyDownload;

  private View viewLineMyCoupon;

  private View viewLineYogaStay;

  private View viewLineYogaGym;

  private View viewLineMyRecommend;

  private View viewLineMyCoach;

  private View viewLineAbilitytest;

  private View viewLineMyCollection;

  @UiThread
  public MineMenuView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and puts the description string in
    // the message, so a layout missing any of these rows fails at bind time instead of on first
    // use.
    view = Utils.findRequiredView(source, R.id.line_my_wallet, "field 'lineMyWallet' and method 'onTop1Click'");
    // castView reuses the view already found and checks that it is a LinearLayout, so the wallet
    // row serves both as a field and as a click source.
    target.lineMyWallet = Utils.castView(view, R.id.line_my_wallet, "field 'lineMyWallet'", LinearLayout.class);
    viewLineMyWallet = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onTop1Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTop1Click(clickedView);
      }
    });
    // Kept as a plain View, so any widget type with this id is accepted.
    target.couponRedHint = Utils.findRequiredView(source, R.id.coupon_red_hint, "field 'couponRedHint'");
    target.downloadRedHint = Utils.findRequiredViewAsType(source, R.id.download_red_hint, "field 'downloadRedHint'", TextView.class);
    // From here on the rows are bound for clicks only; the target holds no field for them.
    view = Utils.findRequiredView(source, R.id.line_my_download, "method 'onTop1Click'");
    viewLineMyDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTop1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_my_coupon, "method 'onTop1Click'");
    viewLineMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTop1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_yoga_stay, "method 'onTop1Click'");
    viewLineYogaStay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTop1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_yoga_gym, "method 'onTop1Click'");
    viewLineYogaGym = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTop1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_my_recommend, "method 'onTop1Click'");
    viewLineMyRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTop1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_my_coach, "method 'onTop1Click'");
    viewLineMyCoach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTop1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_abilitytest, "method 'onTop1Click'");
    viewLineAbilitytest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTop1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_my_collection, "method 'onTop1Click'");
    viewLineMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTop1Click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise hit the row fields after they were
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first so the host drops its view references even though the rows
    // stay in the hierarchy.
    target.lineMyWallet = null;
    target.couponRedHint = null;
    target.downloadRedHint = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the target and would keep it reachable through the views.
    viewLineMyWallet.setOnClickListener(null);
    viewLineMyWallet = null;
    viewLineMyDownload.setOnClickListener(null);
    viewLineMyDownload = null;
    viewLineMyCoupon.setOnClickListener(null);
    viewLineMyCoupon = null;
    viewLineYogaStay.setOnClickListener(null);
    viewLineYogaStay = null;
    viewLineYogaGym.setOnClickListener(null);
    viewLineYogaGym = null;
    viewLineMyRecommend.setOnClickListener(null);
    viewLineMyRecommend = null;
    viewLineMyCoach.setOnClickListener(null);
    viewLineMyCoach = null;
    viewLineAbilitytest.setOnClickListener(null);
    viewLineAbilitytest = null;
    viewLineMyCollection.setOnClickListener(null);
    viewLineMyCollection = null;

    // Done last so the guard above trips on any later call.
    this.target = null;
  }
}
