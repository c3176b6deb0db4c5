/*
 * Butter Knife binding for the catalog activity: the constructor resolves nineteen ids in the
 * given root into the activity's view fields, and unbind clears them. Each lookup is required, so
 * a layout lacking any id, or holding a view of another type for a typed field, makes construction
 * throw before the activity can use its fields. The type bound lets subclasses of the activity use
 * the same binding.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class CommonPLiveCatalogActivity_ViewBinding<T extends CommonPLiveCatalogActivity> implements Unbinder {
  /**
   * Held between construction and unbind, and null afterward.
   */
  protected T target;

  @UiThread
  public CommonPLiveCatalogActivity_ViewBinding(T target, View source) {
    this.target = target;
    // Lookups run in order, and the first missing id throws, so on failure the later fields stay
    // unset.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    // Field name and id differ here: tvDistShare is bound from tv_plive_dist_share, so renaming
    // the layout id means changing this R.id reference too.
    target.tvDistShare = Utils.findRequiredViewAsType(source, R.id.tv_plive_dist_share, "field 'tvDistShare'", TextView.class);
    target.imgWatchLive = Utils.findRequiredViewAsType(source, R.id.img_watch_live, "field 'imgWatchLive'", ImageView.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layoutBuy'", LinearLayout.class);
    target.tvLivePrice = Utils.findRequiredViewAsType(source, R.id.tv_live_price, "field 'tvLivePrice'", TextView.class);
    // findRequiredView returns an untyped View, so no cast is checked for fields declared as View,
    // such as view and the two line dividers.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.lessonIntroTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_tv, "field 'lessonIntroTv'", TextView.class);
    target.lessonIntroLine = Utils.findRequiredView(source, R.id.lesson_intro_line, "field 'lessonIntroLine'");
    target.lessonContentTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_tv, "field 'lessonContentTv'", TextView.class);
    target.lessonContentLine = Utils.findRequiredView(source, R.id.lesson_content_line, "field 'lessonContentLine'");
    target.lessonIntroBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_btn, "field 'lessonIntroBtn'", RelativeLayout.class);
    target.lessonContentBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_btn, "field 'lessonContentBtn'", RelativeLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
    target.recycleCommonLive = Utils.findRequiredViewAsType(source, R.id.recycle_common_live, "field 'recycleCommonLive'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the check and the clearing below use one reference.
    T commonPLiveCatalogActivity = this.target;
    // Target is nulled at the end of unbind, so calling it twice throws here.
    if (commonPLiveCatalogActivity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // After this every bound field reads null, so code that touches views after unbind must check
    // for null first.
    commonPLiveCatalogActivity.leftButton = null;
    commonPLiveCatalogActivity.imageShare = null;
    commonPLiveCatalogActivity.refresh = null;
    commonPLiveCatalogActivity.tvDistShare = null;
    commonPLiveCatalogActivity.imgWatchLive = null;
    commonPLiveCatalogActivity.layoutBuy = null;
    commonPLiveCatalogActivity.tvLivePrice = null;
    commonPLiveCatalogActivity.view = null;
    commonPLiveCatalogActivity.lessonIntroTv = null;
    commonPLiveCatalogActivity.lessonIntroLine = null;
    commonPLiveCatalogActivity.lessonContentTv = null;
    commonPLiveCatalogActivity.lessonContentLine = null;
    commonPLiveCatalogActivity.lessonIntroBtn = null;
    commonPLiveCatalogActivity.lessonContentBtn = null;
    commonPLiveCatalogActivity.topLayout = null;
    commonPLiveCatalogActivity.toolBar = null;
    commonPLiveCatalogActivity.recycleCommonLive = null;
    commonPLiveCatalogActivity.layout = null;
    commonPLiveCatalogActivity.rlAll = null;
    // Dropping target releases the activity itself from the binding object.
    this.target = null;
  }
}
