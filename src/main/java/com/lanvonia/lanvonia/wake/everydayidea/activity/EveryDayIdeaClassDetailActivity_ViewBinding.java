/*
 * Binds views from an inflated layout onto fields of an EveryDayIdeaClassDetailActivity (or
 * subclass) and later clears them. The constructor looks up each view by resource id inside the
 * given source view and assigns it to the matching field of the target. The unbind method nulls
 * the same fields and then drops its own reference to the target. The stored target is the only
 * shared state: it is set once by the constructor and cleared by the first unbind, so unbind can
 * succeed at most once per binding.
 */
package com.lanvonia.lanvonia.wake.everydayidea.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;

/**
 * The type parameter lets the same binding fill the fields of any subclass of the activity,
 * because all the assignments go through T.
 */
public class EveryDayIdeaClassDetailActivity_ViewBinding<T extends EveryDayIdeaClassDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here is the marker that unbind checks to
   * reject a repeat call.
   */
  protected T target;

  /**
   * The annotation marks the constructor for the main thread. The source must be the root that
   * contains every id below, because each required lookup throws IllegalStateException when an id
   * is missing or the view is not of the stated class, and the quoted field name is used in that
   * error message.
   */
  @UiThread
  public EveryDayIdeaClassDetailActivity_ViewBinding(T target, View source) {
    // Stored first, so the reference that unbind later reads and clears is the same one these
    // assignments fill.
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.contentVideo = Utils.findRequiredViewAsType(source, R.id.contentVideo, "field 'contentVideo'", FrameLayout.class);
    target.recycleMulu = Utils.findRequiredViewAsType(source, R.id.recycle_mulu, "field 'recycleMulu'", RecyclerView.class);
    target.obserScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'obserScrollview'", ObservableScrollview.class);
    target.teTitle = Utils.findRequiredViewAsType(source, R.id.te_title, "field 'teTitle'", TextView.class);
    target.lineTag = Utils.findRequiredViewAsType(source, R.id.line_tag, "field 'lineTag'", LinearLayout.class);
    target.teDate = Utils.findRequiredViewAsType(source, R.id.te_date, "field 'teDate'", TextView.class);
    target.teStartNum = Utils.findRequiredViewAsType(source, R.id.te_start_num, "field 'teStartNum'", TextView.class);
    target.teJianjie = Utils.findRequiredViewAsType(source, R.id.te_jianjie, "field 'teJianjie'", TextView.class);
    target.teAlljianjie = Utils.findRequiredViewAsType(source, R.id.te_all_jianjie, "field 'teAlljianjie'", TextView.class);
    target.tePinlunSize = Utils.findRequiredViewAsType(source, R.id.te_pinlun_size, "field 'tePinlunSize'", TextView.class);
    target.teJianjieTitle = Utils.findRequiredViewAsType(source, R.id.te_jianjie_title, "field 'teJianjieTitle'", TextView.class);
    target.imgJianjie = Utils.findRequiredViewAsType(source, R.id.img_jianjie, "field 'imgJianjie'", ImageView.class);
    target.teJianjieDetail = Utils.findRequiredViewAsType(source, R.id.te_jianjie_detail, "field 'teJianjieDetail'", TextView.class);
    target.recycleTuijian = Utils.findRequiredViewAsType(source, R.id.recycle_tuijian, "field 'recycleTuijian'", RecyclerView.class);
    target.rl2send = Utils.findRequiredViewAsType(source, R.id.rl2send, "field 'rl2send'", RelativeLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", RelativeLayout.class);
    target.recyclePinlun = Utils.findRequiredViewAsType(source, R.id.recycle_pinlun, "field 'recyclePinlun'", RecyclerView.class);
    target.teSeeall = Utils.findRequiredViewAsType(source, R.id.te_seeall, "field 'teSeeall'", TextView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.teXiaotieShi = Utils.findRequiredViewAsType(source, R.id.te_xiaotie_shi, "field 'teXiaotieShi'", TextView.class);
    target.recycleTieshi = Utils.findRequiredViewAsType(source, R.id.recycle_tieshi, "field 'recycleTieshi'", RecyclerView.class);
    target.lineAllDetail = Utils.findRequiredViewAsType(source, R.id.line_all_detail, "field 'lineAllDetail'", LinearLayout.class);
    target.lineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'lineAll'", LinearLayout.class);
    target.rlJianjie = Utils.findRequiredViewAsType(source, R.id.rl_jianjie, "field 'rlJianjie'", RelativeLayout.class);
    target.imgMuluDown = Utils.findRequiredViewAsType(source, R.id.img_mulu_down, "field 'imgMuluDown'", ImageView.class);
    target.recycleAllMulu = Utils.findRequiredViewAsType(source, R.id.recycle_all_mulu, "field 'recycleAllMulu'", RecyclerView.class);
    target.lineMuluAllDetail = Utils.findRequiredViewAsType(source, R.id.line_mulu_all_detail, "field 'lineMuluAllDetail'", RelativeLayout.class);
    // Like obserScrollview, this field is typed as the custom ObservableScrollview, so the cast
    // only succeeds when the layout uses that class for this id.
    target.scroAllDetail = Utils.findRequiredViewAsType(source, R.id.scro_all_detail, "field 'scroAllDetail'", ObservableScrollview.class);
    target.pullRefreshall = Utils.findRequiredViewAsType(source, R.id.pull_refresh_all, "field 'pullRefreshall'", RecyclerRefreshLayout.class);
    target.tePinglunTitleSize = Utils.findRequiredViewAsType(source, R.id.te_pinglun_title_size, "field 'tePinglunTitleSize'", TextView.class);
    target.linetieshi = Utils.findRequiredViewAsType(source, R.id.line_tieshi, "field 'linetieshi'", LinearLayout.class);
    target.lineTuijian = Utils.findRequiredViewAsType(source, R.id.line_tuijian, "field 'lineTuijian'", LinearLayout.class);
    // These four lookups pass no class, so they only require that the id exists and accept a view
    // of any type, since the fields take a plain View.
    target.transactionOne = Utils.findRequiredView(source, R.id.transaction_one, "field 'transactionOne'");
    target.transactionTwo = Utils.findRequiredView(source, R.id.transaction_two, "field 'transactionTwo'");
    target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
    target.tieshiFooter = Utils.findRequiredView(source, R.id.tieshi_footer, "field 'tieshiFooter'");
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version, or these fields
   * would keep their view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the target keeps no views after unbind
    // and any later read of these fields returns null.
    target.rlAll = null;
    target.contentVideo = null;
    target.recycleMulu = null;
    target.obserScrollview = null;
    target.teTitle = null;
    target.lineTag = null;
    target.teDate = null;
    target.teStartNum = null;
    target.teJianjie = null;
    target.teAlljianjie = null;
    target.tePinlunSize = null;
    target.teJianjieTitle = null;
    target.imgJianjie = null;
    target.teJianjieDetail = null;
    target.recycleTuijian = null;
    target.rl2send = null;
    target.ll2 = null;
    target.recyclePinlun = null;
    target.teSeeall = null;
    target.imgDown = null;
    target.text = null;
    target.teXiaotieShi = null;
    target.recycleTieshi = null;
    target.lineAllDetail = null;
    target.lineAll = null;
    target.rlJianjie = null;
    target.imgMuluDown = null;
    target.recycleAllMulu = null;
    target.lineMuluAllDetail = null;
    target.scroAllDetail = null;
    target.pullRefreshall = null;
    target.tePinglunTitleSize = null;
    target.linetieshi = null;
    target.lineTuijian = null;
    target.transactionOne = null;
    target.transactionTwo = null;
    target.footer = null;
    target.tieshiFooter = null;
    target.rl1 = null;

    // Clearing the reference is what makes the guard above reject any further unbind call.
    this.target = null;
  }
}
