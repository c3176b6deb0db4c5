/*
 * Binds the header's widget fields to views found in the given source view and clears them again
 * on unbind. ButterKnife.bind in HistoryHeader reaches this class. Each lookup throws an exception
 * naming the field if its view is missing or has another type.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RoundProgressBar;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

public class HistoryHeader_ViewBinding<T extends HistoryHeader> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryHeader_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist under the source with the listed type, or construction throws; the quoted
    // field name appears in that error message.
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date_range_tv, "field 'dateRangeTv'", TextView.class);
    target.dateRangeLabelTv = Utils.findRequiredViewAsType(source, R.id.date_range_label_tv, "field 'dateRangeLabelTv'", TextView.class);
    target.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'totalTimeTv'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
    target.headerRecyclerview = Utils.findRequiredViewAsType(source, R.id.header_recyclerview, "field 'headerRecyclerview'", RecyclerView.class);
    target.punchCardDaysTv = Utils.findRequiredViewAsType(source, R.id.punch_card_days_tv, "field 'punchCardDaysTv'", TextView.class);
    target.sheetTotalLayout = Utils.findRequiredViewAsType(source, R.id.sheet_total_layout, "field 'sheetTotalLayout'", RelativeLayout.class);
    target.progressbarTop = Utils.findRequiredViewAsType(source, R.id.progressbar_top, "field 'progressbarTop'", RoundProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateRangeTv = null;
    target.dateRangeLabelTv = null;
    target.totalTimeTv = null;
    target.magicIndicator = null;
    target.headerRecyclerview = null;
    target.punchCardDaysTv = null;
    target.sheetTotalLayout = null;
    target.progressbarTop = null;

    // Dropping the target marks the binding as cleared and lets the header be collected.
    this.target = null;
  }
}
