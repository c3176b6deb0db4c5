/*
 * Looks up the nine header views of PickingGroupBookingActivity.ViewHolder inside the inflated
 * header layout and stores them in the holder's fields, and unbind releases them again. It runs
 * when the holder's constructor calls ButterKnife.bind(this, view).
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.recommend.view.MyListView;

public class PickingGroupBookingActivity$ViewHolder_ViewBinding<T extends PickingGroupBookingActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PickingGroupBookingActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // and the quoted field name is used only in that error message. A layout that drops one of
    // these ids therefore fails here, when the holder is built, rather than later with a null
    // field.
    target.imgDetailTopPic = Utils.findRequiredViewAsType(source, R.id.pick_groupbooking_pic, "field 'imgDetailTopPic'", ImageView.class);
    target.lessonTitle = Utils.findRequiredViewAsType(source, R.id.lessonTitle, "field 'lessonTitle'", TextView.class);
    target.lessonCountMint = Utils.findRequiredViewAsType(source, R.id.lessonCountMint, "field 'lessonCountMint'", TextView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.play_, "field 'playBtn'", ImageView.class);
    target.groupBookingPrinciple = Utils.findRequiredViewAsType(source, R.id.group_booking_principle, "field 'groupBookingPrinciple'", TextView.class);
    target.paticipateCount = Utils.findRequiredViewAsType(source, R.id.paticipateCount, "field 'paticipateCount'", TextView.class);
    target.showNum = Utils.findRequiredViewAsType(source, R.id.showNum, "field 'showNum'", TextView.class);
    target.groupBookingListView = Utils.findRequiredViewAsType(source, R.id.groupBookingListView, "field 'groupBookingListView'", MyListView.class);
    target.groupbooking_layout = Utils.findRequiredViewAsType(source, R.id.groupbooking_layout, "field 'groupbooking_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last and doubles as the bound flag, so a second unbind throws instead of
    // quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgDetailTopPic = null;
    target.lessonTitle = null;
    target.lessonCountMint = null;
    target.playBtn = null;
    target.groupBookingPrinciple = null;
    target.paticipateCount = null;
    target.showNum = null;
    target.groupBookingListView = null;
    target.groupbooking_layout = null;

    this.target = null;
  }
}
