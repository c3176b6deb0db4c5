/*
 * Binds PracticeHeaderView's views by id and attaches click listeners to the ad row and the close
 * button; both listeners forward to target.onClick. The two clickable views are kept in fields so
 * that unbind can detach their listeners. unbind also nulls every bound field and may run only
 * once.
 */
package com.lanvonia.lanvonia.wake.practice.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleBarView;

public class PracticeHeaderView_ViewBinding<T extends PracticeHeaderView> implements Unbinder {
  protected T target;

  private View adClickView;

  private View closeView;

  @UiThread
  public PracticeHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlPracticeHeader = Utils.findRequiredViewAsType(source, R.id.rl_practice_header, "field 'rlPracticeHeader'", RelativeLayout.class);
    target.ivPracticeBg = Utils.findRequiredViewAsType(source, R.id.iv_practice_bg, "field 'ivPracticeBg'", ImageView.class);
    View view;
    // ll_practice_ad is both a field and a click source. It is found once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_practice_ad, "field 'llPracticeAd' and method 'onClick'");
    target.llPracticeAd = Utils.castView(view, R.id.ll_practice_ad, "field 'llPracticeAd'", LinearLayout.class);
    adClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPracticeAd = Utils.findRequiredViewAsType(source, R.id.tv_practice_ad, "field 'tvPracticeAd'", TextView.class);
    target.ivPracticeAd = Utils.findRequiredViewAsType(source, R.id.iv_practice_ad, "field 'ivPracticeAd'", ImageView.class);
    target.tvTotalCardingTime = Utils.findRequiredViewAsType(source, R.id.tvTotalCardingTime, "field 'tvTotalCardingTime'", TextView.class);
    target.tvTodayCardingTime = Utils.findRequiredViewAsType(source, R.id.tvTodayCardingTime, "field 'tvTodayCardingTime'", TextView.class);
    target.totalCardingTime = Utils.findRequiredViewAsType(source, R.id.totalCardingTime, "field 'totalCardingTime'", CircleBarView.class);
    target.todayCardingTime = Utils.findRequiredViewAsType(source, R.id.todayCardingTime, "field 'todayCardingTime'", CircleBarView.class);
    target.continuousDaysText = Utils.findRequiredViewAsType(source, R.id.ud_punchclock_accumulated, "field 'continuousDaysText'", TextView.class);
    target.accumulatedDaysText = Utils.findRequiredViewAsType(source, R.id.ud_punchclock_continuous, "field 'accumulatedDaysText'", TextView.class);
    target.buyLessonLayout = Utils.findRequiredViewAsType(source, R.id.buy_lesson_layout, "field 'buyLessonLayout'", PercentRelativeLayout.class);
    target.buyLessonPic = Utils.findRequiredViewAsType(source, R.id.buy_lesson_pic, "field 'buyLessonPic'", ImageView.class);
    // The close button has a click binding but no field on the target, so it is reachable only
    // through closeView.
    view = Utils.findRequiredView(source, R.id.close_buy_lesson_pic, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlPracticeHeader = null;
    target.ivPracticeBg = null;
    target.llPracticeAd = null;
    target.tvPracticeAd = null;
    target.ivPracticeAd = null;
    target.tvTotalCardingTime = null;
    target.tvTodayCardingTime = null;
    target.totalCardingTime = null;
    target.todayCardingTime = null;
    target.continuousDaysText = null;
    target.accumulatedDaysText = null;
    target.buyLessonLayout = null;
    target.buyLessonPic = null;

    // Removing the listeners stops the views from holding references to this binding and, through
    // it, to the target.
    adClickView.setOnClickListener(null);
    adClickView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
