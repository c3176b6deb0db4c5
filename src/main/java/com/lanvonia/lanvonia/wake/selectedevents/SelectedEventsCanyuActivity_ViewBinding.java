/*
 * Connects each @BindView field of SelectedEventsCanyuActivity to its view in the inflated layout,
 * and clears the fields again. ButterKnife.bind(this) in the activity's onCreate creates this
 * binding, and its constructor looks up every view under the given root. unbind nulls the same
 * fields and then its own target reference.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;

public class SelectedEventsCanyuActivity_ViewBinding<T extends SelectedEventsCanyuActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public SelectedEventsCanyuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type. So a layout change that drops or retypes one of these ids fails
    // in onCreate instead of leaving a null field. Each line here must stay in step with its
    // @BindView in the activity.
    target.newComerBannerPic = Utils.findRequiredViewAsType(source, R.id.new_comer_banner_pic, "field 'newComerBannerPic'", ImageView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.teSeeDetail = Utils.findRequiredViewAsType(source, R.id.te_see_detail, "field 'teSeeDetail'", TextView.class);
    target.teCountdownDay = Utils.findRequiredViewAsType(source, R.id.te_countdown_day, "field 'teCountdownDay'", TextView.class);
    target.teCountdownHour = Utils.findRequiredViewAsType(source, R.id.te_countdown_hour, "field 'teCountdownHour'", TextView.class);
    target.teDachengAims = Utils.findRequiredViewAsType(source, R.id.te_dacheng_aims, "field 'teDachengAims'", TextView.class);
    target.teAllAims = Utils.findRequiredViewAsType(source, R.id.te_all_aims, "field 'teAllAims'", TextView.class);
    target.recyRecommendClass = Utils.findRequiredViewAsType(source, R.id.recy_recommend_class, "field 'recyRecommendClass'", RecyclerView.class);
    target.lineCanjiaParticipate = Utils.findRequiredViewAsType(source, R.id.line_canjia_participate, "field 'lineCanjiaParticipate'", LinearLayout.class);
    target.obserScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'obserScrollview'", ObservableScrollview.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageView.class);
    target.rightShareImg = Utils.findRequiredViewAsType(source, R.id.right_share_img, "field 'rightShareImg'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.teSelectedStatus = Utils.findRequiredViewAsType(source, R.id.te_selected_status, "field 'teSelectedStatus'", TextView.class);
    target.refreshAll = Utils.findRequiredViewAsType(source, R.id.refresh_all, "field 'refreshAll'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing quietly, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling drops the activity's references to its views; any code that reads these fields after
    // unbind gets null.
    target.newComerBannerPic = null;
    target.backImg = null;
    target.shareImg = null;
    target.rlTop = null;
    target.teSeeDetail = null;
    target.teCountdownDay = null;
    target.teCountdownHour = null;
    target.teDachengAims = null;
    target.teAllAims = null;
    target.recyRecommendClass = null;
    target.lineCanjiaParticipate = null;
    target.obserScrollview = null;
    target.leftButton = null;
    target.rightShareImg = null;
    target.topLayout = null;
    target.teSelectedStatus = null;
    target.refreshAll = null;

    this.target = null;
  }
}
