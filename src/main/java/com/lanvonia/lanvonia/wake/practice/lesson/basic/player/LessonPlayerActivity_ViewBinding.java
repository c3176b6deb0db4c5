/*
 * Connects LessonPlayerActivity's annotated fields and click handlers to the views of its layout
 * and undoes that on unbind. The constructor looks up each view by id in the source view, casts it
 * to the field's type and stores it on the target. Every view that has a click handler gets a
 * DebouncingOnClickListener that forwards to the activity method, and that view is kept in a field
 * of its own. unbind clears the target's fields, removes the listeners and drops the target, and
 * may run only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RoundProgressBar;

public class LessonPlayerActivity_ViewBinding<T extends LessonPlayerActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * These view references exist only so unbind can remove the click listeners installed on them.
   */
  private View viewActionNameTv;

  private View viewLastBgm;

  private View viewNextBgm;

  private View viewBgmControlLayout;

  private View viewLastAction;

  private View viewNextAction;

  private View viewActionExitTv;

  @UiThread
  public LessonPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes the lookup throw IllegalStateException, and the quoted
    // description names the field in that error.
    target.show_bac = Utils.findRequiredViewAsType(source, R.id.show_bac, "field 'show_bac'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PLVideoTextureView.class);
    // One lookup serves both the field and the click handler, so the description names both; the
    // view is cast to TextView separately.
    view = Utils.findRequiredView(source, R.id.action_name_tv, "field 'actionNameTv' and method 'onActionExitClick'");
    target.actionNameTv = Utils.castView(view, R.id.action_name_tv, "field 'actionNameTv'", TextView.class);
    viewActionNameTv = view;
    // The debouncing listener collapses rapid repeated clicks and then calls the activity's
    // handler with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionExitClick(v);
      }
    });
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    target.playProgress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'playProgress'", ProgressBar.class);
    target.amountTime = Utils.findRequiredViewAsType(source, R.id.amount_time, "field 'amountTime'", TextView.class);
    target.showC = Utils.findRequiredViewAsType(source, R.id.show_c, "field 'showC'", RelativeLayout.class);
    target.ctrlLayout = Utils.findRequiredViewAsType(source, R.id.ctrl_layout, "field 'ctrlLayout'", RelativeLayout.class);
    target.actionProgressBar = Utils.findRequiredViewAsType(source, R.id.action_progressbar, "field 'actionProgressBar'", RoundProgressBar.class);
    target.actionPlayTv = Utils.findRequiredViewAsType(source, R.id.action_play_tv, "field 'actionPlayTv'", TextView.class);
    target.layoutBgmClose = Utils.findRequiredViewAsType(source, R.id.layout_bgm_close, "field 'layoutBgmClose'", RelativeLayout.class);
    // The previous, next and control-layout music views all forward to onBgmCLick, which tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.last_bgm, "field 'lastBgm' and method 'onBgmCLick'");
    target.lastBgm = Utils.castView(view, R.id.last_bgm, "field 'lastBgm'", ImageView.class);
    viewLastBgm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBgmCLick(v);
      }
    });
    target.bgmNameTv = Utils.findRequiredViewAsType(source, R.id.bgm_name, "field 'bgmNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_bgm, "field 'nextBgm' and method 'onBgmCLick'");
    target.nextBgm = Utils.castView(view, R.id.next_bgm, "field 'nextBgm'", ImageView.class);
    viewNextBgm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBgmCLick(v);
      }
    });
    target.layoutBgmOpen = Utils.findRequiredViewAsType(source, R.id.layout_bgm_open, "field 'layoutBgmOpen'", RelativeLayout.class);
    target.bgmClose = Utils.findRequiredViewAsType(source, R.id.bgm_close, "field 'bgmClose'", ImageView.class);
    target.bgmOpen = Utils.findRequiredViewAsType(source, R.id.bgm_open, "field 'bgmOpen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bgm_control_layout, "field 'layoutBgm' and method 'onBgmCLick'");
    target.layoutBgm = Utils.castView(view, R.id.bgm_control_layout, "field 'layoutBgm'", RelativeLayout.class);
    viewBgmControlLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBgmCLick(v);
      }
    });
    // Both action buttons forward to onActionChangeClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.last_action, "field 'lastAction' and method 'onActionChangeClick'");
    target.lastAction = Utils.castView(view, R.id.last_action, "field 'lastAction'", TextView.class);
    viewLastAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionChangeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_action, "field 'nextAction' and method 'onActionChangeClick'");
    target.nextAction = Utils.castView(view, R.id.next_action, "field 'nextAction'", TextView.class);
    viewNextAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionChangeClick(v);
      }
    });
    target.showActionName = Utils.findRequiredViewAsType(source, R.id.show_action_name, "field 'showActionName'", TextView.class);
    target.daojishi = Utils.findRequiredViewAsType(source, R.id.daojishi, "field 'daojishi'", TextView.class);
    // The exit button has no field on the activity, only a click handler, so just the listener is
    // installed and the view kept.
    view = Utils.findRequiredView(source, R.id.action_exit_tv, "method 'onActionExitClick'");
    viewActionExitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionExitClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.show_bac = null;
    target.videoView = null;
    target.actionNameTv = null;
    target.playTime = null;
    target.playProgress = null;
    target.amountTime = null;
    target.showC = null;
    target.ctrlLayout = null;
    target.actionProgressBar = null;
    target.actionPlayTv = null;
    target.layoutBgmClose = null;
    target.lastBgm = null;
    target.bgmNameTv = null;
    target.nextBgm = null;
    target.layoutBgmOpen = null;
    target.bgmClose = null;
    target.bgmOpen = null;
    target.layoutBgm = null;
    target.lastAction = null;
    target.nextAction = null;
    target.showActionName = null;
    target.daojishi = null;

    // Each stored view loses its listener, since the listener refers to the target, and the
    // reference is then dropped.
    viewActionNameTv.setOnClickListener(null);
    viewActionNameTv = null;
    viewLastBgm.setOnClickListener(null);
    viewLastBgm = null;
    viewNextBgm.setOnClickListener(null);
    viewNextBgm = null;
    viewBgmControlLayout.setOnClickListener(null);
    viewBgmControlLayout = null;
    viewLastAction.setOnClickListener(null);
    viewLastAction = null;
    viewNextAction.setOnClickListener(null);
    viewNextAction = null;
    viewActionExitTv.setOnClickListener(null);
    viewActionExitTv = null;

    // Clearing target last marks the binding as unbound for the check above.
    this.target = null;
  }
}
