/*
 * Binds the prize-detail screen's eight display views into the activity fields and wires three
 * clickable views to the activity's one onViewClicked handler. That handler switches on the view
 * id to choose between back, "use now" and copy. Binding happens once in the constructor. unbind()
 * nulls the fields, removes all three listeners and then clears target, so a second call throws.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PrizedUseDetailAct_ViewBinding<T extends PrizedUseDetailAct> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are stored only so unbind() can remove their listeners. The activity
   * keeps no fields for them.
   */
  private View viewLeftButton;

  private View viewUseNow;

  private View viewCopyNumber;

  @UiThread
  public PrizedUseDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is missing from the layout or the view
    // has the wrong type. This is why onCreate can call setText on these fields right after
    // ButterKnife.bind without null checks.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
    target.tvPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tvPrizeName'", TextView.class);
    target.tvPrizeNumber = Utils.findRequiredViewAsType(source, R.id.tv_prize_number, "field 'tvPrizeNumber'", TextView.class);
    target.llPrizeNumber = Utils.findRequiredViewAsType(source, R.id.ll_prize_number, "field 'llPrizeNumber'", LinearLayout.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
    target.tvUseExplain = Utils.findRequiredViewAsType(source, R.id.tv_use_explain, "field 'tvUseExplain'", TextView.class);
    // All three listeners call the same method with the tapped view. Adding another clickable id
    // means adding a case both here and in the activity's switch.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_now, "method 'onViewClicked'");
    viewUseNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_number, "method 'onViewClicked'");
    viewCopyNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, and repeating the cleanup would
    // dereference nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.topLayout = null;
    target.ivPrize = null;
    target.tvPrizeName = null;
    target.tvPrizeNumber = null;
    target.llPrizeNumber = null;
    target.tvValidTime = null;
    target.tvUseExplain = null;

    // Removing the listeners drops their references to the activity so the views no longer reach
    // it after unbind.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewUseNow.setOnClickListener(null);
    viewUseNow = null;
    viewCopyNumber.setOnClickListener(null);
    viewCopyNumber = null;

    this.target = null;
  }
}
