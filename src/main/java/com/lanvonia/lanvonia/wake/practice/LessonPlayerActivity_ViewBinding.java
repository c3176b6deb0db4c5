/*
 * Binds the view fields of LessonPlayerActivity to views found by id inside a source view and sets
 * them to null again in unbind. It attaches no listeners, so its only state is the target
 * reference and the 26 fields it fills.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RoundProgressBar;

public class LessonPlayerActivity_ViewBinding<T extends LessonPlayerActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null here means the bindings were
   * already cleared.
   */
  protected T target;

  public LessonPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id, not the field name, decides which view is bound: jieshuo reads action_jieshuo and
    // tuichu reads go_tuichu.
    target.jieshuo = Utils.findRequiredViewAsType(source, R.id.action_jieshuo, "field 'jieshuo'", TextView.class);
    target.tuichu = Utils.findRequiredViewAsType(source, R.id.go_tuichu, "field 'tuichu'", TextView.class);
    target.show_bac = Utils.findRequiredViewAsType(source, R.id.show_bac, "field 'show_bac'", ImageView.class);
    // The view at video_view must be a SurfaceView or subclass, or binding throws an
    // IllegalStateException naming 'videoView'.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", SurfaceView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    target.playProgress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'playProgress'", ProgressBar.class);
    target.amountTime = Utils.findRequiredViewAsType(source, R.id.amount_time, "field 'amountTime'", TextView.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", ImageView.class);
    target.showC = Utils.findRequiredViewAsType(source, R.id.show_c, "field 'showC'", RelativeLayout.class);
    target.ctrlLayout = Utils.findRequiredViewAsType(source, R.id.ctrl_layout, "field 'ctrlLayout'", RelativeLayout.class);
    // progressBar1 requires the RoundProgressBar type at its id, while playProgress accepts any
    // ProgressBar.
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", RoundProgressBar.class);
    target.goPlay = Utils.findRequiredViewAsType(source, R.id.go_play, "field 'goPlay'", TextView.class);
    // Each lookup in this block stands alone, depending on no other field, so the order of these
    // lines has no effect on the result.
    target.layoutBgmClose = Utils.findRequiredViewAsType(source, R.id.layout_bgm_close, "field 'layoutBgmClose'", RelativeLayout.class);
    target.lastBgm = Utils.findRequiredViewAsType(source, R.id.last_bgm, "field 'lastBgm'", ImageView.class);
    target.bgmName = Utils.findRequiredViewAsType(source, R.id.bgm_name, "field 'bgmName'", TextView.class);
    target.nextBgm = Utils.findRequiredViewAsType(source, R.id.next_bgm, "field 'nextBgm'", ImageView.class);
    target.layoutBgmOpen = Utils.findRequiredViewAsType(source, R.id.layout_bgm_open, "field 'layoutBgmOpen'", RelativeLayout.class);
    target.bgmClose = Utils.findRequiredViewAsType(source, R.id.bgm_close, "field 'bgmClose'", ImageView.class);
    target.bgmOpen = Utils.findRequiredViewAsType(source, R.id.bgm_open, "field 'bgmOpen'", ImageView.class);
    target.layoutBgm = Utils.findRequiredViewAsType(source, R.id.layout_bgm, "field 'layoutBgm'", RelativeLayout.class);
    target.bgmLayout = Utils.findRequiredViewAsType(source, R.id.bgm_layout, "field 'bgmLayout'", RelativeLayout.class);
    target.lastAction = Utils.findRequiredViewAsType(source, R.id.last_action, "field 'lastAction'", TextView.class);
    target.nextAction = Utils.findRequiredViewAsType(source, R.id.next_action, "field 'nextAction'", TextView.class);
    target.showActionName = Utils.findRequiredViewAsType(source, R.id.show_action_name, "field 'showActionName'", TextView.class);
    // A failed lookup on any earlier line throws out of the constructor and leaves this and every
    // later field unset.
    target.daojishi = Utils.findRequiredViewAsType(source, R.id.daojishi, "field 'daojishi'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With no listeners to detach, clearing ends once every field is null; the activity must not
    // use these fields after this point.
    target.jieshuo = null;
    target.tuichu = null;
    target.show_bac = null;
    target.videoView = null;
    target.videoTitle = null;
    target.playTime = null;
    target.playProgress = null;
    target.amountTime = null;
    target.showImg = null;
    target.showC = null;
    target.ctrlLayout = null;
    target.progressBar1 = null;
    target.goPlay = null;
    target.layoutBgmClose = null;
    target.lastBgm = null;
    target.bgmName = null;
    target.nextBgm = null;
    target.layoutBgmOpen = null;
    target.bgmClose = null;
    target.bgmOpen = null;
    target.layoutBgm = null;
    target.bgmLayout = null;
    target.lastAction = null;
    target.nextAction = null;
    target.showActionName = null;
    target.daojishi = null;

    this.target = null;
  }
}
