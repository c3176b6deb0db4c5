/*
 * Connects the result activity's eighteen annotated view fields to views in its layout by id, and
 * releases them on unbind. The constructor sets every field from the source view in one pass, so a
 * missing or mistyped view stops binding before the activity code runs. The unbind method nulls
 * the same eighteen fields and the stored target, and it refuses a second call.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RoundProgressBar;

/**
 * The type parameter lets subclasses of the result activity reuse this binding with their own type
 * as the target.
 */
public class TestAbilityResultActivity_ViewBinding<T extends TestAbilityResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestAbilityResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Views with custom types, such as CircleImageView and RoundProgressBar, are checked against
    // those exact classes. Swapping the layout tag for a plain ImageView or ProgressBar would fail
    // this lookup.
    target.userHeadPic = Utils.findRequiredViewAsType(source, R.id.user_head_pic, "field 'userHeadPic'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundProgressBar.class);
    target.resultScore = Utils.findRequiredViewAsType(source, R.id.result_score, "field 'resultScore'", TextView.class);
    target.resultDetail = Utils.findRequiredViewAsType(source, R.id.result_detail, "field 'resultDetail'", TextView.class);
    target.rourenTx = Utils.findRequiredViewAsType(source, R.id.rouren_tx, "field 'rourenTx'", TextView.class);
    target.rourenPb = Utils.findRequiredViewAsType(source, R.id.rouren_pb, "field 'rourenPb'", ProgressBar.class);
    target.balanceTx = Utils.findRequiredViewAsType(source, R.id.balance_tx, "field 'balanceTx'", TextView.class);
    target.balancePb = Utils.findRequiredViewAsType(source, R.id.balance_pb, "field 'balancePb'", ProgressBar.class);
    target.tinengTx = Utils.findRequiredViewAsType(source, R.id.tineng_tx, "field 'tinengTx'", TextView.class);
    target.tinengPb = Utils.findRequiredViewAsType(source, R.id.tineng_pb, "field 'tinengPb'", ProgressBar.class);
    target.pressureTx = Utils.findRequiredViewAsType(source, R.id.pressure_tx, "field 'pressureTx'", TextView.class);
    target.pressurePb = Utils.findRequiredViewAsType(source, R.id.pressure_pb, "field 'pressurePb'", ProgressBar.class);
    target.getRecommendLessons = Utils.findRequiredViewAsType(source, R.id.get_recommend_lessons, "field 'getRecommendLessons'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    // mainLayout is the view the activity later draws into its share bitmap, so it must be bound
    // before any share is attempted.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the null check and the field clearing work on the
    // same reference.
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops this class's references to the views; the activity must not touch
    // these fields after unbind.
    target.userHeadPic = null;
    target.userName = null;
    target.progressbar = null;
    target.resultScore = null;
    target.resultDetail = null;
    target.rourenTx = null;
    target.rourenPb = null;
    target.balanceTx = null;
    target.balancePb = null;
    target.tinengTx = null;
    target.tinengPb = null;
    target.pressureTx = null;
    target.pressurePb = null;
    target.getRecommendLessons = null;
    target.backImg = null;
    target.shareImg = null;
    target.mainLayout = null;
    target.rootLayout = null;

    // Clearing target last is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
