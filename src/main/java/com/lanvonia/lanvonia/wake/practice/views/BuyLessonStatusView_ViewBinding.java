/*
 * Finds the four status TextViews of a BuyLessonStatusView by id and stores them in its fields,
 * then clears them again on unbind. Each lookup throws if the id is missing or the view is not a
 * TextView.
 */
package com.lanvonia.lanvonia.wake.practice.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class BuyLessonStatusView_ViewBinding<T extends BuyLessonStatusView> implements Unbinder {
  protected T target;

  @UiThread
  public BuyLessonStatusView_ViewBinding(T target, View source) {
    this.target = target;

    target.lessonStatus = Utils.findRequiredViewAsType(source, R.id.lesson_status, "field 'lessonStatus'", TextView.class);
    target.lessonPriceText = Utils.findRequiredViewAsType(source, R.id.lesson_price_text, "field 'lessonPriceText'", TextView.class);
    target.lessonOrginalPriceText = Utils.findRequiredViewAsType(source, R.id.lesson_orginal_price_text, "field 'lessonOrginalPriceText'", TextView.class);
    target.lessonCanWatchTx = Utils.findRequiredViewAsType(source, R.id.lesson_can_watch_tx, "field 'lessonCanWatchTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the view references held by the target.
    target.lessonStatus = null;
    target.lessonPriceText = null;
    target.lessonOrginalPriceText = null;
    target.lessonCanWatchTx = null;

    this.target = null;
  }
}
