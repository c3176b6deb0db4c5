/*
 * Wires the preview player screen's views into the fields of a PlanPreviewPlayerActivity and sends
 * the clicks of ten views to its single onViewClick method. The constructor looks up each view in
 * source by resource id and fails if a required id is absent. It stores each view on the target,
 * cast where the field has a narrower type. For clickable views it also keeps its own reference
 * and installs a debouncing listener. unbind reverses all of this: it nulls every target field,
 * detaches each listener through the binding's own references, then drops the target, so it can
 * run only once per binding.
 */
package com.lanvonia.lanvonia.wake.practice.plan.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;

public class PlanPreviewPlayerActivity_ViewBinding<T extends PlanPreviewPlayerActivity> implements Unbinder {
  /**
   * The activity being bound; set by the constructor and nulled by unbind, which also reads it to
   * detect a second unbind call.
   */
  protected T target;

  /**
   * The binding's own references to the clickable views, kept apart from the target's fields so
   * unbind can still remove their listeners after those fields are cleared.
   */
  private View shadow;

  private View icGonetsetting;

  private View icFullgonetsetting;

  private View nextActionImg;

  private View lastActionImg;

  private View imageNonetworkerToggle;

  private View refreshTv;

  private View returnImg;

  private View reCovertv;

  /**
   * Held only here: the close image has a click handler but no matching field on the target.
   */
  private View dialogCloseImage;

  /**
   * Must run on the UI thread; source is the view tree to search. Every lookup is required, so a
   * layout missing any of these ids makes construction throw rather than leave a field null.
   */
  @UiThread
  public PlanPreviewPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused temporary that holds each clickable view while its field is set and its listener
    // attached.
    View view;
    target.layoutVideoContent = Utils.findRequiredViewAsType(source, R.id.layout_video_content, "field 'layoutVideoContent'", FrameLayout.class);
    target.layoutVideoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video_container, "field 'layoutVideoContainer'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", BaseVideoPlayerView.class);
    target.layoutBusinessLoading = Utils.findRequiredView(source, R.id.layout_business_loading, "field 'layoutBusinessLoading'");
    // The string passed with each lookup only names the field or method in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.shadow, "field 'shadow' and method 'onViewClick'");
    target.shadow = view;
    this.shadow = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled on the main thread, then forwards to onViewClick, which must tell the views
    // apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    view = Utils.findRequiredView(source, R.id.ic_go_netsetting, "field 'icGonetsetting' and method 'onViewClick'");
    target.icGonetsetting = view;
    this.icGonetsetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_full_go_netsetting, "field 'icFullgonetsetting' and method 'onViewClick'");
    target.icFullgonetsetting = view;
    this.icFullgonetsetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.icdNonetworke = Utils.findRequiredView(source, R.id.icd_nonetworke, "field 'icdNonetworke'");
    target.icFullnonetwork = Utils.findRequiredView(source, R.id.ic_full_nonetwork, "field 'icFullnonetwork'");
    target.planTitleText = Utils.findRequiredViewAsType(source, R.id.plan_title_text, "field 'planTitleText'", TextView.class);
    target.planDayText = Utils.findRequiredViewAsType(source, R.id.plan_day_text, "field 'planDayText'", TextView.class);
    target.planDescText = Utils.findRequiredViewAsType(source, R.id.plan_desc_text, "field 'planDescText'", TextView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    // Views with both a field and a click method are fetched once as a plain View and then cast
    // separately for the typed target field, so a wrong view type in the layout fails here, naming
    // the field.
    view = Utils.findRequiredView(source, R.id.next_action_img, "field 'nextActionImg' and method 'onViewClick'");
    target.nextActionImg = Utils.castView(view, R.id.next_action_img, "field 'nextActionImg'", ImageView.class);
    this.nextActionImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_action_img, "field 'lastActionImg' and method 'onViewClick'");
    target.lastActionImg = Utils.castView(view, R.id.last_action_img, "field 'lastActionImg'", ImageView.class);
    this.lastActionImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_nonetworker_toggle, "field 'imageNonetworkerToggle' and method 'onViewClick'");
    target.imageNonetworkerToggle = Utils.castView(view, R.id.image_nonetworker_toggle, "field 'imageNonetworkerToggle'", ImageView.class);
    this.imageNonetworkerToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_tv, "field 'refreshTv' and method 'onViewClick'");
    target.refreshTv = Utils.castView(view, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
    this.refreshTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.noNetRelativelayout = Utils.findRequiredViewAsType(source, R.id.no_net_relativelayout, "field 'noNetRelativelayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.return_img, "field 'returnImg' and method 'onViewClick'");
    target.returnImg = Utils.castView(view, R.id.return_img, "field 'returnImg'", ImageView.class);
    this.returnImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recover_tv, "field 'reCovertv' and method 'onViewClick'");
    target.reCovertv = Utils.castView(view, R.id.recover_tv, "field 'reCovertv'", TextView.class);
    this.reCovertv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound for its click only; no target field receives this view, so unbind has no target field
    // to null for it.
    view = Utils.findRequiredView(source, R.id.dialog_close_image, "method 'onViewClick'");
    this.dialogCloseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Target fields are cleared first so the activity no longer holds these views after unbinding.
    target.layoutVideoContent = null;
    target.layoutVideoContainer = null;
    target.videoView = null;
    target.layoutBusinessLoading = null;
    target.shadow = null;
    target.topLayout = null;
    target.bottomLayout = null;
    target.icGonetsetting = null;
    target.icFullgonetsetting = null;
    target.icdNonetworke = null;
    target.icFullnonetwork = null;
    target.planTitleText = null;
    target.planDayText = null;
    target.planDescText = null;
    target.actionLayout = null;
    target.nextActionImg = null;
    target.lastActionImg = null;
    target.imageNonetworkerToggle = null;
    target.refreshTv = null;
    target.noNetRelativelayout = null;
    target.returnImg = null;
    target.reCovertv = null;

    // Listeners are removed through the binding's own copies, because the target's fields were
    // already nulled above; each copy must still be non-null, which holds only if the constructor
    // completed.
    this.shadow.setOnClickListener(null);
    this.shadow = null;
    this.icGonetsetting.setOnClickListener(null);
    this.icGonetsetting = null;
    this.icFullgonetsetting.setOnClickListener(null);
    this.icFullgonetsetting = null;
    this.nextActionImg.setOnClickListener(null);
    this.nextActionImg = null;
    this.lastActionImg.setOnClickListener(null);
    this.lastActionImg = null;
    this.imageNonetworkerToggle.setOnClickListener(null);
    this.imageNonetworkerToggle = null;
    this.refreshTv.setOnClickListener(null);
    this.refreshTv = null;
    this.returnImg.setOnClickListener(null);
    this.returnImg = null;
    this.reCovertv.setOnClickListener(null);
    this.reCovertv = null;
    this.dialogCloseImage.setOnClickListener(null);
    this.dialogCloseImage = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
