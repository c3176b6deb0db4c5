/*
 * Binds the header holder's pager and subject-list fields to views in source by id, and wires the
 * live-play button to onViewClicked. unbind nulls both fields, removes the button's listener and
 * drops the button reference. The button is held in livePlayView so that unbind can detach its
 * listener.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;

public class ComprehensiveHeaderViewHolder_ViewBinding<T extends ComprehensiveHeaderViewHolder> implements Unbinder {
  protected T target;

  private View livePlayView;

  @UiThread
  public ComprehensiveHeaderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", UltraViewPager.class);
    target.comprehensiveHeaderRecycle = Utils.findRequiredViewAsType(source, R.id.comprehensive_header_recycle, "field 'comprehensiveHeaderRecycle'", RecyclerView.class);
    livePlayView = Utils.findRequiredView(source, R.id.iv_live_play, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // opens the live list once.
    livePlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.comprehensiveHeaderRecycle = null;

    livePlayView.setOnClickListener(null);
    livePlayView = null;

    this.target = null;
  }
}
